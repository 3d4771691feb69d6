/*
 * Supplies an m subclass's score for each candidate preview size and the rectangle where the
 * preview is drawn. The rectangle may start at negative offsets when the preview is larger than
 * the viewfinder.
 */
package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.l;

/**
 * An {@link m} that centers the scaled preview in the viewfinder and crops whatever overflows it.
 */
public class i extends m {
  private static final String TAG = i.class.getSimpleName();

  @Override
  protected float a(l size, l desired) {
    // A size with a zero or negative side scores 0, which ranks it last when m sorts scores in
    // descending order.
    if (size.a <= 0 || size.b <= 0) {
      return 0f;
    }
    l scaled = size.a(desired);
    float scaleX = (float) scaled.a / size.a;
    // A ratio above 1 is penalized rather than rewarded. For example, 2.0 becomes 0.5^1.1, about
    // 0.47.
    if (scaleX > 1.0f) scaleX = (float) Math.pow(1.0f / scaleX, 1.1);

    float scaleY = (float) scaled.a / desired.a;
    float scaleY2 = (float) scaled.b / desired.b;
    scaleY *= scaleY2;
    // The product of the two ratios is inverted and cubed. A product of 2 becomes 1/8 = 0.125.
    scaleY = 1.0f / scaleY / scaleY / scaleY;

    float score = scaleX * scaleY;
    return score;
  }

  @Override
  public Rect b(l previewSize, l viewfinderSize) {
    l scaledPreview = previewSize.a(viewfinderSize);
    Log.i(TAG, "Preview: " + previewSize + "; Scaled: " + scaledPreview + "; Want: " + viewfinderSize);

    // Half the overflow goes on each side. For example, 1200 against 1000 gives dx = 100, so the
    // rectangle runs from -100 to 1100.
    int dx = (scaledPreview.a - viewfinderSize.a) / 2;
    int dy = (scaledPreview.b - viewfinderSize.b) / 2;

    return new Rect(-dx, -dy,
        scaledPreview.a - dx,
        scaledPreview.b - dy);
  }
}
