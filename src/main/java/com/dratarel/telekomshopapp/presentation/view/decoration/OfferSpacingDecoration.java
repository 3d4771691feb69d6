/*
 * Spaces grid cells of two or three columns. Every cell gets bottom spacing, and every column
 * except the last gets right spacing, so gaps appear only between columns. Left and top are always
 * zero. Other span counts get only those zeros.
 */
package com.dratarel.telekomshopapp.presentation.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class OfferSpacingDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  public OfferSpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    final GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
    final int spanCount = layoutManager.getSpanCount();
    // Requires a GridLayoutManager. In a three-span grid of single-span items, position 4 has span
    // index 1, so it gets right spacing; position 5 has index 2 and gets none.
    final int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
    outRect.left = 0;
    outRect.top = 0;

    switch (spanCount) {
      case 2:
        if (spanIndex == 0) {
          outRect.right = spacing;
          outRect.bottom = spacing;
        } else if (spanIndex == 1) {
          outRect.right = 0;
          outRect.bottom = spacing;
        }
        break;

      case 3:
        if (spanIndex == 0) {
          outRect.right = spacing;
          outRect.bottom = spacing;
        } else if (spanIndex == 1) {
          outRect.right = spacing;
          outRect.bottom = spacing;
        } else if (spanIndex == 2) {
          outRect.right = 0;
          outRect.bottom = spacing;
        }
        break;
    }
  }
}
