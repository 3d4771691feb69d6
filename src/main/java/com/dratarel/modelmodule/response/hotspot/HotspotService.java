/*
 * Declares the asynchronous hotspot operations: listing geo hotspots near a coordinate, listing
 * beacon hotspots, and reporting that a hotspot was reached. Each is scheduled with a Priority and
 * answered through a ResponseCallback.
 */
package com.dratarel.modelmodule.response.hotspot;

import com.dratarel.modelmodule.service.ModelService;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.BeaconHotspots;
import com.dratarel.wsmodule.models.retailerservice.GeoHotspots;
import com.dratarel.wsmodule.models.retailerservice.HotspotActions;

public interface HotspotService extends ModelService {

	public void getGeoHotspots(Priority priority, Coordinate coordinate, ResponseCallback<GeoHotspots> responseCallback);
	
	public void getBeaconHotspots(Priority priority, ResponseCallback<BeaconHotspots> responseCallback);
	
	/**
	 * Answers with the HotspotActions the service returns for the reached hotspot.
	 */
	public void reachHotspot(Priority priority, Integer hotspotId, ResponseCallback<HotspotActions> responseCallback);
		
}
