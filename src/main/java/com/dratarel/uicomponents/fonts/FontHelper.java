package com.dratarel.uicomponents.fonts;

import android.content.Context;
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

    /** Namespace of the fontName attribute in layouts of the app package set by init. */
    private static String namespace = "http://schemas.android.com/apk/res-auto";

    private FontHelper() {
    }

    public static void init(String packageName) {
        namespace = "http://schemas.android.com/apk/res/" + packageName;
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
     * Applies the font that a layout names in the fontName attribute (text or string resource).
     */
    public static void applyStyle(TextView view, Context context, AttributeSet attrs) {
        if (attrs == null || view.isInEditMode()) {
            return;
        }
        String name = null;
        int resId = attrs.getAttributeResourceValue(namespace, "fontName", 0);
        if (resId != 0) {
            name = context.getString(resId);
        } else {
            name = attrs.getAttributeValue(namespace, "fontName");
        }
        if (name != null) {
            view.setTypeface(getTypeface(context, name));
        }
    }

    public static void setFont(TextView view, Context context, String name) {
        view.setTypeface(getTypeface(context, name));
    }
}
