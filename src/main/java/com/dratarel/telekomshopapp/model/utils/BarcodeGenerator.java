/*
 * Renders a coupon code as a QR code bitmap whose requested edge length comes from the
 * barcode_img_dimensions resource. If the code cannot be encoded, null is returned in place of a
 * bitmap.
 */
package com.dratarel.telekomshopapp.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import de.telekom.telekomshop.R;

public class BarcodeGenerator {
    public static Bitmap createQrCode(Context context, String couponCode) {

        Bitmap bmp = null;

        // The dimension is cast to int, which truncates any fraction of a pixel.
        final int size = (int) context.getResources().getDimension(R.dimen.barcode_img_dimensions);
        try {
            Writer writer = new MultiFormatWriter();
            BitMatrix m = writer.encode(couponCode, BarcodeFormat.QR_CODE, size, size, null);

            // The bitmap uses the width and height of the matrix ZXing returns, not the requested
            // size.
            final int matrixWidth = m.getWidth();
            final int matrixHeight = m.getHeight();
            final int[] pixels = new int[matrixWidth * matrixHeight];

            for (int r = 0; r < matrixHeight; r++) {
                // Pixels are stored row by row. For a width of 200, module (c=5, r=2) lands at
                // index 2*200+5 = 405.
                final int matrixOffset = r * matrixWidth;
                for (int c = 0; c < matrixWidth; c++) {
                    // Set modules become black and unset ones transparent, so the code takes the
                    // background of whatever view shows it.
                    pixels[matrixOffset + c] = m.get(c, r) ? Color.BLACK : Color.TRANSPARENT;
                }
            }

            bmp = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);


        } catch (IllegalArgumentException e) {
            // An invalid argument to the encoder, such as an empty code, yields null without
            // logging.
            bmp = null;
        } catch (WriterException e) {
            e.printStackTrace();
            bmp = null;
        }
        return bmp;
    }
}
