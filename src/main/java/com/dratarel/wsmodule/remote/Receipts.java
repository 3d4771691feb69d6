package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

/**
 * Functions to load the receipts of the logged-in user.
 */
public class Receipts {

    private MobileReceiptService receiptService;

    /**
     * @param context the Android Context
     */
    public Receipts(Context context) {
        receiptService = new MobileReceiptService(context);
    }

    /**
     * Returns one page of the user's receipts, newest first.
     *
     * @param from     the index of the first receipt
     * @param count    the number of receipts
     * @param callback the callback
     */
    public void getReceipts(final Integer from, final Integer count, final Response<ReceiptsList> callback) {
        receiptService.getReceipts(from, count, callback);
    }

    /**
     * Returns a receipt laid out for display.
     *
     * @param transactionId the receipt id
     * @param callback      the callback
     */
    public void getReceipt(final Integer transactionId, final Response<FormattedReceipt> callback) {
        receiptService.getReceipt(transactionId, callback);
    }

    /**
     * Hides a receipt from the user's list.
     *
     * @param transactionId the receipt id
     * @param callback      the callback
     */
    public void makeReceiptInvisible(final Integer transactionId, final Response<Void> callback) {
        receiptService.makeReceiptInvisible(transactionId, callback);
    }
}
