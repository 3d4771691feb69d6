package com.dratarel.wsmodule.remote;

import android.content.Context;

import c.b.a.SoapElement;
import c.b.a.SoapProperty;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;
import com.dratarel.wsmodule.core.RequestProcessor;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceManager;
import com.dratarel.wsmodule.core.ServicesConstant;

/**
 * Client for the push settings of the user service: registers this app's push token with the
 * backend, or takes it back.
 */
class NotificationService extends ServiceManager {

    private static final String NAMESPACE = "http://user.server.dratarel.com/";

    NotificationService(Context context) {
        super(context, ServicesConstant.USER_SERVICE);
    }

    /**
     * Builds a request without a result. deviceToken is sent only when it is not null.
     */
    private RequestProcessor<ExtendedSoapSerializationEnvelope, Void> pushNotificationProcessor(final String operation, final String deviceToken, final Response<Void> callback) {
        return new RequestProcessor<ExtendedSoapSerializationEnvelope, Void>() {
            @Override
            public ExtendedSoapSerializationEnvelope getSoapEnvelope() {
                final ExtendedSoapSerializationEnvelope envelope = createEnvelope();
                final SoapElement request = new SoapElement(NAMESPACE, operation);
                envelope.setOutputSoapObject(request);
                addProperty(request, "deviceToken", SoapProperty.STRING_CLASS, deviceToken);
                envelope.bodyOut = request;
                return envelope;
            }

            @Override
            public Object processResult(ExtendedSoapSerializationEnvelope envelope, Object result) {
                // A non-null placeholder: the Void callback sees the answer as a success (HTTP 200).
                return new Object();
            }

            @Override
            public Response<Void> getCallback() {
                return callback;
            }
        };
    }

    /**
     * A null token is refused by the server; it is not checked here.
     */
    void enablePushNotification(final String deviceToken, final Response<Void> callback) {
        executeAsyncRequest(pushNotificationProcessor("enablePushNotification", deviceToken, callback), "enablePushNotification");
    }

    void disablePushNotification(final Response<Void> callback) {
        executeAsyncRequest(pushNotificationProcessor("disablePushNotification", null, callback), "disablePushNotification");
    }
}
