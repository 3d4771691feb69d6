/*
 * Shows receipts in a vertical RecyclerView and requests more when the user scrolls to the end. A
 * ReceiptListPresenter holds the paging offset and is asked to load, and results come back through
 * showReceipts or showEmpty, which switch between the list and a no-receipts text. The isLoading
 * flag gates paging: it starts true, the scroll listener sets it false when it starts a load, and
 * both callbacks set it true again. Row taps are passed on to the host, which must implement
 * ReceiptItemClickListener.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.dratarel.telekomshopapp.presentation.presenters.ReceiptListPresenter;
import com.dratarel.telekomshopapp.presentation.view.decoration.ListDividerDecoration;
import com.dratarel.telekomshopapp.presentation.view.adapters.ReceiptListAdapter;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

import de.telekom.telekomshop.R;

import java.util.Date;

public class ReceiptListFragment extends BaseFragment implements ReceiptListPresenter.ReceiptListView {

    @Bind(R.id.recycler_view)
    RecyclerView receiptsList;

    @Bind(R.id.error_txt)
    VpTextView errorTV;

    private ReceiptListAdapter adapter;
    private ReceiptItemClickListener listener;
    private ReceiptListPresenter presenter;

    private ReceiptsList receipts;

    /**
     * True means another page may be requested. It stays false from the moment the scroll listener
     * starts a load until a callback answers.
     */
    private boolean isLoading = true;
    /**
     * Working values that the scroll listener refreshes on each downward scroll.
     */
    int totalItemCount;
    int visibleItemCount;
    int firstVisibleItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (ReceiptItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        receiptsList.setVisibility(View.VISIBLE);
        errorTV.setVisibility(View.GONE);
        presenter = new ReceiptListPresenter(getContext());
        presenter.setView(this);
        // The restored offset is handed to the presenter before any load, so the next load uses
        // it. A saved non-empty list is shown at once instead of reloading.
        if (savedInstanceState != null) {
            ReceiptsList list = (ReceiptsList) savedInstanceState.getSerializable("receipts");
            int offset = savedInstanceState.getInt("offset");
            presenter.setOffset(offset);

            if (list != null && list.size() > 0) {
                showReceipts(list);
            } else {
                presenter.loadReceipts();
            }
        } else {
            presenter.loadReceipts();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole list and the presenter's offset under the keys that onViewCreated reads.
        outState.putSerializable("receipts", receipts);
        outState.putInt("offset", presenter.getOffset());
    }

    @Override
    public void showReceipts(ReceiptsList receipts) {
        // Re-arms paging first, so a load that returns no items still allows another attempt.
        isLoading = true;
        this.receipts = receipts;
        if (this.receipts != null && this.receipts.size() > 0) {
            receiptsList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
            adapter.setReceipts(this.receipts);
        } else {
            receiptsList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_receipt_label));
        }
    }

    @Override
    public void showEmpty() {
        isLoading = true;
        // An empty answer shows the no-receipts text only when nothing has been shown yet, so
        // receipts already listed stay visible.
        if (this.receipts == null || this.receipts.size() <= 0) {
            receiptsList.setVisibility(View.GONE);
            errorTV.setVisibility(View.VISIBLE);
            errorTV.setText(getString(R.string.no_receipt_label));
        } else {
            receiptsList.setVisibility(View.VISIBLE);
            errorTV.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        receiptsList.setLayoutManager(layoutManager);
        receiptsList.setHasFixedSize(true);
        receiptsList.setVerticalScrollBarEnabled(false);
        receiptsList.addItemDecoration(new ListDividerDecoration());

        adapter = new ReceiptListAdapter(getContext());
        receiptsList.setAdapter(adapter);

        addScrollListener(layoutManager);

        // Row taps are forwarded with the four row views. Nothing happens while the fragment is
        // detached and listener is null.
        adapter.setListener(new ReceiptListAdapter.OnReceiptClickListener() {
            @Override
            public void onReceiptClick(Integer receiptId, Date date, View nameView, View streetView, View amountView, View dateView) {
                if (ReceiptListFragment.this.listener != null) {
                    ReceiptListFragment.this.listener.onItemClick(receiptId, date, nameView, streetView, amountView, dateView);
                }
            }
        });
    }

    private void addScrollListener(final LinearLayoutManager layoutManager) {
        receiptsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with the first visible item at 15, 5 children visible and 20 items in
                // total, 15 + 5 >= 20 starts one load. isLoading stays false until a callback
                // resets it, so further scrolling does not send another request.
                if (dy > 0) { //check for scroll down
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.getChildCount();

                    if (isLoading) {
                        if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
                            isLoading = false;
                            presenter.loadReceipts();
                        }
                    }
                }
            }
        });
    }

    public static ReceiptListFragment newInstance() {
        return new ReceiptListFragment();
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type.
     */
    public interface ReceiptItemClickListener {

        void onItemClick(Integer receiptId, Date receiptDate, View nameView, View streetView, View amountView, View dateView);
    }

}
