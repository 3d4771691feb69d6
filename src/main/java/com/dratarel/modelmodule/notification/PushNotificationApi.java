/*
 * Declares the asynchronous enable and disable calls for push notifications; enabling takes a
 * registration token, and both report back through a ResponseCallback of Object.
 */
package com.dratarel.modelmodule.notification;

import com.dratarel.modelmodule.interactor.ApiService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;

public interface PushNotificationApi extends ApiService {

    void enablePushNotification(Priority priority, String registrationToken, ResponseCallback<Object> callback);

    void disablePushNotification(Priority priority, ResponseCallback<Object> callback);
}
