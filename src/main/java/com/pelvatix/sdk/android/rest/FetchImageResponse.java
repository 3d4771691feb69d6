package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import org.json.JSONException;
import org.slf4j.Logger;

public class FetchImageResponse extends BackendResponse{

    static final Logger logger = DiagnosticsManager.getTextLogger(FetchImageResponse.class);

    private long imageId;

    void setImageId(long imageId) {
        this.imageId = imageId;
    }

    /**
     * Returns the base-64 encoded image data.
     * @return The fetched image, or the empty string if none has been fetched.
     */
    public String getBase64EncodedImage(){
        String ret;
        try {
            ret = getParsedBodyData().getString("imageBase64");
        } catch (JSONException e) {
            logJSONParsingError(e);
            ret = null;
        }
        // A parsing failure and a null value both end up as "", so this never returns null.
        if (ret == null){
            ret = "";
        }
        return ret;
    }
}
