/*
 * Shows a paged, vertical list of shops from which the user picks one. The pick is posted as a
 * sticky ShopHolder event, and a BaseActivity host is then told to go back. onViewCreated creates
 * a ShopListPresenter and registers this fragment as its view, so setMetatags and all paging calls
 * need onViewCreated to have run. The canLoadMore flag links the scroll listener with the
 * presenter callbacks. Reaching the end clears it and requests more shops; search, showEmptyState,
 * clearShops and showShopsPage with more pages set it again.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dratarel.telekomshopapp.model.event.ShopHolder;
import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.telekomshopapp.presentation.view.decoration.ListDividerDecoration;
import com.dratarel.telekomshopapp.presentation.view.activities.BaseActivity;
import com.dratarel.telekomshopapp.presentation.view.adapters.ShopListAdapter;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.Metatags;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import org.greenrobot.eventbus.EventBus;

import de.telekom.telekomshop.R;

public class ShopListCouponingFragment extends RetailerShopFragment implements ShopListPresenter.ShopListView
{

    @Bind( R.id.recycler_view )
    RecyclerView storesList;


    private ShopListPresenter presenter;
    private ShopListAdapter adapter;

    /**
     * Stops the scroll listener from asking for another page while a request is still pending.
     */
    private boolean canLoadMore = true;
    /**
     * Rewritten on each downward scroll and only read inside that listener.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    private Metatags metatags;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );
        presenter = new ShopListPresenter( getContext() );
        presenter.setView( this );
        // Called after setView so the presenter has a view to report the restored state to.
        presenter.restoreState( null );
        setupList();
    }

    private void setupList()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getActivity() );
        linearLayoutManager.setOrientation( LinearLayoutManager.VERTICAL );
        storesList.setLayoutManager( linearLayoutManager );
        storesList.setHasFixedSize( true );
        storesList.setVerticalScrollBarEnabled( false );
        storesList.addItemDecoration( new ListDividerDecoration() );

        adapter = new ShopListAdapter();
        storesList.setAdapter( adapter );
        addScrollListener( linearLayoutManager );

        adapter.setListener( new ShopListAdapter.OnShopClickListener()
        {
            @Override
            public void onShopSelected( RetailerShop shop )
            {
                // Posted sticky so a subscriber that registers after goBack still receives the
                // chosen shop.
                EventBus.getDefault().postSticky( new ShopHolder( shop ) );
                if ( getActivity() instanceof BaseActivity )
                {
                    ( (BaseActivity) getActivity() ).goBack();
                }
            }


            // The navigate action on a list item does nothing in this fragment.
            @Override
            public void onNavigate( RetailerShop shop )
            {


            }
        } );
    }

    private void addScrollListener( final LinearLayoutManager linearLayoutManager )
    {
        storesList.addOnScrollListener( new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState )
            {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy )
            {
                // Only downward scrolls can trigger paging; upward or horizontal movement is
                // ignored.
                if ( dy > 0 )
                {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.getChildCount();

                    // request the next page once the end of the list is reached
                    if ( canLoadMore && ( firstVisibleItem + visibleItemCount ) >= totalItemCount )
                    {
                        // Cleared before the request so further scroll events before the answer do
                        // not repeat it. For example, first visible 15, visible 5 and total 20
                        // gives 20 >= 20, so a request is made.
                        canLoadMore = false;
                        presenter.loadMoreShops();
                    }
                }
            }
        } );
    }


    @Override
    public void showEmptyState()
    {
        canLoadMore = true;
        presenter.loadCurrentLocation();
    }

    @Override
    public void search( String term )
    {
        canLoadMore = true;
        presenter.searchShops( term );
    }

    @Override
    public void showShopsPage( RetailerShops shops, boolean hasMorePages )
    {

        // A false hasMorePages leaves canLoadMore unchanged instead of clearing it.
        if ( hasMorePages )
        {
            canLoadMore = hasMorePages;
        }
        adapter.setShops( shops );

    }

    @Override
    public void showShopList()
    {
        hideShops();
    }

    @Override
    public void loadShops()
    {
        presenter.restoreState( null );
    }

    @Override
    public void hideShops()
    {

    }

    @Override
    public void appendShops( RetailerShops shops )
    {
        // A non-empty page goes to showShopsPage with false, so canLoadMore stays false and paging
        // stops. An empty page goes to clearShops, which re-enables paging.
        canLoadMore = false;

        if ( shops.size() > 0 )
        {
            showShopsPage( shops, false );
        }
        else
        {
            clearShops();
        }
    }

    @Override
    public void clearShops()
    {
        canLoadMore = true;
    }

    @Override
    public void showLocation( Coordinate coordinate )
    {

    }

    @Override
    public void showLocationAndShops( Coordinate coordinate, RetailerShops shops )
    {

    }

    @Override
    public void showLocationUnavailable()
    {

    }

    @Override
    public void showShops( RetailerShops shops )
    {

    }


    public static ShopListCouponingFragment newInstance()
    {
        return new ShopListCouponingFragment();
    }

    /**
     * Uses the presenter, so this must be called after onViewCreated; otherwise presenter is still
     * null.
     */
    public void setMetatags( Metatags metatags )
    {
        this.metatags = metatags;
        presenter.applyMetatags( this.metatags );
    }


}
