/*
 * Lets an app receive the push messages the SDK rebroadcasts. registerWithHandler wraps the app's
 * handler in a receiver and registers it with the LocalBroadcastManager for the push-message
 * action. onReceive then takes the PelvatixPushMessage extra from each matching intent and passes
 * it to that handler.
 */
package com.pelvatix.sdk.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.pelvatix.sdk.android.PelvatixService;
import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;

/**
 * Hands each push message that the SDK broadcasts locally to a handler.
 */
public class PelvatixPushMessageBroadcastReceiver extends BroadcastReceiver {

    private final PelvatixBroadcastHandler<PelvatixPushMessage> handler;

    /**
     * The constructor is private, so a receiver is only obtained through registerWithHandler,
     * which registers it at the same time.
     */
    private PelvatixPushMessageBroadcastReceiver(PelvatixBroadcastHandler<PelvatixPushMessage> handler) {
        this.handler = handler;
    }

    public static PelvatixPushMessageBroadcastReceiver registerWithHandler(Context context,
                                                                           PelvatixBroadcastHandler<PelvatixPushMessage> handler) {
        PelvatixPushMessageBroadcastReceiver receiver = new PelvatixPushMessageBroadcastReceiver(handler);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter(PelvatixService.BroadcastAction.PUSH_MESSAGE_RECEIVED.fullName()));
        // The returned instance is the one to hand to LocalBroadcastManager.unregisterReceiver
        // when the app stops listening.
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PelvatixPushMessage message = intent.getParcelableExtra(PelvatixService.Extra.PUSH_MESSAGE.fullName());
        // An intent without the message extra is ignored, so the handler is not called with null.
        if (message != null) {
            handler.onReceivedBroadcast(message);
        }
    }
}
