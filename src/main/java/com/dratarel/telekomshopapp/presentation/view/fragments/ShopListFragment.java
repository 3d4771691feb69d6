/*
 * Shows a paged, vertical list of shops and passes taps to the host. Selecting a shop calls
 * onShopSelected, and an item's navigate action calls onShopDetails. The fragment does not create
 * a presenter; each time it becomes visible it takes the ShopListPresenter from its
 * RetailerShopListener host, registers itself as the view and restores state. Scrolling and
 * presenter callbacks therefore depend on that step having happened. The canLoadMore flag ties the
 * scroll listener to the callbacks, so only one load request is made each time the end of the list
 * is reached.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.telekomshopapp.presentation.view.decoration.ListDividerDecoration;
import com.dratarel.telekomshopapp.presentation.view.adapters.ShopListAdapter;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import de.telekom.telekomshop.R;

public class ShopListFragment extends RetailerShopFragment implements ShopListPresenter.ShopListView
{

    @Bind( R.id.recycler_view )
    RecyclerView storesList;


    private ShopListPresenter presenter;
    /**
     * Set in onAttach and cleared in onDetach; each use checks it for null, so callbacks after
     * detach do nothing.
     */
    private RetailerShopListener listener;
    private ShopListAdapter adapter;

    private boolean canLoadMore = true;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        // The cast throws ClassCastException when the host does not implement
        // RetailerShopListener.
        listener = (RetailerShopListener) context;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        setupList();
    }

    @Override
    public void setUserVisibleHint( boolean isVisibleToUser )
    {
        super.setUserVisibleHint( isVisibleToUser );
        // The presenter is fetched only when the fragment is visible and attached. Until then
        // presenter is null, so scrolling to the end or showEmptyState before this would throw.
        if ( isVisibleToUser && listener != null )
        {
            presenter = listener.getPresenter();
            presenter.setView( this );
            presenter.restoreState( null );
        }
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
                if ( listener != null )
                {
                    listener.onShopSelected( shop );
                }
            }


            @Override
            public void onNavigate( RetailerShop shop )
            {

                if ( listener != null )
                {
                    listener.onShopDetails( shop );
                }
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
                // Only downward scrolls can trigger paging.
                if ( dy > 0 )
                {
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    totalItemCount = linearLayoutManager.getItemCount();
                    visibleItemCount = linearLayoutManager.getChildCount();

                    // request the next page once the end of the list is reached
                    if ( canLoadMore && ( firstVisibleItem + visibleItemCount ) >= totalItemCount )
                    {
                        // Cleared before the request so more scroll events do not repeat it. With
                        // first visible 15, visible 5 and total 20, 15 + 5 >= 20 triggers one
                        // request.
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

        // A false hasMorePages leaves canLoadMore as it was rather than clearing it.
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
        // A non-empty page keeps paging off through showShopsPage with false; an empty one turns
        // it back on through clearShops.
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
        // When no location is available, the host is asked to refresh.
        if ( listener != null )
        {
            listener.onRefresh();
        }
    }

    @Override
    public void showShops( RetailerShops shops )
    {

    }


    public static ShopListFragment newInstance()
    {
        return new ShopListFragment();
    }

}
