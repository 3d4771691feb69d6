/*
 * Binds the shop list fragment's storesList field to the RecyclerView with id recycler_view, which
 * the layout must contain. unbind clears the field so the fragment stops referencing that view.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class ShopListFragment$$ViewBinder<T extends com.dratarel.telekomshopapp.presentation.view.fragments.ShopListFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.storesList = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'storesList'"), R.id.recycler_view, "field 'storesList'"));
  }
  
  @Override
  public void unbind(T target)
  {
    target.storesList = null;
  }
}
