package com.dratarel.uicomponents.fonts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts by file name from assets/fonts and keeps each typeface once.
 */
public final class FontHelper {

    private static final String FONT_DIR = "fonts/";

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /** Package whose fontName attribute the layouts use, set by init. */
    private static String packageName;

    private FontHelper() {
    }

    public static void init(String packageName) {
        FontHelper.packageName = packageName;
    }

    /**
     * Returns the cached typeface of the font file, loading it on first use.
     */
    public static Typeface getTypeface(Context context, String name) {
        synchronized (TYPEFACES) {
            Typeface typeface = TYPEFACES.get(name);
            if (typeface == null) {
                typeface = loadTypeface(context, name);
                TYPEFACES.put(name, typeface);
            }
            return typeface;
        }
    }

    /**
     * Reads the font file from assets/fonts; a missing or broken file gives the default typeface.
     */
    public static Typeface loadTypeface(Context context, String name) {
        try {
            return Typeface.createFromAsset(context.getAssets(), FONT_DIR + name);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    /**
     * Applies the font file that a layout names in the app's fontName attribute.
     */
    public static void applyStyle(TextView view, Context context, AttributeSet attrs) {
        if (attrs == null || packageName == null || view.isInEditMode()) {
            return;
        }
        int attr = context.getResources().getIdentifier("fontName", "attr", packageName);
        if (attr == 0) {
            return;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[] {attr});
        String name = values.getString(0);
        values.recycle();
        if (name != null) {
            view.setTypeface(getTypeface(context, name));
        }
    }

    public static void setFont(TextView view, Context context, String name) {
        view.setTypeface(getTypeface(context, name));
    }
}
