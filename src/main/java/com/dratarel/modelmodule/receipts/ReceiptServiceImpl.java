/*
 * Adapts the receipt calls of the remote Receipts client to the interactor's request queue. Each
 * public method wraps one remote call in a named Request, copies priority and urgency from the
 * given Priority onto it, attaches the caller's callback and submits it through BaseInteractor.
 * When the request runs, the remote call reports back through a Response, and its result is handed
 * to dispatchResult with the same tag the request was created with. The single Receipts instance
 * built in the constructor serves every request this object submits.
 */
package com.dratarel.modelmodule.receipts;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;
import com.dratarel.wsmodule.remote.Receipts;

/**
 * Service class for communication with the model layer
 */
public class ReceiptServiceImpl extends BaseInteractor implements ReceiptService {

    /**
     * Remote client built from the same Context as the interactor; every request's run method
     * calls into this one instance.
     */
    Receipts receipts;
    private static final String GET_RECEIPTS = "getReceipts";
    private static final String GET_RECEIPT = "getReceipt";

    public ReceiptServiceImpl(Context context) {
        super(context);
        receipts = new Receipts(context);
    }


    @Override
    public void getReceipts(Priority priority, final Integer from, final Integer count,
                            final ResponseCallback<ReceiptsList> callback) {
        // The anonymous Request only captures from, count and callback, which is why they are
        // final; nothing is fetched until the interactor calls run.
        final Request request = new Request(GET_RECEIPTS) {
            @Override
            public void run() {
                receipts.getReceipts(from, count, new Response<ReceiptsList>() {
                    @Override
                    public void onFinished(ServiceResult<ReceiptsList> result) {
                        dispatchResult(GET_RECEIPTS, result, callback);
                    }
                });
            }
        };

        // The cancelled flag is taken from the priority's urgency flag, not from any state of the
        // request; the same three settings come before submission in every method of this class.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }


    @Override
    public void getReceipt(Priority priority, final Integer transactionId,
                           final ResponseCallback<FormattedReceipt> callback) {
        final Request request = new Request(GET_RECEIPT) {
            @Override
            public void run() {
                receipts.getReceipt(transactionId, new Response<FormattedReceipt>() {
                    @Override
                    public void onFinished(ServiceResult<FormattedReceipt> result) {
                        dispatchResult(GET_RECEIPT, result, callback);
                    }
                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

    private static final String MAKE_RECEIPT_INVISIBLE = "getReceipts";

    @Override
    public void makeReceiptInvisible(Priority priority, final Integer transactionId,
                                     final ResponseCallback<Object> callback) {
        final Request request = new Request(MAKE_RECEIPT_INVISIBLE) {
            @Override
            public void run() {
                receipts.makeReceiptInvisible(transactionId, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> result) {
                        // The remote call yields a Void-typed result while the callback is typed
                        // to Object, so the result passes through ShopUtils.convertServiceResult
                        // before being dispatched.
                        dispatchResult(MAKE_RECEIPT_INVISIBLE, ShopUtils.convertServiceResult(result), callback);
                    }

                });
            }
        };

        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);
        submitRequest(request);
    }

}
