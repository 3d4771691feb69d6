/*
 * Turns a received push bundle into in-app events or a system notification. handleResponse first
 * pulls a title, body, object id and DeepLinkType out of one of three payload shapes. It then
 * picks a route from the two static event-handling flags and whether the app is in the foreground.
 * Routed events go out on the default EventBus, and only the background case builds a
 * notification.
 */
package com.dratarel.telekomshopapp.model.pushnotifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.telekom.telekomshop.R;
import com.dratarel.modelmodule.contenttype.DeepLinkType;
import com.dratarel.modelmodule.util.LifecycleHelper;
import com.dratarel.modelmodule.util.NotificationHelper;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.model.event.StringValue;
import com.dratarel.telekomshopapp.model.event.TeaserEntry;
import com.dratarel.telekomshopapp.presentation.view.activities.MainActivity;
import com.dratarel.wsmodule.core.Log;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushResponseHandler {

    /**
     * Static switches read on every message. While set, matching pushes are posted as events and
     * never shown as notifications, even when the app is in the background.
     */
    public static boolean eventHandlingReceipts = false;
    public static boolean eventHandlingBitplace = false;

    public static void handleResponse(Context context, String from, Bundle bundle) {
        Log.i(PushResponseHandler.class.getSimpleName(), "handleResponse: " + bundle.toString());

        String messageBody = null;
        String messageObjectId = null;
        String messageObjectType = null;
        String messageTitle = null;
        String collapseKey = bundle.getString("collapse_key");
        DeepLinkType deepLinkType = null;


        String messageBodyAlt = bundle.getString("message");
        String customString = bundle.getString("customString");
        String bitplaceId = bundle.getString("BitplaceID");

        // A non-empty BitplaceID marks a Bitplace push: its text comes from "content" and "title",
        // and "MessageID" becomes the object id.
        if(StringUtils.hasText(bitplaceId)){
            deepLinkType = DeepLinkType.BITPLACE;
            messageBody = bundle.getString("content");
            messageTitle = bundle.getString("title");
            messageObjectId = bundle.getString("MessageID");

        }else{
            if (!StringUtils.hasText(customString)) {
                messageBody = bundle.getString("message");
                messageTitle = bundle.getString("title");
            } else {
                // For custom pushes the object id and type come from the oid and ot pairs inside
                // customString. Title and body are then taken from the bundle's "title" and
                // "message".
                Map<String, String> customStringAsMap = DeepLinkType.parseKeyValuePairs(customString, "?", "=");
                messageObjectId = customStringAsMap.get("oid");
                messageObjectType = customStringAsMap.get("ot");
                deepLinkType = DeepLinkType.fromString(messageObjectType);


                if (!StringUtils.hasText(messageTitle)) {
                    messageTitle = bundle.getString("title");
                }

                if (!StringUtils.hasText(messageBody)) {
                    messageBody = messageBodyAlt;
                }

            }

        }


        // An empty or missing title falls back to the app name, so a notification always has a
        // heading.
        if (StringUtils.isNullOrEmpty(messageTitle)) {
            messageTitle = context.getResources().getString(R.string.app_name);
        }

        // CASE: receipt or bitplace event handling is active
        if (eventHandlingReceipts && StringUtils.isNullOrEmpty(customString) || eventHandlingBitplace && StringUtils.hasText(bitplaceId)) {
            // The outer test groups as (receipts flag and no customString) or (Bitplace flag and a
            // BitplaceID). Bitplace pushes post only their MessageID as a StringValue; all others
            // post a TeaserEntry.
            if (eventHandlingBitplace && StringUtils.hasText(bitplaceId)) {
                EventBus.getDefault().post(new StringValue(messageObjectId));
            } else {
                EventBus.getDefault().post(new TeaserEntry(deepLinkType, messageObjectId));
            }
        }
        // CASE: -> normal behavior
        else {
            // In the background the user gets a notification. In the foreground the same
            // TeaserEntry is posted on the EventBus instead, so the open screen can react.
            if (!LifecycleHelper.getInstance().isForeground()) {
                sendNotification(context, messageTitle, messageBody, deepLinkType, messageObjectId);
            } else {
                EventBus.getDefault().post(new TeaserEntry(deepLinkType, messageObjectId));
            }
        }
    }

    private static void sendNotification(Context context, String messageTitle, String messageBody, DeepLinkType deepLinkType, String messageObjectId) {

        // Tapping the notification opens MainActivity with an intent built from the deep link type
        // and object id.
        Intent intent = MainActivity.createGcmIntent(context, deepLinkType, messageObjectId);
        NotificationHelper.showNotificationWithId(context, messageTitle, messageBody,
                context.getResources().getString(de.telekom.telekomshop.R.string.gcm__msg_received),
                de.telekom.telekomshop.R.drawable.push_icon, intent);
    }

}
