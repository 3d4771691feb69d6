/*
 * Lets an app receive bitplace enter and exit events. registerWithHandler wraps the app's handler
 * in a receiver and registers it with the LocalBroadcastManager for the bitplace event action.
 * onReceive then takes the BitplaceEvent extra from each matching intent and passes it to that
 * handler.
 */
package com.pelvatix.sdk.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.pelvatix.sdk.android.PelvatixService;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;

/**
 * Hands each bitplace enter or exit event that the SDK broadcasts locally to a handler.
 */
public class BitplaceEventsBroadcastReceiver extends BroadcastReceiver {

    private final PelvatixBroadcastHandler<BitplaceEvent> handler;

    /**
     * The constructor is private, so the only way to get a receiver is registerWithHandler, which
     * also registers it.
     */
    private BitplaceEventsBroadcastReceiver(PelvatixBroadcastHandler<BitplaceEvent> handler) {
        this.handler = handler;
    }

    public static BitplaceEventsBroadcastReceiver registerWithHandler(Context context,
                                                                      PelvatixBroadcastHandler<BitplaceEvent> handler) {
        BitplaceEventsBroadcastReceiver receiver = new BitplaceEventsBroadcastReceiver(handler);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(PelvatixService.BroadcastAction.BITPLACE_EVENT_NOTIFICATION.fullName()));
        // Keep the returned receiver: it is the instance to pass to
        // LocalBroadcastManager.unregisterReceiver once events are no longer wanted.
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BitplaceEvent event = intent.getParcelableExtra(PelvatixService.Extra.BITPLACE_EVENT.fullName());
        // An intent that has the action but no event extra is dropped, so the handler is not
        // called with null.
        if (event != null) {
            handler.onReceivedBroadcast(event);
        }
    }
}
