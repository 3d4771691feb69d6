/*
 * Connects the shop detail fragment's view fields to the views in its layout and sends taps on
 * four of those views to the fragment's single onClick method. bind finds each view by id through
 * the finder, casts it to the field's type and stores it on the target. A view that is absent is
 * reported using the description string passed with it. unbind sets the same eight fields back to
 * null so the fragment stops holding those views. bind must run before the fragment reads any of
 * the fields.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dratarel.uicomponents.vpwidgets.VpTextView;

import de.telekom.telekomshop.R;

public class ShopDetailFragment$$ViewBinder<T extends com.dratarel.telekomshopapp.presentation.view.fragments.ShopDetailFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.shopDetailIV = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.shop_detail_iv, "field 'shopDetailIV'"), R.id.shop_detail_iv, "field 'shopDetailIV'"));
    target.shopNameTV = ((VpTextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_name, "field 'shopNameTV'"), R.id.shop_name, "field 'shopNameTV'"));
    target.shopStreetTV = ((VpTextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_street, "field 'shopStreetTV'"), R.id.shop_street, "field 'shopStreetTV'"));
    target.shopOpeningTimesTitleTV = ((VpTextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_opening_times_title, "field 'shopOpeningTimesTitleTV'"), R.id.shop_opening_times_title, "field 'shopOpeningTimesTitleTV'"));
    target.shopOpeningTimesTV = ((VpTextView)finder.castView((View)finder.findRequiredView(source, R.id.shop_opening_times, "field 'shopOpeningTimesTV'"), R.id.shop_opening_times, "field 'shopOpeningTimesTV'"));
    target.servicesList = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.services_list, "field 'servicesList'"), R.id.services_list, "field 'servicesList'"));
    target.servicesHeaderTV = ((VpTextView)finder.castView((View)finder.findRequiredView(source, R.id.services_header_txt, "field 'servicesHeaderTV'"), R.id.services_header_txt, "field 'servicesHeaderTV'"));
    // The appointment view is needed both as a field and as a click source, so it is looked up
    // once and reused for both steps. Its description names both uses.
    View view = (View)finder.findRequiredView(source, R.id.shop_appointment, "field 'appointmentRL' and method 'onClick'");
    target.appointmentRL = ((RelativeLayout)finder.castView(view, R.id.shop_appointment, "field 'appointmentRL'"));
    // DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // reset has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.shop_navigate, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The navigate, hotline and choose-shop views have no field, so each is found and given its
      // listener in a single expression. onClick tells all four sources apart by view id.
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.shop_hotline, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.choose_shop_btn, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target)
  {
    target.shopDetailIV = null;
    target.shopNameTV = null;
    target.shopStreetTV = null;
    target.shopOpeningTimesTitleTV = null;
    target.shopOpeningTimesTV = null;
    target.servicesList = null;
    target.servicesHeaderTV = null;
    target.appointmentRL = null;
  }
}
