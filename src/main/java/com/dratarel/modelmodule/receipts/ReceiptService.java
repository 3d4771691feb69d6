package com.dratarel.modelmodule.receipts;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.mobilereceiptservice.FormattedReceipt;
import com.dratarel.wsmodule.models.mobilereceiptservice.ReceiptsList;

/**
 * Service interface for communication with the model layer
 */
public interface ReceiptService extends ApiService {

    /**
     * Get receipts
     *
     * @param callback Response<ReceiptsList> response
     */
    void getReceipts(Priority priority, Integer from,
                     Integer count, ResponseCallback<ReceiptsList> callback);

    /**
     * @param transactionId Integer receipt transaction id
     * @param callback      Response<FormattedReceipt> response
     */
    void getReceipt(Priority priority, Integer transactionId,
                    ResponseCallback<FormattedReceipt> callback);

    /**
     * @param transactionId Integer receipt transaction id
     * @param callback      Response<Object> response
     */
    void makeReceiptInvisible(Priority priority, Integer transactionId,
                              ResponseCallback<Object> callback);

}
