package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * The backend's answer: its HTTP status and JSON body. The body carries the data at its top level,
 * and, when the backend refused the request, an "errors" array of {code, message}.
 */
public class BackendResponse {

    private static final Logger logger = DiagnosticsManager.getTextLogger(BackendResponse.class);

    /**
     * The error code the backend gives when it does not know the install's session; the SDK then
     * registers again.
     */
    static final String UA_INSTANCE_ERROR = "UA_INSTANCE_ERROR";

    private int httpStatusCode;
    private String responseString;
    private JSONObject parsedBody;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
        this.parsedBody = null;
    }

    /**
     * The body as JSON; an empty object when there is no body or it is not JSON.
     */
    public JSONObject getParsedBodyData() {
        if (parsedBody == null) {
            parsedBody = new JSONObject();
            if (responseString != null && responseString.length() > 0) {
                try {
                    parsedBody = new JSONObject(responseString);
                } catch (JSONException e) {
                    logJSONParsingError(e);
                }
            }
        }
        return parsedBody;
    }

    public boolean isResponseSuccessful() {
        return httpStatusCode >= 200 && httpStatusCode < 300 && responseString != null
                && getErrors().length == 0;
    }

    public boolean hasUAInstanceError() {
        for (ResponseError error : getErrors()) {
            if (UA_INSTANCE_ERROR.equals(error.getCode())) {
                return true;
            }
        }
        return false;
    }

    public ResponseError[] getErrors() {
        JSONArray errors = getParsedBodyData().optJSONArray("errors");
        ResponseError[] ret = new ResponseError[errors == null ? 0 : errors.length()];
        for (int i = 0; i < ret.length; i++) {
            JSONObject error = errors.optJSONObject(i);
            ret[i] = new ResponseError(error == null ? null : error.optString("code", null),
                    error == null ? null : error.optString("message", null));
        }
        return ret;
    }

    protected void logJSONParsingError(JSONException e) {
        logger.error(getClass().getSimpleName() + ": cannot parse backend response " + responseString, e);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status=" + httpStatusCode + ", body=" + responseString + "}";
    }

    public static class ResponseError {
        private final String code;
        private final String message;

        ResponseError(String code, String message) {
            this.code = code;
            this.message = message;
        }

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return code + ": " + message;
        }
    }
}
