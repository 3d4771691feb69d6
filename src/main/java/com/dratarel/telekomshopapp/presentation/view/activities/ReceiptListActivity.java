/*
 * Hosts the receipt list screen. onCreate titles the toolbar and then attaches a single
 * ReceiptListFragment, and the fragment reports taps back through onItemClick, which opens the
 * receipt detail through the navigator. The fragment is looked up by its "receipt_list" tag first.
 * A recreated activity therefore reuses the instance the fragment manager restored instead of
 * adding a second copy to the container.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.view.fragments.ReceiptListFragment;

import de.telekom.telekomshop.R;

import java.util.Date;

public class ReceiptListActivity extends BaseActivity implements ReceiptListFragment.ReceiptItemClickListener
{
  @Bind(R.id.toolbar)
  Toolbar toolbar;

  private ReceiptListFragment receiptListFragment;

  public static Intent createIntent(Context context)
  {
    return new Intent(context, ReceiptListActivity.class);
  }

  @Override
  protected int getLayoutId()
  {
    return R.layout.activity_default;
  }

  @Override
  protected void onDestroyHook()
  {

  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setupToolbar(toolbar, getResources().getString(R.string.header_receipt_list));

    initFragment();
  }

  private void initFragment()
  {
    receiptListFragment = (ReceiptListFragment) getSupportFragmentManager().findFragmentByTag("receipt_list");
    if (receiptListFragment == null)
    {
      receiptListFragment = ReceiptListFragment.newInstance();
      getSupportFragmentManager().beginTransaction()
                                 .replace(R.id.container, receiptListFragment, "receipt_list")
                                 .commit();
    }
  }

  @Override
  public void onItemClick(final Integer receiptId, final Date date, final View nameView,
                                 final View streetView, final View amountView,
                                 final View dateView)
  {
    // The shared-element transition is used only on API level LOLLIPOP_MR1 or higher, and only
    // when all four item views were supplied. If any view is null, or the device is older, the
    // plain detail screen opens with the same id, date and false flag.
    if (SystemUtils.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1)
        && nameView != null && streetView != null
        && amountView != null && dateView != null)
    {
      navigator.openReceiptDetailWithTransition(receiptId, date, false, this, nameView, streetView,
                            amountView, dateView);
    } else
    {
      navigator.openReceiptDetail(receiptId, date, false);
    }
  }
}
