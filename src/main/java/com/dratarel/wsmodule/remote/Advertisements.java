/*
 * Gives callers a small entry point for hotspot queries, passing each request and its Response
 * callback straight to a RetailerService built from the Context given at construction.
 */
package com.dratarel.wsmodule.remote;

import android.content.Context;

import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.BeaconHotspots;
import com.dratarel.wsmodule.models.retailerservice.GeoHotspots;
import com.dratarel.wsmodule.models.retailerservice.HotspotActions;

public class Advertisements {

    private RetailerService retailerService;

    public Advertisements(Context context) {
        // One RetailerService is created for each Advertisements object and reused by all three
        // methods.
        this.retailerService = new RetailerService(context);
    }

    public void getNearGeoHotspots(Coordinate coordinate, Integer radius, Response<GeoHotspots> response) {
        this.retailerService.getNearGeoHotspots(coordinate, radius, response);
    }

    public void getBeaconHotspots(Response<BeaconHotspots> response) {
        this.retailerService.getBeaconHotspots(response);
    }

    public void reachHotspot(Integer hotspotId, Response<HotspotActions> response) {
        this.retailerService.reachHotspot(hotspotId, response);
    }
}
