/*
 * Wires ShopActivity's view fields. bind finds each view by id in source through the finder and
 * casts it into the matching package-private field of target. unbind clears the same three fields.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.dratarel.uicomponents.tabs.SlidingTabLayout;

import de.telekom.telekomshop.R;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ButterKnife.ViewBinder<T>
{
   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source)
   {
      View view;
      // findRequiredView fails with the quoted field name when the id is absent, so any layout
      // used with ShopActivity needs all three ids.
      view = (View)finder.findRequiredView(source, R.id.store_view_pager, "field 'storeVP'");
      target.storeVP = (ViewPager)finder.castView(view, R.id.store_view_pager, "field 'storeVP'");
      view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'");
      view = (View)finder.findRequiredView(source, R.id.store_tabs, "field 'slidingTabs'");
      target.slidingTabs = (SlidingTabLayout)finder.castView(view, R.id.store_tabs, "field 'slidingTabs'");
   }


   @Override
   public void unbind(T target)
   {
      target.storeVP = null;
      target.toolbar = null;
      target.slidingTabs = null;
   }
}
