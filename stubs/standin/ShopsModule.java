// Stand-in backend's SOAP operations of the home screen: retailer countries with offer groups, shop search, offers, banners, teasers, campaign coupons and gift certificates.
package standin;

import org.w3c.dom.Element;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Works on the tables seeded from shops-data.xml: {@code retailerCountries}, {@code offerGroups},
 * {@code shops} (with latitude/longitude and comma-separated metatags), {@code offers},
 * {@code banners}, {@code teasers}, {@code coupons} and {@code giftCertificates} (each valid from
 * validFrom to validTill, for the shops in shopIds or, when that is empty, for every shop of its
 * retailer country). Favourite shops go to table {@code favorites} per registration, visits to
 * {@code visits}.
 */
public class ShopsModule implements StandInServer.Module {

    private static final String[] SHOP_FIELDS = {"id", "name", "street", "zipCode", "location", "countryAlpha2",
            "subsidiaryCountryId", "phone", "www", "openingHours"};
    private static final String[] OFFER_FIELDS = {"id", "title", "price", "listPrice", "pricePrefix", "priceSuffix",
            "basicPriceText", "imageId", "info", "footer", "hotline", "hotlineText", "offerLink", "linkDisplayType"};
    private static final String[] BANNER_FIELDS = {"id", "name", "content", "objectType", "imageId", "sortId",
            "validFrom", "validTill"};
    private static final String[] TEASER_FIELDS = {"id", "title", "description", "imageId", "place", "showOnlyOnce",
            "clickable", "url", "urlType", "validFrom", "validTill"};
    private static final String[] CAMPAIGN_FIELDS = {"id", "name", "title", "headline", "description", "value",
            "remainingValue", "smallImageId", "bigImageId", "serialNumber", "webcode", "hideQr", "type", "counter"};

    private StandInServer server;

    @Override
    public void install(final StandInServer server) {
        this.server = server;
        for (String table : new String[]{"retailerCountries", "offerGroups", "shops", "offers", "banners", "teasers",
                "coupons", "giftCertificates"}) {
            server.store().table(table, server.seed(table));
        }

        server.soap("getSubscribedRetailerCountries", call -> {
            List<String> countries = new ArrayList<>();
            for (Map<String, String> country : server.store().table("retailerCountries").findAll()) {
                List<String> groups = new ArrayList<>();
                for (Map<String, String> group : server.store().table("offerGroups").findAll("retailerCountryId", country.get("id"))) {
                    groups.add(Soap.node("retailerOfferGroup", leaves(group, "id", "name", "position", "imageId", "description")));
                }
                List<String> fields = leaves(country, "id", "retailerName", "countryAlpha2", "logoImageId");
                fields.add(Soap.node("retailerOfferGroups", groups));
                countries.add(Soap.node("retailerCountry", fields));
            }
            return String.join("", countries);
        });

        server.soap("findRetailerShopsByCoordinate", call -> {
            double latitude = number(call, "coordinate/latitude");
            double longitude = number(call, "coordinate/longitude");
            List<Map<String, String>> shops = searchable(call);
            Map<Map<String, String>, Double> distances = new LinkedHashMap<>();
            for (Map<String, String> shop : shops) {
                distances.put(shop, distanceKm(latitude, longitude,
                        Double.parseDouble(shop.get("latitude")), Double.parseDouble(shop.get("longitude"))));
            }
            shops.sort(Comparator.comparing(distances::get));
            List<String> found = new ArrayList<>();
            for (Map<String, String> shop : limit(shops, call)) {
                found.add(shop(shop, distances.get(shop)));
            }
            return String.join("", found);
        });

        server.soap("findRetailerShopsByZipOrPlace", call -> {
            String zone = call.text("zoneName") == null ? "" : call.text("zoneName").toLowerCase(Locale.GERMANY);
            List<Map<String, String>> matching = new ArrayList<>();
            for (Map<String, String> shop : searchable(call)) {
                if (shop.get("zipCode").startsWith(zone) || shop.get("location").toLowerCase(Locale.GERMANY).contains(zone)) {
                    matching.add(shop);
                }
            }
            List<String> found = new ArrayList<>();
            for (Map<String, String> shop : limit(matching, call)) {
                found.add(shop(shop, null));
            }
            return String.join("", found);
        });

        server.soap("findRetailerShopsById", call -> {
            List<String> found = new ArrayList<>();
            for (String id : texts(call, "retailerShopIds")) {
                Map<String, String> shop = server.store().table("shops").find("id", id);
                if (shop != null) {
                    found.add(shop(shop, null));
                }
            }
            return String.join("", found);
        });

        server.soap("shopAddedToFavorites", call -> {
            String user = call.registration().get("username");
            for (String id : texts(call, "shopIds")) {
                if (server.store().table("favorites").find("username", user, "shopId", id) == null) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("username", user);
                    row.put("shopId", id);
                    server.store().table("favorites").add(row);
                }
            }
            return "";
        });

        server.soap("shopRemovedFromFavorites", call -> {
            String user = call.registration().get("username");
            for (String id : texts(call, "shopIds")) {
                Map<String, String> row = server.store().table("favorites").find("username", user, "shopId", id);
                if (row != null) {
                    server.store().table("favorites").remove(row);
                }
            }
            return "";
        });

        server.soap("getOffers", call -> {
            List<String> offers = new ArrayList<>();
            for (Map<String, String> offer : valid("offers", shop(call.text("currentShopId")))) {
                offers.add(offer("o", offer));
            }
            return String.join("", offers);
        });

        server.soap("getOffer", call -> {
            Map<String, String> offer = server.store().table("offers").find("id", call.text("offerId"));
            if (offer == null) {
                throw new Soap.Fault("Offer " + call.text("offerId") + " not found", "ObjectNotFoundException");
            }
            return offer("offer", offer);
        });

        server.soap("getBanners", call -> {
            List<Map<String, String>> banners = validIn("banners", call.text("retailerCountryId"), texts(call, "retailerShopIds"));
            banners.sort(Comparator.comparing(banner -> Integer.parseInt(banner.get("sortId"))));
            List<String> found = new ArrayList<>();
            for (Map<String, String> banner : banners) {
                found.add(Soap.node("appBanner", leaves(banner, BANNER_FIELDS)));
            }
            return String.join("", found);
        });

        server.soap("getTeasers", call -> {
            List<String> found = new ArrayList<>();
            for (Map<String, String> teaser : validIn("teasers", call.text("retailerCountryId"), texts(call, "retailerShopIds"))) {
                found.add(Soap.node("teaser", leaves(teaser, TEASER_FIELDS)));
            }
            return String.join("", found);
        });

        server.soap("getCoupons", call -> campaigns("coupons", "coupon", call));
        server.soap("getGiftCertificates", call -> campaigns("giftCertificates", "giftCertificate", call));
        server.soap("getCampaignCoupon", call -> campaign("coupons", "coupon", call.text("couponId")));
        server.soap("getCampaignGiftCertificate", call -> campaign("giftCertificates", "giftCertificate", call.text("giftCertificateId")));

        for (String visit : new String[]{"notifyOfferGroupVisited", "notifyOfferVisited", "notifyOfferRecommended",
                "notifyFlyerVisited", "notifyFlyerPageVisited", "notifyCampaignCouponVisited",
                "notifyCampaignGiftCertificateViewed"}) {
            server.soap(visit, call -> {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("operation", call.operation);
                row.put("username", call.registration().get("username"));
                for (Element child : Store.children(call.request)) {
                    row.put(child.getLocalName() != null ? child.getLocalName() : child.getTagName(), child.getTextContent().trim());
                }
                server.store().table("visits").add(row);
                return "";
            });
        }
    }

    /** The shops of the requested retailer countries that carry every requested metatag. */
    private List<Map<String, String>> searchable(Soap.Call call) {
        List<String> countries = texts(call, "retailerCountries", "id");
        List<String> metatags = texts(call, "metatags");
        List<Map<String, String>> shops = new ArrayList<>();
        for (Map<String, String> shop : server.store().table("shops").findAll()) {
            List<String> tags = Arrays.asList(shop.getOrDefault("metatags", "").split(","));
            if ((countries.isEmpty() || countries.contains(shop.get("retailerCountryId"))) && tags.containsAll(metatags)) {
                shops.add(shop);
            }
        }
        return shops;
    }

    private static List<Map<String, String>> limit(List<Map<String, String>> shops, Soap.Call call) {
        String max = call.text("maxCount");
        return max == null || Integer.parseInt(max) <= 0 ? shops : shops.subList(0, Math.min(shops.size(), Integer.parseInt(max)));
    }

    private static String shop(Map<String, String> shop, Double distance) {
        List<String> fields = leaves(shop, SHOP_FIELDS);
        fields.add(Soap.node("coordinate", Soap.leaf("latitude", shop.get("latitude")), Soap.leaf("longitude", shop.get("longitude"))));
        if (distance != null) {
            fields.add(Soap.leaf("distance", String.format(Locale.ROOT, "%.3f", distance)));
        }
        fields.add(Soap.node("capabilities", capabilities(shop)));
        return Soap.node("retailerShop", fields);
    }

    private static final List<String> DAYS = Arrays.asList("MO", "DI", "MI", "DO", "FR", "SA", "SO");

    /**
     * The shop's services (its metatags, shown) and, from openingHours such as "Mo-Fr 10:00-18:00,
     * Sa 10:00-14:00", the hidden Oeffnungstag_XX / Schliessungstag_XX entries whose times ShopUtils
     * reads for the day.
     */
    private static List<String> capabilities(Map<String, String> shop) {
        List<String> capabilities = new ArrayList<>();
        for (String metatag : ids(shop.get("metatags"))) {
            capabilities.add(Soap.node("capability", Soap.leaf("name", metatag), Soap.leaf("visible", "true")));
        }
        java.util.regex.Matcher hours = java.util.regex.Pattern
                .compile("(\\p{L}{2})(?:-(\\p{L}{2}))?\\s+(\\d{1,2}:\\d{2})-(\\d{1,2}:\\d{2})")
                .matcher(shop.getOrDefault("openingHours", ""));
        while (hours.find()) {
            int first = DAYS.indexOf(hours.group(1).toUpperCase(Locale.GERMANY));
            int last = hours.group(2) != null ? DAYS.indexOf(hours.group(2).toUpperCase(Locale.GERMANY)) : first;
            for (int day = first; day >= 0 && day <= last; day++) {
                capabilities.add(Soap.node("capability", Soap.leaf("name", "Oeffnungstag_" + DAYS.get(day)),
                        Soap.leaf("description", hours.group(3)), Soap.leaf("visible", "false")));
                capabilities.add(Soap.node("capability", Soap.leaf("name", "Schliessungstag_" + DAYS.get(day)),
                        Soap.leaf("description", hours.group(4)), Soap.leaf("visible", "false")));
            }
        }
        return capabilities;
    }

    private Map<String, String> shop(String id) throws Soap.Fault {
        Map<String, String> shop = id == null ? null : server.store().table("shops").find("id", id);
        if (shop == null) {
            throw new Soap.Fault("Retailer shop " + id + " not found", "RetailerShopNotFoundException");
        }
        return shop;
    }

    private static String offer(String element, Map<String, String> offer) {
        List<String> fields = leaves(offer, OFFER_FIELDS);
        fields.add(Soap.leaf("agid", offer.get("offerGroupId")));
        fields.add(Soap.node("currency", Soap.leaf("s", offer.get("currency")), Soap.leaf("l", "false")));
        fields.addAll(leaves(offer, "from", "till"));
        return Soap.node(element, fields);
    }

    private String campaigns(String table, String element, Soap.Call call) throws Soap.Fault {
        List<Map<String, String>> rows = valid(table, shop(call.text("currentShopId")));
        int offset = call.text("offset") == null ? 0 : Integer.parseInt(call.text("offset"));
        int limit = call.text("limit") == null ? 0 : Integer.parseInt(call.text("limit"));
        rows = rows.subList(Math.min(offset, rows.size()), limit <= 0 ? rows.size() : Math.min(rows.size(), offset + limit));
        List<String> found = new ArrayList<>();
        for (Map<String, String> row : rows) {
            found.add(campaign(element, row));
        }
        return String.join("", found);
    }

    private String campaign(String table, String element, String id) throws Soap.Fault {
        Map<String, String> row = id == null ? null : server.store().table(table).find("id", id);
        if (row == null) {
            throw new Soap.Fault("Campaign " + element + " " + id + " not found", "ObjectNotFoundException");
        }
        return campaign(element, row);
    }

    private static String campaign(String element, Map<String, String> row) {
        List<String> fields = leaves(row, CAMPAIGN_FIELDS);
        fields.add(Soap.node("unit", Soap.leaf("s", row.get("currency")), Soap.leaf("l", "false")));
        List<String> shopIds = new ArrayList<>();
        for (String id : ids(row.get("shopIds"))) {
            shopIds.add(Soap.leaf("shopId", id));
        }
        fields.add(Soap.node("shopIds", shopIds));
        fields.addAll(leaves(row, "validFrom", "validTill"));
        return Soap.node(element, fields);
    }

    /** The table's rows for the shop's retailer country that are valid now, for this shop or every shop. */
    private List<Map<String, String>> valid(String table, Map<String, String> shop) {
        return validIn(table, shop.get("retailerCountryId"), Collections.singletonList(shop.get("id")));
    }

    /** The rows valid now in the retailer country (any, if null) for one of the shops (any, if none given). */
    private List<Map<String, String>> validIn(String table, String retailerCountryId, List<String> shopIds) {
        String now = now();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : server.store().table(table).findAll()) {
            List<String> only = ids(row.get("shopIds"));
            boolean forShop = only.isEmpty() || shopIds.isEmpty() || !Collections.disjoint(only, shopIds);
            if ((retailerCountryId == null || retailerCountryId.equals(row.get("retailerCountryId"))) && forShop
                    && row.get("validFrom").compareTo(now) <= 0 && row.get("validTill").compareTo(now) >= 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
        return format.format(new Date());
    }

    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (String id : list.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** The texts of the children of the element at path, or of their child named field. */
    private static List<String> texts(Soap.Call call, String path, String... field) {
        List<String> texts = new ArrayList<>();
        Element list = call.element(path);
        if (list != null) {
            for (Element item : Store.children(list)) {
                Element value = field.length == 0 ? item : null;
                for (Element child : field.length == 0 ? Collections.<Element>emptyList() : Store.children(item)) {
                    if (field[0].equals(child.getLocalName() != null ? child.getLocalName() : child.getTagName())) {
                        value = child;
                    }
                }
                if (value != null) {
                    texts.add(value.getTextContent().trim());
                }
            }
        }
        return texts;
    }

    private static double number(Soap.Call call, String path) throws Soap.Fault {
        String text = call.text(path);
        if (text == null) {
            throw new Soap.Fault(path + " is missing", "InvalidInputException");
        }
        return Double.parseDouble(text);
    }

    private static List<String> leaves(Map<String, String> row, String... fields) {
        List<String> leaves = new ArrayList<>();
        for (String field : fields) {
            leaves.add(Soap.leaf(field, row.get(field)));
        }
        return leaves;
    }

    /** Great-circle distance in kilometres. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
