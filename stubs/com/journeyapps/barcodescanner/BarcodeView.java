// Replacement of zxing-android-embedded's BarcodeView with a stand-in camera: onPreviewFrame(image) is what the camera sees, decoded with zxing core.
package com.journeyapps.barcodescanner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeView extends FrameLayout {
    private final MultiFormatReader reader = new MultiFormatReader();
    private BarcodeCallback callback;
    private boolean cameraOpen;
    private boolean torchOn;

    public BarcodeView(Context context) {
        super(context);
    }

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** decodeContinuous: every frame with a code goes to the callback until the view is paused. */
    public void b(BarcodeCallback callback) {
        this.callback = callback;
    }

    /** pause: closes the camera. */
    public void d() {
        cameraOpen = false;
    }

    /** resume: opens the camera, which needs the CAMERA permission. */
    public void e() {
        cameraOpen = getContext().checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void setTorch(boolean on) {
        torchOn = on;
    }

    /**
     * A frame from the camera: while the camera is open, a code found in it goes to the callback.
     * Returns whether a code was decoded.
     */
    public boolean onPreviewFrame(Bitmap frame) {
        if (!cameraOpen || callback == null)
            return false;
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return false;
        } finally {
            reader.reset();
        }
        callback.barcodeResult(new BarcodeResult(result));
        return true;
    }
}
