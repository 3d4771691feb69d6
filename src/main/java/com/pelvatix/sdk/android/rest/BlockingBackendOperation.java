/*
 * Sends one BackendRequest over an HttpURLConnection and fills in the response object that the
 * request itself supplies. The Factory creates operations that carry the SDK version and UA
 * release headers. execute opens the connection, sets the method and headers, and writes the body
 * for POST. It then stores the status code and reads the whole body as UTF-8 text into that
 * response. The response and any IOException are kept in fields, so getLastError, getResponse and
 * isSuccessful describe the most recent execute call, and concurrent calls would overwrite each
 * other's state.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.Map;

import org.slf4j.Logger;

/**
 * To be used synchronously from one thread at a time only.
 */
public class BlockingBackendOperation {

    private static final Logger logger = DiagnosticsManager.getTextLogger(BlockingBackendOperation.class);

    /**
     * Hands out operations through an instance method, because the constructor is protected and
     * cannot be called from outside the package or subclasses.
     */
    public static class Factory {
        public BlockingBackendOperation makeBlockingBackendOperation(final String userAgent,
                                                                     final long sdkVersion,
                                                                     final String uaRelease) {
            return new BlockingBackendOperation(userAgent, sdkVersion, uaRelease);
        }
    }

    /**
     * Cleared at the start of each execute and set only when an I/O step throws; the response may
     * then be only partly filled, for example with a status code but no body.
     */
    private IOException lastError;
    private BackendResponse response;
    private String userAgent;
    private long sdkVersion;
    private String uaRelease;

    protected BlockingBackendOperation(final String userAgent,
                                       final long sdkVersion,
                                       final String uaRelease){
        this.userAgent = userAgent;
        this.sdkVersion = sdkVersion;
        this.uaRelease = uaRelease;
    }

    public Exception getLastError(){
        return lastError;
    }

    public BackendResponse getResponse(){
        return response;
    }

    public BackendResponse execute(final BackendRequest request){
        // Both fields are reset first so that a previous call's error or response never carries
        // over. The response object comes from the request, so each request type decides which
        // response subclass holds the result.
        lastError = null;
        response = request.getCorrespondingResponseInstance();
        HttpURLConnection urlConnection = null;
        final long t0 = System.nanoTime();
        logger.debug("Executing request: "+request.toString());
        try {
            urlConnection = (HttpURLConnection) request.getURL().openConnection();

            final BackendRequest.Method method = request.getMethod();
            // Only POST enables output; a GET sends no body, so anything it needs must already be
            // in the URL returned by getURL.
            urlConnection.setDoOutput(method == BackendRequest.Method.POST);
            urlConnection.setRequestMethod(method.name());

            urlConnection.setRequestProperty(Header.CONTENT_TYPE.getKey(), request.getContentType());
            urlConnection.setRequestProperty(Header.SDK_VERSION.getKey(), String.valueOf(sdkVersion));

            urlConnection.setRequestProperty(Header.UA_RELEASE.getKey(), uaRelease);
            final String sessionAccessToken = request.getSessionAccessToken();
            // The token header is always sent, and a missing token becomes the empty string.
            urlConnection.setRequestProperty(Header.SESSION_ACCESS_TOKEN.getKey(),
                    sessionAccessToken == null ? "" : sessionAccessToken);
            final Map<String,String> extraHeaders = request.getExtraHeaders();
            // Extra headers are applied after the fixed ones, and setRequestProperty replaces
            // earlier values, so an extra header with the same key overrides a fixed header.
            for (final String headerKey : extraHeaders.keySet()){
                urlConnection.setRequestProperty(headerKey, extraHeaders.get(headerKey));
            }

            // write the "request body", which is empty for GET requests:
            if (method == BackendRequest.Method.POST) {
                OutputStreamWriter wr = null;
                try {
                    wr = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
                    // Writes the first getBodyLength characters of the body. The finally block
                    // closes the writer even if writing fails, and the exception still reaches the
                    // outer catch.
                    wr.write(request.getBody(), 0, request.getBodyLength());
                    wr.flush();
                } finally {
                    if (wr != null) {
                        wr.close();
                    }
                }
            }

            // The status is stored before the body is read, so it is kept even when getInputStream
            // later throws, as HttpURLConnection does for error statuses.
            response.setHttpStatusCode(urlConnection.getResponseCode());

            // read the response body:
            final StringBuilder sb = new StringBuilder(512);
            InputStreamReader rd = null;
            try{
                // Reads in 512-character chunks until read returns -1; for example, a
                // 1200-character body arrives as 512, 512 and 176.
                final char[] buffer = new char[512];
                rd = new InputStreamReader(urlConnection.getInputStream(),"UTF-8");
                int read;
                while ((read = rd.read(buffer,0,buffer.length)) != -1) {
                    sb.append(buffer, 0, read);
                }
            }finally {
                if (rd != null){
                    rd.close();
                }
            }
            response.setResponseString(sb.toString());

            final long t1 = System.nanoTime();
            final long time = t1 - t0;
            // Converts the nanosecond difference to milliseconds; for example, 2,500,000 ns is
            // logged as "2.50 ms".
            logger.debug(String.format("Request completed in %.2f ms. Response: %s", ((double)time)/1.0E6, response.toString()));
        } catch (final IOException e) {
            // The IOException is not rethrown: callers find it through getLastError, and execute
            // still returns the response. Unchecked exceptions are not caught here and propagate
            // to the caller.
            lastError = e;
        }finally {
            if (urlConnection != null){
                // The connection is released on every path, including failures.
                urlConnection.disconnect();
            }
        }
        // Failures are logged only after cleanup, so the log covers both I/O errors and responses
        // the backend marked as unsuccessful.
        if (!isSuccessful()){
            logBackendError();
        }
        return response;
    }

    /**
     * Returns "true" iff the lastError, as returned by getLastError(), is null and
     * the response, as returned by getResponse(), indicates that it is successful
     * also in terms of the JSON data structure.
     * @return true if successful, otherwise false.
     */
    public boolean isSuccessful(){
        return getLastError() == null && getResponse().isResponseSuccessful();
    }

    private void logBackendError() {

        // The error picked for the log is the I/O exception if there is one, otherwise the first
        // parsed response error, otherwise a placeholder text.
        Object error = getLastError();
        if (error == null) {
            BackendResponse.ResponseError[] respErrors = getResponse().getErrors();
            error = respErrors != null && respErrors.length > 0 ?
                    respErrors[0] : "[no parsed errors]";
        }

        logger.error("Backend Operation Error: " + error);

    }
}
