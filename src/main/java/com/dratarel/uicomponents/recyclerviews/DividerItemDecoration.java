/*
 * Reserves space under every row but the last and draws the divider into that space;
 * getItemOffsets and onDraw apply the same position rule, so a divider is drawn only where a gap
 * was made.
 */
package com.dratarel.uicomponents.recyclerviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable of the given height (dp) between the rows of a vertical list.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int height;

    public DividerItemDecoration(Context context, int heightDp, Drawable divider) {
        this.divider = divider;
        // Converts dp to pixels by screen density and truncates, for example 1 dp at density 2.625
        // gives 2 px.
        this.height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;
        // Example with 5 items: positions 0 to 3 get a bottom gap of height, position 4 gets none,
        // and a view with no adapter position (-1) gets none.
        outRect.set(0, 0, 0, position >= 0 && position < last ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int last = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as getItemOffsets: skips views with no adapter position and the last row.
            if (position < 0 || position >= last) {
                continue;
            }
            // Starts below the child's bottom margin, at the top of the gap made by
            // getItemOffsets.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + height);
            divider.draw(canvas);
        }
    }
}
