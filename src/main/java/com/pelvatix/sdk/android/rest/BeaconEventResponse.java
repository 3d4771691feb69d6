package com.pelvatix.sdk.android.rest;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;

import org.json.JSONObject;

/**
 * The beacon bitplace in the body's "bitplace"; one with id 0 when the backend knows none.
 */
public class BeaconEventResponse extends BackendResponse {

    public BeaconBitplace getBeaconBitplace() {
        JSONObject json = getParsedBodyData().optJSONObject("bitplace");
        Bitplace bitplace = json == null ? null : Bitplace.fromJSONObject(json);
        return bitplace instanceof BeaconBitplace ? (BeaconBitplace) bitplace : new BeaconBitplace();
    }
}
