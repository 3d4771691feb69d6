/*
 * Turns the body's bitplace object into a Bitplace, using the id set through setBitplaceId when
 * the body carries none.
 */
package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.Bitplace;

import org.json.JSONObject;

/**
 * The bitplace in the body's "bitplace"; null when there is none.
 */
public class FetchBitplaceResponse extends BackendResponse {

    private long bitplaceId;

    void setBitplaceId(long bitplaceId) {
        this.bitplaceId = bitplaceId;
    }

    public Bitplace getBitplace() {
        JSONObject json = getParsedBodyData().optJSONObject("bitplace");
        if (json == null) {
            return null;
        }
        Bitplace bitplace = Bitplace.fromJSONObject(json);
        // An id of 0 counts as absent. Example: a parsed id of 0 becomes 42 after
        // setBitplaceId(42) was called.
        if (bitplace.getId() == 0) {
            bitplace.setId(bitplaceId);
        }
        return bitplace;
    }
}
