/*
 * Declares what a retailer shop list screen must offer, loading, listing, empty state and search,
 * plus the callback interface its host implements to supply the presenter and receive shop
 * selection, detail and refresh events.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public abstract class RetailerShopFragment extends BaseFragment {

    public abstract void loadShops();

    public abstract void showShopList();

    public abstract void showEmptyState();

    public abstract void search(String query);

    public interface RetailerShopListener {

        ShopListPresenter getPresenter();

        void onShopSelected(RetailerShop shop);

        void onShopDetails(RetailerShop shop);

        void onRefresh();

    }
}
