/*
 * Loads receipts in pages of 25 and adds each page to one growing list, which the view then shows
 * in full. The page position is a static offset, shared by all instances, that is reset only when
 * this presenter has no list yet. The view must be set before loadReceipts, because that method
 * and its callback call view.isValid without a null check.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.receipts.ReceiptService;
import com.dratarel.modelmodule.receipts.ReceiptServiceImpl;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

public class ReceiptListPresenter extends BasePresenter<ReceiptListPresenter.ReceiptListView> {

    public interface ReceiptListView extends FormView {
        void showReceipts(ReceiptsList receipts);

        void showEmpty();
    }

    private final ReceiptService receiptService;
    private ReceiptListView view;

    private ReceiptsList receipts;

    /**
     * Static, so every instance and the static getOffset and setOffset accessors share one value;
     * it grows by 25 after each non-empty page.
     */
    private static int OFFSET = 0;

    public ReceiptListPresenter(Context context) {
        super(context);
        receiptService = new ReceiptServiceImpl(context);
    }

    public ReceiptListPresenter(Context context, ReceiptService receiptService) {
        super(context);
        this.receiptService = receiptService;
    }

    public static int getOffset() {
        return OFFSET;
    }

    public static void setOffset(int value) {
        OFFSET = value;
    }

    @Override
    public ReceiptListView getView() {
        return view;
    }

    public void setView(ReceiptListView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    public void loadReceipts() {
        // The first call starts a fresh list at offset 0.
        if(receipts == null)
        {
            OFFSET = 0;
            receipts = new ReceiptsList();
        }

        // Stops paging once a short page has come back: after a first page of 25 the offset is 25
        // with 25 receipts, and after a second page of 10 the offset is 50 with 35 receipts, so 35
        // < 50 and no further request is sent.
        if(receipts != null && receipts.size() < OFFSET)
        {
            return;
        }

        if(view.isValid())
            view.showProgress();

        Priority priority = new Priority(2, false);

        receiptService.getReceipts(priority, OFFSET, 25, new ResponseCallback<ReceiptsList>() {
            @Override
            public void onSuccess(ReceiptsList response) {
                handleReceipts(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure the empty state is shown before the error is mapped through
                // showFatalError.
                if(view.isValid()){
                    view.hideProgress();
                    view.showEmpty();
                    showFatalError(errorResponse);
                }
            }

            public void handleReceipts(ReceiptsList response) {
                if(view.isValid())
                {
                    view.hideProgress();

                    // An empty or null page shows the empty state, even when earlier pages were
                    // already shown.
                    if(response != null && response.size() > 0)
                    {
                        OFFSET += 25;
                        receipts.addAll(response);

                        // Passes the whole accumulated list, not only the new page.
                        view.showReceipts(receipts);
                    }
                    else
                    {
                        view.showEmpty();
                    }
                }
            }
        });
    }
}
