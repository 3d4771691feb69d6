/*
 * Applies a typeface, looked up by name through FontHelper with the stored context, to the text
 * the span covers.
 */
package com.dratarel.uicomponents.textviews;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.dratarel.uicomponents.fonts.FontHelper;

public class CustomTypeFaceSpan extends TypefaceSpan {

    private Context context;
    private String typefaceName;

    public CustomTypeFaceSpan(Context ctx, String typefaceName) {
        super("");
        this.context = ctx;
        this.typefaceName = typefaceName;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The lookup repeats on every draw and measure call, and both calls set the same typeface,
        // so widths computed during layout match the glyphs later drawn.
        applyTypeface(ds, FontHelper.getTypeface(context, typefaceName));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, FontHelper.getTypeface(context, typefaceName));
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        paint.setTypeface(tf);
    }

}
