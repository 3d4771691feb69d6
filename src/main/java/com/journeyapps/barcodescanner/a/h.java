package com.journeyapps.barcodescanner.a;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.l;

import java.util.List;

/**
 * Holds a rotation, an optional viewfinder size and the sizing strategy, which is an i unless
 * another is set.
 */
public class h
{
  private static final String TAG = h.class.getSimpleName();
  private int b;
  private l a;
  private boolean c = false;
  private m d = new i();

  public h( int rotation )
  {
    this.b = rotation;
  }

  public h( int rotation, l viewfinderSize )
  {
    this.b = rotation;
    this.a = viewfinderSize;
  }

  public int a()
  {
    return b;
  }

  public l b()
  {
    return a;
  }

  public m c()
  {
    return d;
  }

  public void a( m strategy )
  {
    this.d = strategy;
  }

  /**
   * Returns the viewfinder size, rotated when it is meant for the camera.
   * @param isCamera  true if this size is intended to be used for the camera
   */
  public l a(boolean isCamera)
  {
    // With no viewfinder size this returns null whatever isCamera says.
    if (a == null)
      return null;

      if(isCamera == true)
        return a.a();
      else
        return a;

  }

  /**
   * Gets the best matching size by provided parameters.
   *
   * @param possibleSizes Collection of possible sizes
   * @return the best matching size available from the provided sizes
   */
  public l a( List<l> possibleSizes, boolean isCamera ) {
    // A null viewfinder makes m.b skip sorting, so the first listed size is returned.
    l previewViewfinder = a(isCamera);
    return d.a(possibleSizes, previewViewfinder);
  }

  /**
   * Gets the framing rectangle of the preview content on the screen.
   *
   * @param previewSize the size of the camera preview
   */
  public Rect a(l previewSize) {
    // Passes the size as stored, not the camera form; i and j read its fields, so it must be set.
    return d.b(previewSize, a);
  }
}
