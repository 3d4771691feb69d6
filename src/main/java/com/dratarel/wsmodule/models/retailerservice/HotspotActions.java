package com.dratarel.wsmodule.models.retailerservice;

import com.dratarel.wsmodule.core.ExtendedSoapSerializationEnvelope;

/**
 * The actions a reached hotspot triggers (answer of reachHotspot).
 */
public class HotspotActions extends Actions {

    public HotspotActions() {
    }

    public HotspotActions(Object objs, ExtendedSoapSerializationEnvelope envelope) {
        super(objs, envelope);
    }
}
