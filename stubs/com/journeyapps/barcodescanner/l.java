// Replacement of zxing-android-embedded's Size under the short name l, used by the decompiled camera classes in com/journeyapps/barcodescanner/a.
package com.journeyapps.barcodescanner;

public class l {
    public final int a;
    public final int b;

    public l(int width, int height) {
        this.a = width;
        this.b = height;
    }

    /** rotate: width and height swapped */
    public l a() {
        return new l(b, a);
    }

    /** scaleCrop: the smallest size with this aspect ratio that covers into */
    public l a(l into) {
        if (a * into.b >= into.a * b)
            return new l(into.b * a / b, into.b);
        return new l(into.a, into.a * b / a);
    }

    @Override
    public String toString() {
        return a + "x" + b;
    }
}
