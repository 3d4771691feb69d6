// Replacement of zxing-android-embedded's BarcodeResult: a code that zxing core decoded from a camera frame.
package com.journeyapps.barcodescanner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

public class BarcodeResult {
    private final Result result;

    public BarcodeResult(Result result) {
        this.result = result;
    }

    /** getText */
    public String d() {
        return result.getText();
    }

    /** getBarcodeFormat */
    public BarcodeFormat g() {
        return result.getBarcodeFormat();
    }

    @Override
    public String toString() {
        return result.getText();
    }
}
