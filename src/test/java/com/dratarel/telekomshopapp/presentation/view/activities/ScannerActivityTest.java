/*
 * Robolectric tests feed generated barcode frames straight into the scanner's BarcodeView and
 * check which screen each code starts. setUp grants the camera permission and reports a flash
 * feature before any scanner opens. scan starts a fresh ScannerActivity for each code, passes one
 * frame to onPreviewFrame and returns the next started intent, with code drawing the frame through
 * ZXing's writer. Without a chosen shop a scan shows a dialog: its negative button keeps the
 * scanner scanning, its positive button starts ShopActivity and finishes the scanner.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.dratarel.telekomshopapp.presentation.view.listitem.CampaignItem;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/** A scanned code is looked up for the current shop and opens its object's screen, by the object's type. */
@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The application from the rule, kept for building intents and reading strings.
     */
    private Application context;

    @Before
    public void setUp() {
        context = standIn.context;
        // Set before any scanner starts; the torch tap below then expects the torch-on text.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
    }

    @Test
    public void scannedCodesOpenTheirOfferCouponContentAndWebPage() {
        // Shop 103 is chosen so each code is looked up for that shop.
        standIn.chooseShop(103);
        ScannerActivity scanner = standIn.start(ScannerActivity.class, new Intent(context, ScannerActivity.class));
        scanner.findViewById(R.id.torch_container).performClick();
        assertEquals(context.getString(R.string.scanner_torch_on_txt), ((TextView) scanner.findViewById(R.id.scanner_torch_status_txt)).getText().toString());

        // An offer code starts OfferDetailActivity with a serializable OFFERS list whose first
        // offer carries the title, and a coupon code does the same with CAMPAIGN_COUPONS.
        Intent offer = scan("TSG-OFFER-201", BarcodeFormat.QR_CODE);
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("Smartphone X 128 GB", ((Offer) ((List<?>) offer.getSerializableExtra("OFFERS")).get(0)).getTitle());

        Intent coupon = scan("TSG-COUPON-501", BarcodeFormat.QR_CODE);
        assertEquals(CouponDetailActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("C-501", ((CampaignItem) ((List<?>) coupon.getSerializableExtra("CAMPAIGN_COUPONS")).get(0)).getCoupon().getSerialNumber());

        Intent content = scan("TSG-NEWS-21", BarcodeFormat.QR_CODE);
        assertEquals(WebviewActivity.class.getName(), content.getComponent().getClassName());
        // Content opens in WebviewActivity with a width query on the newsletter URL, while the web
        // code, drawn as DATA_MATRIX, starts a VIEW intent.
        assertEquals("http://127.0.0.1:18080/portal/newsletter/21?width=320", content.getStringExtra(WebviewActivity.URL));

        Intent browser = scan("TSG-WEB-1", BarcodeFormat.DATA_MATRIX);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://127.0.0.1:18080/portal/content/network", browser.getDataString());
    }

    @Test
    public void withoutAShopTheScannerOffersTheShopFinder() {
        ScannerActivity scanner = standIn.start(ScannerActivity.class, new Intent(context, ScannerActivity.class));
        // onPreviewFrame returns true for the frame; with no shop chosen a dialog appears instead
        // of a started screen.
        assertTrue(camera(scanner).onPreviewFrame(code("TSG-OFFER-201", BarcodeFormat.QR_CODE)));
        // declining keeps the scanner scanning
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(camera(scanner).onPreviewFrame(code("TSG-OFFER-201", BarcodeFormat.QR_CODE)));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button must start ShopActivity and finish the scanner.
        assertEquals(ShopActivity.class.getName(), StandInRule.nextStarted(scanner).getComponent().getClassName());
        assertTrue(scanner.isFinishing());
    }

    /** A new scanner that sees this code; the screen it opens. */
    private Intent scan(String text, BarcodeFormat format) {
        // Each call starts its own scanner, so intents recorded by earlier scans are not in this
        // scanner's queue.
        ScannerActivity scanner = standIn.start(ScannerActivity.class, new Intent(context, ScannerActivity.class));
        assertTrue(camera(scanner).onPreviewFrame(code(text, format)));
        return StandInRule.nextStarted(scanner);
    }

    private static BarcodeView camera(ScannerActivity scanner) {
        return (BarcodeView) scanner.findViewById(R.id.zxing_barcode_scanner);
    }

    /** What the camera sees: the text as a code of this format, black on white, about 200 px wide. */
    private static Bitmap code(String text, BarcodeFormat format) {
        try {
            // The 200 x 200 size is a hint; the scale enlarges small matrices, so 25 modules wide
            // gives 200 / 25 = 8, and Math.max keeps it at 1 when the matrix is wider than 200.
            BitMatrix matrix = new MultiFormatWriter().encode(text, format, 200, 200);
            int scale = Math.max(1, 200 / matrix.getWidth());
            // The frame adds 20 px of white on every side as a quiet zone, hence the +40 in size
            // and the +20 offset when drawing.
            Bitmap frame = Bitmap.createBitmap(matrix.getWidth() * scale + 40, matrix.getHeight() * scale + 40, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            for (int y = 0; y < matrix.getHeight() * scale; y++) {
                for (int x = 0; x < matrix.getWidth() * scale; x++) {
                    // x / scale and y / scale map each frame pixel back to its module in the
                    // matrix.
                    if (matrix.get(x / scale, y / scale)) {
                        frame.setPixel(x + 20, y + 20, Color.BLACK);
                    }
                }
            }
            return frame;
        } catch (com.google.zxing.WriterException e) {
            // An encoding failure becomes an AssertionError so callers need no checked exception.
            throw new AssertionError(e);
        }
    }
}
