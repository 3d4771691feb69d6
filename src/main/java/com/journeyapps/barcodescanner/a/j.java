package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.l;

/**
 * An {@link m} that uses the whole viewfinder for the preview, without cropping.
 */
public class j extends m {
  private static final String TAG = j.class.getSimpleName();

  // Turns a ratio below 1 into its inverse, so that it is never below 1
  private static float a(float ratio) {
    return ratio < 1.0f ? 1.0f / ratio : ratio;
  }

  @Override
  protected float a(l size, l desired) {
    if (size.a <= 0 || size.b <= 0) {
      return 0f;
    }
    // For 640 by 480 against 1280 by 960, both ratios 0.5 become 2, so scale is 0.25.
    float scale = 1.0f / a(size.a * 1.0f / desired.a) / a(size.b * 1.0f / desired.b);

    float ratioX = size.a * 1.0f / size.b;
    float ratioY = desired.a * 1.0f / desired.b;

    // Equal aspect ratios give a difference of 1; any mismatch is cubed below.
    float difference = a(ratioX / ratioY);

    return scale * (1.0f / difference / difference / difference);
  }

  @Override
  public Rect b(l previewSize, l viewfinderSize) {
    // Uses the whole viewfinder, without cropping
    return new Rect(0, 0, viewfinderSize.a, viewfinderSize.b);
  }
}
