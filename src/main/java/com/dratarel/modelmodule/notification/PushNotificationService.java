/*
 * Turns push-notification enable and disable calls into named Requests that call the remote
 * Notification client when they run. Each method copies the Priority's level and urgency flag onto
 * the request, attaches the callback and submits it. The client's result is converted with
 * ShopUtils.convertServiceResult before dispatchResult delivers it under the request's name.
 */
package com.dratarel.modelmodule.notification;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.remote.Notification;

public class PushNotificationService extends BaseInteractor implements PushNotificationApi {

    /**
     * Created once in the constructor and used by both request bodies, so both operations share
     * one client.
     */
    private Notification notification;

    public PushNotificationService(Context context) {
        super(context);
        notification = new Notification(context);
    }

    @Override
    public void enablePushNotification(Priority priority, final String registrationToken, final ResponseCallback<Object> callback) {

        Request request = new Request("enablePushNotification") {
            @Override
            public void run() {

                // The token is captured when enablePushNotification is called but is only sent
                // when the request runs.
                notification.enablePushNotification(registrationToken, new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> result) {

                        // The Void result is converted before dispatch, so the callback gets the
                        // converted form typed as Object.
                        dispatchResult("enablePushNotification", ShopUtils.convertServiceResult(result), callback);
                    }
                });
            }
        };
        // All setup is done before submitRequest, and nothing touches the request after it is
        // submitted.
        request.setPriority(priority.getPriority());
        request.setCancelled(priority.isUrgent());
        request.setCallback(callback);

        submitRequest(request);
    }

    @Override
    public void disablePushNotification(Priority priority, final ResponseCallback<Object> callback) {

        Request request = new Request("disablePushNotification") {
            @Override
            public void run() {

                // Disabling needs no token, so only the callback is captured.
                notification.disablePushNotification(new Response<Void>() {
                    @Override
                    public void onFinished(ServiceResult<Void> result) {

                        dispatchResult("disablePushNotification", ShopUtils.convertServiceResult(result), callback);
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
