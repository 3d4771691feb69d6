/*
 * Robolectric tests for the logged-in user's receipts, run against the rule's server, whose
 * receipts table can be edited before logging in. The first test follows list, detail, PDF viewer
 * and share dialog, passing each started intent on with nextStarted. The second adds 28 receipts
 * to check paging, and the third removes the pdf flag from one receipt to check that its button is
 * hidden. The helper y reads a view's vertical position in its window to check list order.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInRule.clickText;
import static standin.StandInRule.nextStarted;
import static standin.StandInRule.shown;
import static standin.StandInRule.waitFor;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import de.telekom.telekomshop.R;
import standin.StandInRule;

/** The logged-in user's receipts, a receipt's detail, its PDF downloaded, viewed and shared. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theUsersReceiptOpensItsPdfWhichIsShared() throws Exception {
        standIn.logIn("kunde@example.org", "Passwort123");
        ReceiptListActivity list = standIn.start(ReceiptListActivity.class, ReceiptListActivity.createIntent(standIn.context));
        waitFor(() -> shown(list, "Shop Bonn Zentrum") != null);
        // newest first
        assertTrue(y(shown(list, "Shop Köln Dom")) < y(shown(list, "Shop Bonn Zentrum")));
        assertNotNull(shown(list, "524,98 €"));

        clickText(list, "Shop Bonn Zentrum");
        Intent detailIntent = nextStarted(list);
        // The detail intent must carry the receipt id as an int extra; the 0 passed here is only
        // returned when the extra is missing.
        assertEquals(7001, detailIntent.getIntExtra("RECEIPT_ID", 0));
        ReceiptDetailActivity detail = standIn.start(ReceiptDetailActivity.class, detailIntent);
        waitFor(() -> shown(detail, "Smartphone X 128 GB") != null);
        assertNotNull(shown(detail, "Bezahlt mit EC-Karte."));
        assertNotNull(shown(detail, "524,98 €"));

        shadowOf(standIn.context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.send_pdf).performClick();
        PdfViewActivity pdf = standIn.start(PdfViewActivity.class, nextStarted(detail));
        // The viewer opened from the detail's intent must hold a document of exactly one page.
        assertEquals(1, ((PDFView) pdf.findViewById(R.id.pdf_view)).getPageCount());

        // A mail activity is registered with an icon and a filter for ACTION_SEND with the PDF
        // MIME type, so the package manager resolves it as a target for sharing a PDF.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Send");
        IntentFilter sendsPdf = new IntentFilter(Intent.ACTION_SEND);
        sendsPdf.addDataType("application/pdf");
        shadowOf(standIn.context.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(standIn.context.getPackageManager()).setApplicationIcon(mail.getPackageName(), new ColorDrawable(Color.BLUE));
        shadowOf(standIn.context.getPackageManager()).addIntentFilterForActivity(mail, sendsPdf);
        shadowOf(pdf).clickMenuItem(R.id.action_share);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_list) != null);
        RecyclerView targets = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.share_list);
        // The dialog's list gets no layout pass on its own, so it is measured at 1080 wide, up to
        // 1920 high, and laid out, which creates child 0 for the click.
        targets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        targets.layout(0, 0, 1080, targets.getMeasuredHeight());
        targets.getChildAt(0).performClick();
        Intent shared = nextStarted(pdf);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals(mail, shared.getComponent());
        File file = new File(((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The file behind the EXTRA_STREAM URI is read as ISO-8859-1, which maps each byte to one
        // char, so the receipt title can be found in the raw PDF text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1").contains("(Beleg 7001 vom 2024-03-05 15:30:00)"));
    }

    @Test
    public void theListLoadsTheNextPageWhenScrolledToItsEnd() {
        // Copies receipt 7002 twenty-eight times with ids 8001 to 8028 and one date for each day,
        // day 5 written as 05; copying into a new HashMap leaves the stored row unchanged.
        for (int day = 1; day <= 28; day++) {
            Map<String, String> receipt = new HashMap<>(standIn.server.store().table("receipts").find("id", "7002"));
            receipt.put("id", String.valueOf(8000 + day));
            receipt.put("dateAndTime", String.format("2024-02-%02dT10:00:00", day));
            standIn.server.store().table("receipts").add(receipt);
        }
        standIn.logIn("kunde@example.org", "Passwort123");
        ReceiptListActivity list = standIn.start(ReceiptListActivity.class, ReceiptListActivity.createIntent(standIn.context));
        RecyclerView receipts = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The first load must stop at 25 items; scrolling far past the end must then bring the
        // count to 30.
        waitFor(() -> receipts.getAdapter().getItemCount() == 25);

        assertNotNull(shown(list, "Shop Köln Dom"));
        receipts.scrollBy(0, 100000);
        waitFor(() -> receipts.getAdapter().getItemCount() == 30);
    }

    @Test
    public void aReceiptWithoutThePdfFlagOpensWithoutThePdfButton() {
        // The row returned by find is edited in place before login, so the server holds receipt
        // 7002 without its pdf field.
        standIn.server.store().table("receipts").find("id", "7002").remove("pdf");
        standIn.logIn("kunde@example.org", "Passwort123");
        ReceiptDetailActivity detail = standIn.start(ReceiptDetailActivity.class,
                ReceiptDetailActivity.createIntent(standIn.context, 7002, null, false));
        waitFor(() -> shown(detail, "Schutzhülle") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.send_pdf).getVisibility());
    }

    private static int y(View view) {
        // getLocationInWindow writes x and then y into the two-element array.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
