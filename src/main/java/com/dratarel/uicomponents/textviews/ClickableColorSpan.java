/*
 * A clickable text span that hands each click to a caller-supplied ClickListener and paints its
 * text in a fixed color, underlined or not as chosen.
 */
package com.dratarel.uicomponents.textviews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableColorSpan extends ClickableSpan {

    public interface ClickListener {
        void onSpanClick(View widget);
    }

    private boolean pressed = false;

    private ClickListener listener;
    private int color;
    private boolean underlined;

    public ClickableColorSpan(ClickListener listener, int color, boolean underlined) {
        this.listener = listener;
        this.color = color;
        this.underlined = underlined;
    }

    @Override
    public void onClick(View widget) {
        // The listener must be non-null, since the click is forwarded to it without a check.
        listener.onSpanClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }

}
