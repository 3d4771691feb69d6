package com.dratarel.telekomshopapp.presentation.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This {@link RecyclerView.ItemDecoration} can be used to add uniform spacing between items,
 * in order to create gutters between grid cells.
 *
 *  Left spacing
 *   (column * spacing) / spanCount
 *
 *  Right spacing
 *   spacing - ((column + 1) * spacing) / spanCount
 *
 *  Every row after the first gets a top spacing.
 */
public class UniformGridSpacingDecoration extends RecyclerView.ItemDecoration {

  private int spanCount;
  private int spacing;

  public UniformGridSpacingDecoration(int spanCount, int spacing) {
    this.spanCount = spanCount;
    this.spacing = spacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);
    // The column comes from the adapter position, so every item must span one column and spanCount
    // must match the layout.
    int column = position % spanCount;

    // Example with spacing 12 and spanCount 3: columns get left/right of 0/8, 4/4 and 8/0, so each
    // inner gutter is 12.
    outRect.left = spacing * column / spanCount;
    outRect.right = spacing - (column + 1) * spacing / spanCount;

    if (position >= spanCount) {
      outRect.top = spacing;
    }
  }
}
