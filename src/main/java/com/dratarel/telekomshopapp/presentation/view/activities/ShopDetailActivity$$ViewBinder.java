/*
 * Binds ShopDetailActivity's toolbar field to the view with id toolbar, failing with the quoted
 * field name if the layout lacks it, and clears the field again in unbind.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import de.telekom.telekomshop.R;

public class ShopDetailActivity$$ViewBinder<T extends ShopDetailActivity> implements ButterKnife.ViewBinder<T>
{
   @Override
   public void bind(ButterKnife.Finder finder, final T target, Object source)
   {
      View view;
      view = (View)finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
      target.toolbar = (Toolbar)finder.castView(view, R.id.toolbar, "field 'toolbar'");
   }


   @Override
   public void unbind(T target)
   {
      target.toolbar = null;
   }
}
