/*
 * Shows the current shop's offers as a grid of group headers and offer tiles. onViewCreated sets
 * up the grid and adapter, then creates an OfferListPresenter and has it restore from the saved
 * Bundle. The presenter calls back through showRetailerGroups, which asks it to load offers for
 * the stored shop, and then through showOffers or showEmpty. The raw OffersList and the adapter's
 * view models are kept in fields, written to the Bundle on save, and used to map a tapped tile or
 * an offer index to positions for the activity's shared-element transition. The host must
 * implement OfferListListener.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.Bind;

import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.model.mapper.ModelMapper;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.OfferListPresenter;
import com.dratarel.telekomshopapp.presentation.view.adapters.OfferGroupAdapter;
import com.dratarel.telekomshopapp.presentation.view.decoration.OfferSpacingDecoration;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ReceiptItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;

import de.telekom.telekomshop.R;

import java.util.ArrayList;

public class OfferListFragment extends BaseFragment implements OfferListPresenter.OfferView {

    @Bind(R.id.recycler_view) RecyclerView offersList;
    @Bind(R.id.error_txt) VpTextView errorTV;
    private OfferListPresenter presenter;
    private OfferGroupAdapter adapter;
    private GridLayoutManager layoutManager;
    private OfferListListener listener;
    /**
     * offers holds the raw list indexed by offer position. offerViewModels holds the adapter rows,
     * including headers, so the two indexes differ.
     */
    private OffersList offers;
    private ArrayList<ListItem> offerViewModels;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host activity does not implement OfferListListener.
        listener = (OfferListListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupOffersList();
        // The list starts visible and the error text hidden until the presenter reports offers or
        // none.
        offersList.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);
        presenter = new OfferListPresenter(getContext());
        presenter.setView(this);
        // savedInstanceState is null on first creation and is passed to the presenter as it
        // stands.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the keys "offer" and "offer_view". Both are null if showOffers has not run
        // yet.
        outState.putSerializable("offer", offers);
        outState.putSerializable("offer_view", offerViewModels);
    }

    private void setupOffersList() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.main_grid_spacing);
        offersList.addItemDecoration(new OfferSpacingDecoration(spacing));
        // The column count comes from resources, so it can differ per configuration.
        layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.main_screen_grid_columns), LinearLayoutManager.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = -1;
                // adapter is assigned further down, but the lookup runs only during layout, after
                // setAdapter.
                int type = adapter.getItemViewType(position);
                // Only HEADER and ITEM get a span. Any other view type returns the initial -1.
                switch (type) {
                    // header spans the configured width, offer items take one column
                    case ListItem.HEADER:
                        spanSize = getResources().getInteger(R.integer.offer_list_header_span_size);
                        break;
                    case ListItem.ITEM:
                        spanSize = 1;
                        break;
                }
                return spanSize;
            }
        });
        offersList.setLayoutManager(layoutManager);
        offersList.setHasFixedSize(true);
        offersList.setVerticalScrollBarEnabled(false);
        adapter = new OfferGroupAdapter(getContext());
        offersList.setAdapter(adapter);
        adapter.setListener(new OfferGroupAdapter.OfferGroupListener() {
            @Override
            public void onOfferClick(int position, ReceiptItem item, View img, View price) {
                if (listener != null) {
                    // Maps the tapped view model back to an Offer and finds it in offers by
                    // equality. If the item maps to the third offer, the index is 2 and the names
                    // become "2grid_iv" and "2price_container", which the detail page matches by
                    // its position. If no match is found, the index is -1, no names are set, and
                    // -1 is still passed to the listener.
                    int selectedOffer = offers.indexOf(ModelMapper.detailToOffer(item));
                    if(SystemUtils.isLollipopOrLater() && selectedOffer != -1){
                        img.setTransitionName(selectedOffer + "grid_iv");
                        price.setTransitionName(selectedOffer + "price_container");
                    }
                    listener.onOfferClicked(offers, selectedOffer, img, price);
                }
            }
        });
    }

    @Override
    public void showRetailerGroups(RetailerOfferGroups offerGroups) {
        // Loads offers for the shop currently held in SharedShopStorage. The presenter answers
        // through showOffers or showEmpty.
        presenter.loadOffers(offerGroups, SharedShopStorage.getInstance(getContext()).getShop());
    }
    @Override
    public void showOffers(OffersList offers, ArrayList<ListItem> offerViewModels, RetailerOfferGroups offerGroups) {
        this.offers = offers;
        this.offerViewModels = offerViewModels;
        // A null or empty list shows the no-offers text. Otherwise the rows go to the adapter and
        // the groups are then handed back to the presenter for the same shop.
        if(offers != null && offers.size() > 0){
            offersList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
            adapter.setItems(offerViewModels);

            presenter.addOfferGroups(SharedShopStorage.getInstance(getContext()).getShop(), offerGroups);
        } else{
            offersList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_offers_label));
        }
    }

    @Override
    public void showEmpty() {
        // Keeps the grid visible if earlier offers are still held, and shows the no-offers text
        // only when none were ever shown.
        if(offers != null && offers.size() > 0){
            offersList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
        } else{
            offersList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_offers_label));
        }
    }

    public static OfferListFragment newInstance() {
        return new OfferListFragment();
    }
    /**
     * position is an index into offers. indexOfOffer converts it to the adapter row, which also
     * counts headers. The result is null when that row is not laid out, for example when it is
     * scrolled off screen.
     */
    public View getOfferChildView(int position, int childId) {
        View view = layoutManager.findViewByPosition(adapter.indexOfOffer(offers.get(position)));
        return view != null ? view.findViewById(childId) : null;
    }

    /**
     * Holds the activity's enter transition until the grid's first pre-draw. Then it requests a
     * layout and starts the transition once, because the listener removes itself.
     */
    public void postponeSharedTransition() {
        if(offersList != null && getActivity() != null){
            getActivity().postponeEnterTransition();
            offersList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public boolean onPreDraw() {
                    offersList.getViewTreeObserver().removeOnPreDrawListener(this);
                    offersList.requestLayout();
                    getActivity().startPostponedEnterTransition();
                    return true;
                }
            });
        }
    }

    /**
     * Converts an offer index to its adapter row before scrolling, because headers shift row
     * positions.
     */
    public void scrollToOffer(int position) {
        if(offersList != null){
            int pos = adapter.indexOfOffer(offers.get(position));
            offersList.scrollToPosition(pos);
        }
    }

    /**
     * Gives the host the full list, the tapped offer's index (-1 if it was not found), and the two
     * views that carry transition names.
     */
    public interface OfferListListener{
        void onOfferClicked(OffersList offerList, int position, View mainImg, View priceContainer);
    }
}
