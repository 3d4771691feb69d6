/*
 * Lists the links and sub-structures of one category, using a RetailerStructurePresenter that the
 * fragment creates and registers as its view. The category id goes into the arguments.
 * onViewCreated reads it back, asks the presenter to load structures for it and the stored shop,
 * and then sets up the list. The StructureView callbacks showStructures and showEmpty switch
 * between the list and the error text. Clicks are tracked through the presenter, then passed to
 * the host, which is held only between onAttach and onDetach.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.telekomshopapp.presentation.presenters.RetailerStructurePresenter;
import com.dratarel.telekomshopapp.presentation.view.adapters.ProductsAndServicesAdapter;
import com.dratarel.telekomshopapp.presentation.view.decoration.ListDividerDecoration;
import com.dratarel.telekomshopapp.presentation.view.model.link.LinkItem;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.offerfinderservice.LinkDisplayType;

import de.telekom.telekomshop.R;

import java.util.List;

public class ProductsAndServicesFragment extends BaseFragment
        implements RetailerStructurePresenter.StructureView {

    @Bind(R.id.error_txt)
    VpTextView errorTV;

    @Bind(R.id.recycler_view)
    RecyclerView productsAndServicesList;

    private static final String CATEGORY_ID = "categoryId";

    /**
     * May be null. The setter keeps it in the arguments, so it stays when the system re-creates
     * the fragment, and it is passed unchanged to the presenter.
     */
    private Integer categoryId;

    private RetailerStructurePresenter presenter;
    private ProductsAndServicesAdapter adapter;
    private ProductLinkListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // ProductLinkListener, so every hosting activity must implement it.
        listener = (ProductLinkListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks arriving after detach are dropped by the null checks in the click
        // handlers.
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new RetailerStructurePresenter(getContext());
        presenter.setView(this);
        categoryId = (Integer) getArguments().getSerializable(CATEGORY_ID);
        presenter.loadStructures(categoryId, SharedShopStorage.getInstance(getContext()).getShop());

        setupList();
        // The list starts visible and the error text hidden, the same state that showStructures
        // sets.
        productsAndServicesList.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        productsAndServicesList.setLayoutManager(layoutManager);
        // With a fixed size, RecyclerView can skip re-measuring itself when items change, because
        // its size does not depend on the content.
        productsAndServicesList.setHasFixedSize(true);
        productsAndServicesList.setVerticalScrollBarEnabled(false);
        productsAndServicesList.addItemDecoration(new ListDividerDecoration());

        adapter = new ProductsAndServicesAdapter(getContext());
        productsAndServicesList.setAdapter(adapter);

        // A primary click opens the link in a browser chosen by its display type. A secondary
        // click opens a sub-structure. Both first track an event with the link id as text and the
        // label.
        adapter.setListener(new ProductsAndServicesAdapter.OnProductsAndServicesClickListener() {
            @Override
            public void onLinkItemClick(LinkItem link) {
                presenter.trackEvent(MobileApplicationEventType.PRODUCT_SERVICES_LINK_ITEM_CLICK,
                        String.valueOf(link.getLinkId()), link.getLabel());

                final LinkDisplayType displayType = link.getDisplayType();
                // A null display type, or any type other than the two browser cases, is tracked
                // but opens nothing.
                if (displayType != null) {
                    switch (displayType) {
                        case EXTERNAL_BROWSER:
                            if (listener != null) {
                                listener.openExternalBrowser(link.getUrl());
                            }
                            break;
                        case INTERNAL_BROWSER:
                            if (listener != null) {
                                listener.openInternalBrowser(link.getLabel(), link.getUrl());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onLinkItemSecondaryClick(LinkItem structure) {
                presenter.trackEvent(MobileApplicationEventType.PRODUCT_SERVICES_STRUCTURE_ITEM_CLICK,
                        String.valueOf(structure.getLinkId()), structure.getLabel());
                if (listener != null) {
                    listener.showStructure(structure.getLinkId(), structure.getLabel());
                }
            }
        });
    }

    @Override
    public void showStructures(List<LinkItem> linkItems) {
        productsAndServicesList.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);
        adapter.setLinkItems(linkItems);
    }

    @Override
    public void showEmpty() {
        // The list is hidden rather than emptied, so the adapter keeps any items it received
        // earlier.
        productsAndServicesList.setVisibility(View.GONE);
        errorTV.setVisibility(View.VISIBLE);
        errorTV.setText(this.getString(R.string.no_services_label));
    }

    /**
     * showStructure receives the link id and label of the structure to open next.
     */
    public interface ProductLinkListener {
        void showStructure(int id, String title);
        void openExternalBrowser(String url);
        void openInternalBrowser(String title, String url);
    }

    public static ProductsAndServicesFragment newInstance(Integer categoryId) {
        ProductsAndServicesFragment fragment = new ProductsAndServicesFragment();
        fragment.setCategoryId(categoryId);
        return fragment;
    }

    /**
     * Replaces any existing arguments with a new Bundle holding only the category id, null
     * included. The field itself is set only when onViewCreated reads the id back.
     */
    public void setCategoryId(Integer categoryId) {
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_ID, categoryId);
        setArguments(args);
    }
}
