// Stand-in backend's part for the location SDK: its REST/JSON API under /sdk/ (installs, regions, events, inbox, tags, images).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The SDK's backend (base URL {@code http://127.0.0.1:<port>/sdk/}). Seed sections (sdk-data.xml):
 * {@code sdkApplications} (customerId, secret), {@code sdkBitplaces} (a circle, or a beacon with
 * proximityUUID/major/minor), {@code sdkCampaigns} (the message an install gets on entering a
 * bitplace), {@code sdkTagTypes}, {@code sdkTags}, {@code sdkImages}. Runtime tables: {@code sdkInstalls},
 * {@code sdkEvents}, {@code sdkInbox}. Every answer is HTTP 200 with a JSON object; a refused request
 * carries {@code "errors": [{code, message}]}, an unknown session the code UA_INSTANCE_ERROR.
 */
public class SdkModule implements StandInServer.Module {

    static final String PATH = "/sdk/";
    private static final int GEO = 1;
    private static final int BEACON = 2;

    private StandInServer server;

    @Override
    public void install(StandInServer server) {
        this.server = server;
        server.store().table("sdkApplications", server.seed("sdkApplications"));
        server.store().table("sdkBitplaces", server.seed("sdkBitplaces"));
        server.store().table("sdkCampaigns", server.seed("sdkCampaigns"));
        server.store().table("sdkTagTypes", server.seed("sdkTagTypes"));
        server.store().table("sdkTags", server.seed("sdkTags"));
        server.store().table("sdkImages", server.seed("sdkImages"));
        server.handle(PATH, new Handler());
    }

    private Store.Table table(String name) {
        return server.store().table(name);
    }

    /** A refusal the client reads from "errors". */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath().substring(PATH.length());
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            Map<String, Object> answer;
            try {
                Map<String, Object> request = request(exchange);
                answer = dispatch(path, request, exchange);
                if (answer == null) {
                    StandInServer.send(exchange, 404, "text/plain", ("no SDK operation " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } catch (Refusal refusal) {
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("code", refusal.code);
                error.put("message", refusal.getMessage());
                answer = new LinkedHashMap<>();
                answer.put("errors", Collections.singletonList(error));
            } catch (IllegalArgumentException | ClassCastException e) {
                StandInServer.send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            StandInServer.send(exchange, 200, "application/json; charset=utf-8",
                    SdkJson.write(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON body of a POST, or the query parameters of a GET. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> request(HttpExchange exchange) throws IOException {
        Map<String, Object> request = new LinkedHashMap<>(StandInServer.query(exchange));
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = new String(StandInServer.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (!text.isEmpty()) {
                request.putAll((Map<String, Object>) SdkJson.parse(text));
            }
        }
        return request;
    }

    private Map<String, Object> dispatch(String path, Map<String, Object> request, HttpExchange exchange) throws Refusal {
        if (path.equals("uam/registerUA")) {
            return registerUA(request, exchange.getRequestHeaders().getFirst("Authorization"));
        }
        Map<String, String> install = install(request, exchange.getRequestHeaders().getFirst("X-Session-Access-Token"));
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (path) {
            case "uam/getPelvatixApplicationToken":
                answer.put("pelvatixApplicationToken", install.get("applicationToken"));
                return answer;
            case "uam/confirmPushNotification":
                install.put("pushToken", text(request, "deviceToken"));
                return answer;
            case "uam/customerUaPreferenceSettings": {
                Map<String, Object> settings = new LinkedHashMap<>();
                settings.put("uaReleaseId", install.get("releaseId"));
                settings.put("pushEnabled", String.valueOf(install.get("pushToken") != null));
                settings.put("channelPreferences", preferences(install));
                answer.put("settings", settings);
                return answer;
            }
            case "uam/retrieveChannelPreferences":
                answer.put("preferences", preferences(install));
                answer.put("tagList", tags(ids(install.get("channelTags"))));
                return answer;
            case "uam/storeChannelPreferences": {
                install.put("channelPreferences", text(request, "preferences"));
                List<Long> tagIds = new ArrayList<>();
                for (Object tag : list(request, "tagList")) {
                    tagIds.add(number(((Map<?, ?>) tag).get("id")).longValue());
                }
                install.put("channelTags", join(tagIds));
                return answer;
            }
            case "bm/getTrackingRegion": {
                double latitude = number(request.get("latitude")).doubleValue();
                double longitude = number(request.get("longitude")).doubleValue();
                double radius = number(request.get("radius")).doubleValue();
                int types = number(request.get("bitplaceTypes")).intValue();
                Map<String, Object> region = new LinkedHashMap<>();
                region.put("latitude", latitude);
                region.put("longitude", longitude);
                region.put("radius", radius);
                region.put("geoPelvatix", (types & GEO) != 0
                        ? bitplacesWithin(latitude, longitude, radius, false, null) : new ArrayList<>());
                region.put("beaconPelvatix", (types & BEACON) != 0
                        ? bitplacesWithin(latitude, longitude, radius, true, null) : new ArrayList<>());
                answer.put("trackingRegion", region);
                return answer;
            }
            case "bm/getPelvatixWithinRegion": {
                double latitude = number(request.get("latitude")).doubleValue();
                double longitude = number(request.get("longitude")).doubleValue();
                double radius = number(request.get("radius")).doubleValue();
                int types = number(request.get("bitplaceTypes")).intValue();
                Set<Long> tagIds = request.containsKey("tagIdes") ? new LinkedHashSet<Long>() : null;
                for (Object id : list(request, "tagIdes")) {
                    tagIds.add(number(id).longValue());
                }
                List<Map<String, Object>> pelvatix = new ArrayList<>();
                if ((types & GEO) != 0) {
                    pelvatix.addAll(bitplacesWithin(latitude, longitude, radius, false, tagIds));
                }
                if ((types & BEACON) != 0) {
                    pelvatix.addAll(bitplacesWithin(latitude, longitude, radius, true, tagIds));
                }
                answer.put("pelvatix", pelvatix);
                return answer;
            }
            case "bm/reportBitplaceEvent":
                reportEvent(install, request);
                return answer;
            case "bm/getBeaconUUIDs": {
                Set<String> uuids = new LinkedHashSet<>();
                for (Map<String, String> bitplace : table("sdkBitplaces").findAll()) {
                    if (bitplace.get("proximityUUID") != null) {
                        uuids.add(bitplace.get("proximityUUID"));
                    }
                }
                answer.put("beaconUUIDs", new ArrayList<>(uuids));
                return answer;
            }
            case "bm/getBeaconBitplace": {
                for (Map<String, String> bitplace : table("sdkBitplaces").findAll()) {
                    if (text(request, "proximityUUID").equalsIgnoreCase(String.valueOf(bitplace.get("proximityUUID")))
                            && sameNumber(request.get("major"), bitplace.get("major"))
                            && sameNumber(request.get("minor"), bitplace.get("minor"))) {
                        answer.put("bitplace", bitplaceJson(bitplace));
                    }
                }
                return answer;
            }
            case "bm/readBitplace": {
                Map<String, String> bitplace = table("sdkBitplaces").find("id", text(request, "id"));
                if (bitplace == null) {
                    throw new Refusal("BITPLACE_NOT_FOUND", "no bitplace " + text(request, "id"));
                }
                answer.put("bitplace", bitplaceJson(bitplace));
                return answer;
            }
            case "bm/createBitplace": {
                Map<String, String> bitplace = new LinkedHashMap<>();
                copyBitplace(request, bitplace);
                bitplace.put("owner", install.get("id"));
                answer.put("id", Long.parseLong(table("sdkBitplaces").add(bitplace).get("id")));
                return answer;
            }
            case "bm/updateBitplace": {
                Map<String, String> bitplace = table("sdkBitplaces").find("id", text(request, "id"), "owner", install.get("id"));
                if (bitplace == null) {
                    throw new Refusal("BITPLACE_NOT_FOUND", "no bitplace " + text(request, "id") + " of this install");
                }
                copyBitplace(request, bitplace);
                return answer;
            }
            case "mes/getInbox":
                answer.put("messages", inbox(install, request));
                return answer;
            case "mes/getInboxMessageCount": {
                int total = 0;
                int unread = 0;
                for (Map<String, String> message : table("sdkInbox").findAll("uaInstanceId", install.get("id"))) {
                    if (!"Deleted".equals(message.get("status"))) {
                        total++;
                        unread += "Unread".equals(message.get("status")) ? 1 : 0;
                    }
                }
                answer.put("totalMessageCount", total);
                answer.put("unreadMessageCount", unread);
                return answer;
            }
            case "mes/getMessage": {
                Map<String, String> message = table("sdkInbox").find("id", text(request, "messageId"), "uaInstanceId", install.get("id"));
                if (message == null || "Deleted".equals(message.get("status"))) {
                    throw new Refusal("MESSAGE_NOT_FOUND", "no message " + text(request, "messageId"));
                }
                message.put("status", "Read");
                answer.put("message", messageJson(message));
                return answer;
            }
            case "mes/setInboxStatus": {
                String status = text(request, "status");
                if (!status.equals("Read") && !status.equals("Unread") && !status.equals("Deleted")) {
                    throw new Refusal("INVALID_STATUS", "unknown status " + status);
                }
                List<Map<String, String>> messages = request.containsKey("messageId")
                        ? table("sdkInbox").findAll("id", text(request, "messageId"), "uaInstanceId", install.get("id"))
                        : table("sdkInbox").findAll("uaInstanceId", install.get("id"));
                if (messages.isEmpty() && request.containsKey("messageId")) {
                    throw new Refusal("MESSAGE_NOT_FOUND", "no message " + text(request, "messageId"));
                }
                for (Map<String, String> message : messages) {
                    message.put("status", status);
                }
                return answer;
            }
            case "um/getImage": {
                Map<String, String> image = table("sdkImages").find("id", text(request, "imageId"));
                if (image == null) {
                    throw new Refusal("IMAGE_NOT_FOUND", "no image " + text(request, "imageId"));
                }
                answer.put("imageBase64", image.get("base64"));
                return answer;
            }
            case "tm/getTagTypes": {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map<String, String> type : table("sdkTagTypes").findAll()) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("id", Long.parseLong(type.get("id")));
                    json.put("name", type.get("name"));
                    types.add(json);
                }
                answer.put("tagTypes", types);
                return answer;
            }
            case "tm/getTagsByTagType": {
                List<Long> ids = new ArrayList<>();
                for (Map<String, String> tag : table("sdkTags").findAll("tagTypeId", text(request, "tagTypeId"))) {
                    ids.add(Long.parseLong(tag.get("id")));
                }
                answer.put("tags", tags(ids));
                return answer;
            }
            case "tm/getTagIdsByTags": {
                List<Long> ids = new ArrayList<>();
                for (Object name : list(request, "tagNames")) {
                    Map<String, String> tag = table("sdkTags").find("name", String.valueOf(name), "tagTypeId", text(request, "tagTypeId"));
                    if (tag != null) {
                        ids.add(Long.parseLong(tag.get("id")));
                    }
                }
                answer.put("tagIds", ids);
                return answer;
            }
            case "tm/getTagsByPelvatix": {
                List<Map<String, Object>> entries = new ArrayList<>();
                for (Object id : list(request, "bitplaceIds")) {
                    Map<String, String> bitplace = table("sdkBitplaces").find("id", String.valueOf(number(id).longValue()));
                    if (bitplace != null) {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        entry.put("bitplaceId", number(id).longValue());
                        entry.put("tags", tags(ids(bitplace.get("tagIds"))));
                        entries.add(entry);
                    }
                }
                answer.put("tagsByBitplace", entries);
                return answer;
            }
            default:
                return null;
        }
    }

    /**
     * Registers an install of an application whose customer id and secret come in the Basic
     * Authorization header; a known uaInstanceId is registered again with new tokens.
     */
    private Map<String, Object> registerUA(Map<String, Object> request, String authorization) throws Refusal {
        String credentials = "";
        if (authorization != null && authorization.startsWith("Basic ")) {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        }
        int colon = credentials.indexOf(':');
        Map<String, String> application = colon < 0 ? null : table("sdkApplications").find(
                "customerId", credentials.substring(0, colon), "secret", credentials.substring(colon + 1));
        if (application == null) {
            throw new Refusal("AUTHENTICATION_FAILED", "unknown customer id or secret");
        }
        if (text(request, "pushToken").isEmpty() || text(request, "advertisingId").isEmpty()) {
            throw new Refusal("INVALID_REQUEST", "pushToken and advertisingId are required");
        }
        Map<String, String> install = text(request, "uaInstanceId").isEmpty() ? null
                : table("sdkInstalls").find("id", text(request, "uaInstanceId"), "customerId", application.get("customerId"));
        if (install == null) {
            install = table("sdkInstalls").add(new LinkedHashMap<String, String>());
            install.put("customerId", application.get("customerId"));
        }
        install.put("releaseId", text(request, "uaReleaseId"));
        install.put("pushToken", text(request, "pushToken"));
        install.put("advertisingId", text(request, "advertisingId"));
        install.put("sessionToken", UUID.randomUUID().toString());
        install.put("applicationToken", "app-" + application.get("customerId") + "-" + install.get("id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("uaInstanceId", install.get("id"));
        answer.put("sessionAccessToken", install.get("sessionToken"));
        answer.put("pelvatixApplicationToken", install.get("applicationToken"));
        return answer;
    }

    /** The install whose session token the request carries (body, query or header). */
    private Map<String, String> install(Map<String, Object> request, String header) throws Refusal {
        String token = text(request, "sessionAccessToken");
        if (token.isEmpty() && header != null) {
            token = header;
        }
        Map<String, String> install = token.isEmpty() ? null : table("sdkInstalls").find("sessionToken", token);
        if (install == null) {
            throw new Refusal("UA_INSTANCE_ERROR", "unknown session");
        }
        return install;
    }

    /**
     * Stores the event; entering a bitplace puts its campaign messages into the install's inbox,
     * each campaign once.
     */
    private void reportEvent(Map<String, String> install, Map<String, Object> request) throws Refusal {
        String eventType = text(request, "eventType");
        if (!eventType.equals("BitplaceIN") && !eventType.equals("BitplaceOUT")) {
            throw new Refusal("INVALID_EVENT", "unknown event type " + eventType);
        }
        String bitplaceId = String.valueOf(number(request.get("bitplaceId")).longValue());
        Map<String, String> event = new LinkedHashMap<>();
        event.put("uaInstanceId", install.get("id"));
        event.put("eventType", eventType);
        event.put("bitplaceId", bitplaceId);
        event.put("latitude", text(request, "latitude"));
        event.put("longitude", text(request, "longitude"));
        event.put("timestamp", text(request, "timestamp"));
        table("sdkEvents").add(event);
        if (eventType.equals("BitplaceIN")) {
            for (Map<String, String> campaign : table("sdkCampaigns").findAll("bitplaceId", bitplaceId)) {
                if (table("sdkInbox").find("uaInstanceId", install.get("id"), "campaignId", campaign.get("id")) == null) {
                    Map<String, String> message = new LinkedHashMap<>();
                    message.put("uaInstanceId", install.get("id"));
                    message.put("campaignId", campaign.get("id"));
                    message.put("bitplaceId", bitplaceId);
                    message.put("subject", campaign.get("subject"));
                    message.put("body", campaign.get("body"));
                    message.put("status", "Unread");
                    message.put("created", String.valueOf(System.currentTimeMillis()));
                    table("sdkInbox").add(message);
                }
            }
        }
    }

    /** The install's messages that are not deleted, newest (or nearest) first, one page of them. */
    private List<Map<String, Object>> inbox(Map<String, String> install, Map<String, Object> request) {
        List<Map<String, String>> messages = new ArrayList<>();
        for (Map<String, String> message : table("sdkInbox").findAll("uaInstanceId", install.get("id"))) {
            if (!"Deleted".equals(message.get("status"))) {
                messages.add(message);
            }
        }
        if ("DISTANCE".equals(text(request, "sortType")) && request.containsKey("latitude")) {
            final double latitude = number(request.get("latitude")).doubleValue();
            final double longitude = number(request.get("longitude")).doubleValue();
            Collections.sort(messages, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> a, Map<String, String> b) {
                    return Double.compare(distanceToBitplace(a, latitude, longitude), distanceToBitplace(b, latitude, longitude));
                }
            });
        } else {
            Collections.sort(messages, new Comparator<Map<String, String>>() {
                @Override
                public int compare(Map<String, String> a, Map<String, String> b) {
                    return Long.compare(Long.parseLong(b.get("created")), Long.parseLong(a.get("created")));
                }
            });
        }
        int start = request.containsKey("paginationStart") ? number(request.get("paginationStart")).intValue() : 0;
        int count = request.containsKey("paginationCount") ? number(request.get("paginationCount")).intValue() : messages.size();
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = Math.max(start, 0); i < messages.size() && page.size() < count; i++) {
            page.add(messageJson(messages.get(i)));
        }
        return page;
    }

    private double distanceToBitplace(Map<String, String> message, double latitude, double longitude) {
        Map<String, String> bitplace = table("sdkBitplaces").find("id", message.get("bitplaceId"));
        return bitplace == null ? Double.MAX_VALUE : distance(latitude, longitude,
                Double.parseDouble(bitplace.get("latitude")), Double.parseDouble(bitplace.get("longitude")));
    }

    /** Bitplaces of one kind whose centre lies within the circle, optionally with one of the tags. */
    private List<Map<String, Object>> bitplacesWithin(double latitude, double longitude, double radius, boolean beacons,
                                                      Set<Long> tagIds) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, String> bitplace : table("sdkBitplaces").findAll()) {
            if ((bitplace.get("proximityUUID") != null) != beacons) {
                continue;
            }
            double d = distance(latitude, longitude, Double.parseDouble(bitplace.get("latitude")),
                    Double.parseDouble(bitplace.get("longitude")));
            if (d <= radius && (tagIds == null || !Collections.disjoint(tagIds, ids(bitplace.get("tagIds"))))) {
                found.add(bitplaceJson(bitplace));
            }
        }
        return found;
    }

    private static Map<String, Object> bitplaceJson(Map<String, String> bitplace) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (String field : new String[]{"foreignId", "name", "description", "address", "url", "status", "proximityUUID"}) {
            if (bitplace.get(field) != null) {
                json.put(field, bitplace.get(field));
            }
        }
        json.put("id", Long.parseLong(bitplace.get("id")));
        for (String field : new String[]{"latitude", "longitude", "radius"}) {
            json.put(field, bitplace.get(field) == null ? 0.0 : Double.parseDouble(bitplace.get(field)));
        }
        for (String field : new String[]{"imageId", "major", "minor"}) {
            if (bitplace.get(field) != null) {
                json.put(field, Long.parseLong(bitplace.get(field)));
            }
        }
        json.put("tagIds", ids(bitplace.get("tagIds")));
        json.put("detailLevel", "FULL");
        return json;
    }

    private static void copyBitplace(Map<String, Object> request, Map<String, String> bitplace) {
        for (String field : new String[]{"foreignId", "name", "description", "address", "url", "status",
                "latitude", "longitude", "radius", "proximityUUID", "major", "minor", "imageId"}) {
            if (request.get(field) != null) {
                Object value = request.get(field);
                bitplace.put(field, value instanceof Double && ((Double) value) == Math.rint((Double) value)
                        && !field.equals("latitude") && !field.equals("longitude") && !field.equals("radius")
                        ? String.valueOf(((Double) value).longValue()) : String.valueOf(value));
            }
        }
        List<Long> tagIds = new ArrayList<>();
        for (Object id : list(request, "tagIds")) {
            tagIds.add(number(id).longValue());
        }
        bitplace.put("tagIds", join(tagIds));
    }

    private static Map<String, Object> messageJson(Map<String, String> message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", Long.parseLong(message.get("id")));
        json.put("bitplaceId", Long.parseLong(message.get("bitplaceId")));
        json.put("subject", message.get("subject"));
        json.put("body", message.get("body"));
        json.put("status", message.get("status"));
        json.put("created", Long.parseLong(message.get("created")));
        return json;
    }

    private List<Map<String, Object>> tags(List<Long> ids) {
        List<Map<String, Object>> tags = new ArrayList<>();
        for (Long id : ids) {
            Map<String, String> tag = table("sdkTags").find("id", String.valueOf(id));
            if (tag != null) {
                Map<String, Object> json = new LinkedHashMap<>();
                json.put("id", id);
                json.put("name", tag.get("name"));
                json.put("tagTypeId", Long.parseLong(tag.get("tagTypeId")));
                tags.add(json);
            }
        }
        return tags;
    }

    private static String preferences(Map<String, String> install) {
        return install.get("channelPreferences") != null ? install.get("channelPreferences") : "PREFS_UNKNOWN";
    }

    /** Distance in metres between two points on the earth. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        return 1000 * ShopsModule.distanceKm(lat1, lng1, lat2, lng2);
    }

    private static String text(Map<String, Object> request, String key) {
        Object value = request.get(key);
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    /** A number sent as a JSON number or as text. */
    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value == null) {
            throw new IllegalArgumentException("a number is missing");
        }
        return Double.valueOf(String.valueOf(value));
    }

    private static boolean sameNumber(Object requested, String stored) {
        return requested == null || (stored != null && number(requested).longValue() == Long.parseLong(stored));
    }

    private static List<?> list(Map<String, Object> request, String key) {
        Object value = request.get(key);
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static List<Long> ids(String commaSeparated) {
        List<Long> ids = new ArrayList<>();
        if (commaSeparated != null) {
            for (String id : commaSeparated.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Long.parseLong(id.trim()));
                }
            }
        }
        return ids;
    }

    private static String join(List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        for (Long id : ids) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }
}
