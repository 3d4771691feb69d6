package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.l;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Abstraction for a camera preview sizing strategy.
 * <p/>
 * Tries to find the preview size that best matches the desired size and size strategy.
 */
public abstract class m {
  private static final String TAG = m.class.getSimpleName();

  /**
   * Throws if previews is empty, since get(0) is read; the caller's list is also reordered.
   */
  public l a( List<l> previews, l viewfinderSize ) {
    List<l> sorted = b(previews, viewfinderSize);
    Log.i(TAG, "Viewfinder size: " + viewfinderSize);
    Log.i(TAG, "Preview in order of preference: " + sorted);
    return sorted.get(0);
  }

  /**
   * Computes where the camera preview should be placed.
   *
   * @param previewSize the actual size of the camera preview
   * @param viewfinderSize the size the preview should attempt to fill / cropped / matched
   */
  public abstract Rect b(l previewSize, l viewfinderSize);

  /**
   * Sorts the given list in place, highest score first; with a null desired size it comes back
   * unchanged.
   */
  public List<l> b(List<l> sizes, final l desired) {
    if (desired != null) {
      Collections.sort(sizes, new Comparator<l>() {
        @Override
        public int compare(l size, l size2) {
          float score1 = a(size, desired);
          float score2 = a(size2, desired);
          return Float.compare(score2, score1);
        }
      });
    }
    return sizes;
  }

  /**
   * Equal scores keep the input order, because Collections.sort is stable.
   */
  protected float a(l size, l desired) {
    // Default score, the same for every size
    return 0.5f;
  }
}
