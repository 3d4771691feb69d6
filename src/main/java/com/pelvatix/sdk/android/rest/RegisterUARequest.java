package com.pelvatix.sdk.android.rest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers the install (UA) with the backend together with its push token and advertising id.
 * The backend answers with the UA instance id, a session access token and the application token.
 */
public abstract class RegisterUARequest extends BackendRequest {

    private final RegisterUAResponse correspondingResponse = new RegisterUAResponse();
    private final String uaInstanceId;
    private final String uaReleaseId;
    private final String pushToken;
    private final String advertisingId;

    protected RegisterUARequest(String baseUrlString, String uaInstanceId, String uaReleaseId, String pushToken,
                                String advertisingId) {
        super(baseUrlString);
        this.uaInstanceId = uaInstanceId;
        this.uaReleaseId = uaReleaseId;
        this.pushToken = pushToken;
        this.advertisingId = advertisingId;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    protected String getEndPointPath() {
        return "uam/registerUA";
    }

    @Override
    protected JSONObject generateRequestData() throws JSONException {
        final JSONObject ret = new JSONObject();
        ret.putOpt("uaInstanceId", uaInstanceId);
        ret.putOpt("uaReleaseId", uaReleaseId);
        ret.putOpt("pushToken", pushToken);
        ret.putOpt("advertisingId", advertisingId);
        ret.put("platform", "ANDROID");
        return ret;
    }

    @Override
    public RegisterUAResponse getCorrespondingResponseInstance() {
        return correspondingResponse;
    }
}
