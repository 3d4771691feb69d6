/*
 * Runs the hotspot operations by wrapping each remote Advertisements call in a named Request that
 * is queued through the base interactor's submitRequest. Every method follows the same pattern:
 * build the Request, copy the priority and urgency onto it, attach the callback, then submit. When
 * the remote call finishes, dispatchResult hands the ServiceResult to that callback under the same
 * request name.
 */
package com.dratarel.modelmodule.response.hotspot;

import android.content.Context;

import com.dratarel.modelmodule.interactor.BaseInteractor;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.session.retailer.RetailerCountrySession;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.BeaconHotspots;
import com.dratarel.wsmodule.models.retailerservice.GeoHotspots;
import com.dratarel.wsmodule.models.retailerservice.HotspotActions;
import com.dratarel.wsmodule.remote.Advertisements;

public class HotspotServiceImpl extends BaseInteractor implements HotspotService {

	private Advertisements advertisements;
	
	public HotspotServiceImpl(Context context) {
		super(context);
		// One Advertisements client built from the context is shared by all three requests.
		advertisements = new Advertisements(context);
	}

	@Override
	public void getGeoHotspots(Priority priority, final Coordinate coordinate, final ResponseCallback responseCallback) {
		Request request = new Request("getNearGeoHotspots") {
			@Override
			public void run() {
				// The country id is read from the RetailerCountrySession singleton when the
				// request runs, not when it is created, so a country must be set by then.
				advertisements.getNearGeoHotspots(coordinate, RetailerCountrySession.getInstance().getCountry().getId(), new Response<GeoHotspots>() {
					@Override
					public void onFinished(ServiceResult<GeoHotspots> result) {
						// The name passed here matches the name the Request was created with
						// above.
						dispatchResult("getNearGeoHotspots", result, responseCallback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);		
	}
	
	@Override
	public void getBeaconHotspots(Priority priority, final ResponseCallback responseCallback) {
		Request request = new Request("getBeaconHotspots") {
			@Override
			public void run() {
				advertisements.getBeaconHotspots(new Response<BeaconHotspots>() {
					@Override
					public void onFinished(ServiceResult<BeaconHotspots> result) {
						dispatchResult("getBeaconHotspots", result, responseCallback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);	
	}

	@Override
	public void reachHotspot(Priority priority, final Integer hotspotId, final ResponseCallback responseCallback) {
		Request request = new Request("reachHotspot") {
			@Override
			public void run() {
				// hotspotId is passed on unchanged, so a null id reaches the remote call as null.
				advertisements.reachHotspot(hotspotId, new Response<HotspotActions>() {
					@Override
					public void onFinished(ServiceResult<HotspotActions> result) {
						dispatchResult("reachHotspot", result, responseCallback);
					}
				});
			}
		};
		request.setPriority(priority.getPriority());
		request.setCancelled(priority.isUrgent());
		request.setCallback(responseCallback);
		submitRequest(request);		
	}

}
