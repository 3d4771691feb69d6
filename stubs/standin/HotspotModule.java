// Stand-in backend's hotspots of the retailer service: geo hotspots near a coordinate, beacon hotspots, and the actions of a reached hotspot.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables (library-data.xml): {@code hotspots} (id, retailerSubsidiaryCountryId, name, a geo hotspot's
 * gpsLatitude/gpsLongitude/radius/radiusUnit or a beacon hotspot's beaconUUID and protocol versions)
 * and {@code hotspotActions} (hotspotId, businessObjectType, businessObjectId, messageText).
 * getNearGeoHotspots answers the geo hotspots within radius km of the coordinate, nearest first, with
 * the distance of the farthest; reachHotspot records the registration's visit in {@code hotspotReaches}.
 */
public class HotspotModule implements StandInServer.Module {

    private static final String[] FIELDS = {"id", "retailerSubsidiaryCountryId", "name", "gpsLongitude", "gpsLatitude",
            "beaconUUID", "beaconProtocolMinVersion", "beaconProtocolMaxVersion", "radius", "radiusUnit"};

    @Override
    public void install(final StandInServer server) {
        final Store.Table hotspots = server.store().table("hotspots", server.seed("hotspots"));
        final Store.Table actions = server.store().table("hotspotActions", server.seed("hotspotActions"));

        server.soap("getNearGeoHotspots", call -> {
            call.registration();
            double latitude = Double.parseDouble(required(call, "coordinate/latitude"));
            double longitude = Double.parseDouble(required(call, "coordinate/longitude"));
            double radius = Content.number(call, "radius", 0);
            Map<Map<String, String>, Double> near = new LinkedHashMap<>();
            for (Map<String, String> hotspot : hotspots.findAll()) {
                if (hotspot.get("gpsLatitude") != null) {
                    double distance = ShopsModule.distanceKm(latitude, longitude, Double.parseDouble(hotspot.get("gpsLatitude")),
                            Double.parseDouble(hotspot.get("gpsLongitude")));
                    if (distance <= radius) {
                        near.put(hotspot, distance);
                    }
                }
            }
            List<Map<String, String>> found = new ArrayList<>(near.keySet());
            found.sort(Comparator.comparing(near::get));
            List<String> list = new ArrayList<>();
            for (Map<String, String> hotspot : found) {
                list.add(Soap.node("hotspot", Content.leaves(hotspot, FIELDS)));
            }
            return Soap.node("geoHotspots", found.isEmpty() ? "" : Soap.leaf("farthestHotspotFromUserLocationKM",
                    String.format(Locale.ROOT, "%.3f", near.get(found.get(found.size() - 1)))), Soap.node("hotspots", list));
        });

        server.soap("getBeaconHotspots", call -> {
            call.registration();
            StringBuilder list = new StringBuilder();
            for (Map<String, String> hotspot : hotspots.findAll()) {
                if (hotspot.get("beaconUUID") != null) {
                    list.append(Soap.node("beaconHotspots", Content.leaves(hotspot, FIELDS)));
                }
            }
            return list.toString();
        });

        server.soap("reachHotspot", call -> {
            Map<String, String> registration = call.registration();
            String hotspotId = call.text("hotspotId");
            if (hotspotId == null || hotspots.find("id", hotspotId) == null) {
                throw new Soap.Fault("Unknown hotspot " + hotspotId, "InvalidInputException");
            }
            Map<String, String> reach = new LinkedHashMap<>();
            reach.put("hotspotId", hotspotId);
            reach.put("username", registration.get("username"));
            reach.put("time", String.valueOf(System.currentTimeMillis()));
            server.store().table("hotspotReaches").add(reach);
            StringBuilder list = new StringBuilder();
            for (Map<String, String> action : actions.findAll("hotspotId", hotspotId)) {
                list.append(Soap.node("action", Content.leaves(action, "businessObjectType", "businessObjectId", "messageText")));
            }
            return list.toString();
        });
    }

    private static String required(Soap.Call call, String path) throws Soap.Fault {
        String value = call.text(path);
        if (value == null || value.isEmpty()) {
            throw new Soap.Fault(path + " is missing", "InvalidInputException");
        }
        return value;
    }
}
