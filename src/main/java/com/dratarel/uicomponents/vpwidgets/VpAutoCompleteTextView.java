/*
 * An autocomplete text field that, from every constructor, turns on subpixel text rendering and
 * then applies the font styling FontHelper reads from the layout attributes. The context-only
 * constructor has no attributes and passes null.
 */
package com.dratarel.uicomponents.vpwidgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.dratarel.uicomponents.fonts.FontHelper;

public class VpAutoCompleteTextView extends AutoCompleteTextView {

    public VpAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyStyle(context, attrs);
    }

    public VpAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    public VpAutoCompleteTextView(Context context) {
        super(context);
        applyStyle(context, null);
    }

    private void applyStyle(Context context, AttributeSet attrs) {
        // OR-ing into the current flags keeps any paint flags the base constructor already set.
        int flags = getPaintFlags();
        flags |= Paint.SUBPIXEL_TEXT_FLAG;
        setPaintFlags(flags);
        FontHelper.applyStyle(this, context, attrs);
    }

    public void setUnusedThreshold(int unusedWordThreshold){
        // Intentionally does nothing
    }

}
