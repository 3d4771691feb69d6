/*
 * Adds a bottom inset of 5 dp, converted to pixels by SystemUtils.dpToPx, under every list item,
 * including the last one.
 */
package com.dratarel.telekomshopapp.presentation.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratarel.modelmodule.util.SystemUtils;

/**
 * Adds a 5 dp inset below each item.
 *
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    outRect.bottom = SystemUtils.dpToPx(5);
  }
}
