/*
 * Multiplies the text size by a factor and shifts the baseline by that fraction of the ascent, in
 * the same way when measuring and when drawing.
 */
package com.dratarel.uicomponents.textviews;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ScaleSpan extends MetricAffectingSpan {

    double scale = -0.10000000149011611938;

    public ScaleSpan () {
    }

    public ScaleSpan(double scale) {
        this.scale = scale;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The shift uses the unscaled ascent, so it must come before the size change: ascent -20
        // with scale 0.5 shifts by -10, then size 40 becomes 20.
        paint.baselineShift += (int) (paint.ascent() * scale);
        paint.setTextSize((float) ((paint.getTextSize()) * scale));
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += (int) (paint.ascent() * scale);
        paint.setTextSize((float) ((paint.getTextSize()) * scale));
    }


}
