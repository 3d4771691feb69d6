/*
 * Browses a tree of product and service pages, each a ProductsAndServicesFragment identified by an
 * id, starting at id 0. Picking a structure sets the toolbar title and pushes the page onto the
 * fragment back stack with that title as its breadcrumb. Back restores the previous page's title
 * from the breadcrumbs before popping, and closes the screen when only the first page is left.
 */
package com.dratarel.telekomshopapp.presentation.view.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.view.fragments.ProductsAndServicesFragment;

import de.telekom.telekomshop.R;

public class ProductsAndServicesActivity extends BaseActivity implements ProductsAndServicesFragment.ProductLinkListener {
    private static final String STRUCTURE = "STRUCTURE";

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(toolbar, getResources().getString(R.string.header_products_and_services));

        showFragment(ProductsAndServicesFragment.newInstance(0), "FirstFragment");

    }

    public static Intent createIntent(final Context c) {
        return new Intent(c, ProductsAndServicesActivity.class);
    }


    @Override
    protected void onDestroyHook() {
    }

    /**
     * Replaces the shown fragment and adds it to the back stack, unless one with this tag is already present.
     */
    private void showFragment(final ProductsAndServicesFragment fragment, final String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag check keeps the first page from being pushed again when onCreate runs after
        // recreation, and ignores a second request for a page already on the stack.
        if (!isFinishing() && fragmentManager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment, tag);
            transaction.addToBackStack(tag);
            // The breadcrumb records the toolbar text at push time, which showStructure has just
            // set to the new page's title.
            transaction.setBreadCrumbTitle(findToolbarTitle(toolbar).getText());
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with pages titled A, B and C stacked (count 3), back sets the title to entry
        // 1's breadcrumb B and then pops C. With only A left, the screen finishes instead of
        // showing an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count > 1) {
                findToolbarTitle(toolbar).setText(getSupportFragmentManager().getBackStackEntryAt(count - 2).getBreadCrumbTitle());
            }
            super.onBackPressed();
        }
    }

    @Override
    public void openInternalBrowser(String title, final String url) {
        navigator.openWebview(title, url);
    }

    @Override
    public void openExternalBrowser(final String link) {
        navigator.openUrl(this, link);
    }

    @Override
    public void showStructure(int id, String title) {
        findToolbarTitle(toolbar).setText(title);
        showFragment(ProductsAndServicesFragment.newInstance(id), "Tag " + id);
    }
}
