package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;

/**
 * A request to the SDK's REST backend: a path under the base URL, a JSON body (POST) or query
 * parameters (GET), and the session access token that identifies the install.
 */
public abstract class BackendRequest {

    private static final Logger logger = DiagnosticsManager.getTextLogger(BackendRequest.class);

    static final String SESSION_ACCESS_TOKEN_KEY = "sessionAccessToken";

    public enum Method {
        GET, POST
    }

    private final String baseUrlString;
    private String sessionAccessToken;

    protected BackendRequest(String baseUrlString) {
        this.baseUrlString = baseUrlString;
    }

    public abstract Method getMethod();

    protected abstract String getEndPointPath();

    /**
     * The JSON body of a POST request; null for a GET request.
     */
    protected abstract JSONObject generateRequestData() throws JSONException;

    public abstract BackendResponse getCorrespondingResponseInstance();

    /**
     * Query parameters appended to the URL; none unless a request says otherwise.
     */
    protected Map<String, String> getQueryParameters() {
        return null;
    }

    public Map<String, String> getExtraHeaders() {
        return Collections.emptyMap();
    }

    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    public String getSessionAccessToken() {
        return sessionAccessToken;
    }

    public void setSessionAccessToken(String sessionAccessToken) {
        this.sessionAccessToken = sessionAccessToken;
    }

    protected JSONObject requestDataWithSessionAccessToken() throws JSONException {
        JSONObject ret = new JSONObject();
        ret.putOpt(SESSION_ACCESS_TOKEN_KEY, sessionAccessToken);
        return ret;
    }

    protected Map<String, String> queryParametersWithSessionAccessToken() {
        Map<String, String> ret = new HashMap<>(1);
        if (sessionAccessToken != null) {
            ret.put(SESSION_ACCESS_TOKEN_KEY, sessionAccessToken);
        }
        return ret;
    }

    /**
     * The base URL, the end point path (one slash between them) and the query string.
     */
    public URL getURL() {
        String path = getEndPointPath();
        if (baseUrlString.endsWith("/") && path.startsWith("/")) {
            path = path.substring(1);
        }
        StringBuilder url = new StringBuilder(baseUrlString).append(path);
        Map<String, String> parameters = getQueryParameters();
        if (parameters != null && !parameters.isEmpty()) {
            char separator = '?';
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                url.append(separator).append(encode(parameter.getKey())).append('=').append(encode(parameter.getValue()));
                separator = '&';
            }
        }
        try {
            return new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new IllegalStateException("Malformed backend URL: " + url, e);
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The request body: the JSON data as text, or "" when there is none.
     */
    public String getBody() {
        try {
            JSONObject data = generateRequestData();
            return data == null ? "" : data.toString();
        } catch (JSONException e) {
            logger.error("Cannot build request body of " + getClass().getSimpleName(), e);
            return "";
        }
    }

    public int getBodyLength() {
        return getBody().length();
    }

    public static String extractSessionAccessTokenFromRequestBody(String body) throws JSONException {
        return new JSONObject(body).getString(SESSION_ACCESS_TOKEN_KEY);
    }

    @Override
    public String toString() {
        return getMethod() + " " + getURL() + " " + getBody();
    }
}
