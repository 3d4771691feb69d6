/*
 * POSTs the session access token together with a device token to uam/confirmPushNotification. Its
 * fixed response instance is the object that BlockingBackendOperation fills in.
 */
package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmPushNotificationRequest extends BackendRequest{

    private String deviceToken;
    /**
     * Created once per request, so each execute of this request fills the same object.
     */
    private ConfirmPushNotificationResponse correspondingResponse = new ConfirmPushNotificationResponse();

    public ConfirmPushNotificationRequest(String baseUrlString, String deviceToken) {
        super(baseUrlString);
        this.deviceToken = deviceToken;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "uam/confirmPushNotification";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = requestDataWithSessionAccessToken();
        // putOpt leaves the key out entirely when deviceToken is null.
        ret.putOpt("deviceToken",deviceToken);
        return ret;
    }

    @Override
    public BackendResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
