/*
 * Adds grid gutters based on each item's span index. With one span, every item gets only a bottom
 * gap. With two spans, both columns get a bottom gap and the left column also gets right spacing,
 * so the gap sits between the columns. Other span counts leave outRect as it was passed in.
 */
package com.dratarel.telekomshopapp.presentation.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This {@link RecyclerView.ItemDecoration} can be used to add spacing between items, in order to create gutters between grid cells.
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

  private int spacing;

  /**
   * GridSpacingDecoration constructor
   * @param spacing The spacing between grid items
   */
  public GridSpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    // Requires the RecyclerView to use a GridLayoutManager, or the cast throws.
    final GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
    final int spanCount = layoutManager.getSpanCount();
    layoutManager.getSpanSizeLookup().getSpanSize(position);
    // With two spans and items of span size 1, position 5 gets span index 1, so it is treated as
    // the right column.
    final int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);

    switch (spanCount) {
      case 1:
        if (spanIndex == 0) {
          outRect.left = 0;
          outRect.right = 0;
          outRect.bottom = spacing;
          outRect.top = 0;
        }
        break;

      case 2:
        if (spanIndex == 0) {
          outRect.left = 0;
          outRect.right = spacing;
          outRect.bottom = spacing;
          outRect.top = 0;
        } else if (spanIndex == 1) {
          outRect.left = 0;
          outRect.right = 0;
          outRect.bottom = spacing;
          outRect.top = 0;
        }
        break;
    }
  }
}
