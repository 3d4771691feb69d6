/*
 * Turns a result Bundle into the completion result by reading the Parcelable stored under the
 * extra's full name; parseResult passes the work to the typed parseParcelable.
 */
package com.pelvatix.sdk.android;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

@SuppressLint("ParcelCreator")
class ParcelableResultReceiverToCompletionHandler<T extends Parcelable> extends ResultReceiverToCompletionHandler {

    @Override
    Object parseResult(Bundle resultData, PelvatixService.Extra extra) {
        return this.parseParcelable(resultData, extra);
    }

    ParcelableResultReceiverToCompletionHandler(PelvatixOperationCompletionHandler handler, PelvatixService.Extra extra) {
        super(handler, extra);
    }

    T parseParcelable(Bundle resultData, PelvatixService.Extra extra) {
        // Bundle.getParcelable returns null when nothing is stored under that key.
        return resultData.getParcelable(extra.fullName());
    }
}
