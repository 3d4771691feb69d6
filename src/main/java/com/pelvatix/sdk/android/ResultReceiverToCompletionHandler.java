/*
 * Adapts a ResultReceiver callback into a PelvatixOperationCompletionHandler call. When a result
 * arrives, the subclass's parseResult turns the bundle into a T using the stored extra, and the
 * result code is passed on together with that value.
 */
package com.pelvatix.sdk.android;

import android.os.Bundle;
import android.os.ResultReceiver;

abstract class ResultReceiverToCompletionHandler<T> extends ResultReceiver {
    private final PelvatixOperationCompletionHandler<T> completionHandler;
    private final PelvatixService.Extra extra;
    private boolean resultFailed = false;

    ResultReceiverToCompletionHandler(PelvatixOperationCompletionHandler<T> completionHandler, PelvatixService.Extra extra) {
        // A null Handler means onReceiveResult runs on whichever thread sends the result.
        super(null);

        this.completionHandler = completionHandler;
        this.extra = extra;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        super.onReceiveResult(resultCode, resultData);
        resultFailed = false;
        T result = parseResult(resultData, extra);
        if (resultFailed) {
            resultCode = PelvatixSDK.ResultCode.RESULT_FAILURE.code();
        }
        completionHandler.onOperationComplete(resultCode, result);
    }

    abstract T parseResult(Bundle resultData, PelvatixService.Extra extra);
}
