/*
 * Reads the hotspots near a coordinate, the beacon hotspots and the actions of a reached hotspot,
 * each through HotspotServiceImpl and standIn.callback. The retailer countries for "DE" are
 * fetched first, and the hotspot calls follow. Reaching a hotspot also leaves a row in the
 * server's hotspotReaches table, which the test checks at the end.
 */
package com.dratarel.modelmodule.response.hotspot;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.BeaconHotspots;
import com.dratarel.wsmodule.models.retailerservice.BusinessObjectType;
import com.dratarel.wsmodule.models.retailerservice.GeoHotspots;
import com.dratarel.wsmodule.models.retailerservice.HotspotActions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

import standin.StandInRule;

/** Geo and beacon hotspots of the retailer country, and a reached hotspot's actions, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HotspotServiceImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void hotspotsNearTheUserAndWhatReachingOneDoes() {
        Priority priority = new Priority(Priority.PRIORITY_ONE);
        // The countries call runs before HotspotServiceImpl is built, and its result is not used
        // directly.
        standIn.callback(c -> new RetailerCountryServiceImpl(standIn.context).getRetailerCountries(priority, "DE", c));
        HotspotServiceImpl hotspots = new HotspotServiceImpl(standIn.context);
        Coordinate here = new Coordinate();
        here.setLatitude(new BigDecimal("50.7350"));
        here.setLongitude(new BigDecimal("7.1010"));

        // Only one geo hotspot lies near this coordinate.
        GeoHotspots near = (GeoHotspots) standIn.callback(c -> hotspots.getGeoHotspots(priority, here, c));
        assertEquals(1, near.getHotspots().size());
        assertEquals("Bonn Zentrum", near.getHotspots().get(0).getName());
        // The farthest returned hotspot must be 0.071 km away within 0.005, that is, between 66
        // and 76 metres.
        assertEquals(0.071, near.getFarthestHotspotFromUserLocationKM().doubleValue(), 0.005);

        BeaconHotspots beacons = (BeaconHotspots) standIn.callback(c -> hotspots.getBeaconHotspots(priority, c));
        assertEquals("f7826da6-4fa2-4e98-8024-bc5b71e0893e", beacons.get(0).getBeaconUUID());

        // Reaching hotspot 901 returns its actions; the first is a campaign coupon and the second
        // points at business object 201.
        HotspotActions actions = (HotspotActions) standIn.callback(c -> hotspots.reachHotspot(priority, 901, c));
        assertEquals(BusinessObjectType.CAMPAIGN_COUPON, actions.get(0).getBusinessObjectType());
        assertEquals(Integer.valueOf(201), actions.get(1).getBusinessObjectId());
        // The no-argument find reads a row from hotspotReaches, which should hold id "901".
        assertEquals("901", standIn.server.store().table("hotspotReaches").find().get("hotspotId"));
    }
}
