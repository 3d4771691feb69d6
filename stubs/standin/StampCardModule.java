// Stand-in backend's stamp card service: the stamp cards of a user's shops, activating them, and the statistics of stamp cards seen in a shop.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Seed data: section {@code stampCards} of loyalty-data.xml (shopIds empty: every shop). A user's
 * cards ({@code stampCardInstances}: userId, stampCardId, active, stampsCount) start when the user
 * activates one; {@code stampCardVisits} records each card a registration saw in a shop.
 */
public class StampCardModule implements StandInServer.Module {

    private static final String[] CARD_FIELDS = {"id", "title", "longText", "requiredStampsCount", "smallBannerImageId",
            "bigBannerImageId", "starText", "fontColor", "backgroundColor", "stampImageId", "stampPlaceImageId", "validFrom",
            "validTill"};

    @Override
    public void install(final StandInServer server) {
        final Store.Table cards = server.store().table("stampCards", server.seed("stampCards"));
        final Store.Table instances = server.store().table("stampCardInstances");
        final Store.Table visits = server.store().table("stampCardVisits");

        server.soap("getAllStampCards", call -> {
            String user = call.userId();
            List<String> shops = texts(call, "currentRetailerShopIds");
            if (shops.isEmpty()) {
                shops = texts(call, "favouriteRetailerShopIds");
            }
            String now = LoyaltyModule.now();
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> card : cards.findAll()) {
                List<String> only = card.get("shopIds") == null ? Collections.<String>emptyList() : Arrays.asList(card.get("shopIds").split(","));
                if (card.get("validFrom").compareTo(now) <= 0 && card.get("validTill").compareTo(now) >= 0
                        && (only.isEmpty() || !Collections.disjoint(only, shops))) {
                    found.add(card);
                }
            }
            List<String> list = new ArrayList<>();
            for (Map<String, String> card : Content.page(found, Content.number(call, "offset", 0), Content.number(call, "limit", 0))) {
                Map<String, String> instance = instances.find("userId", user, "stampCardId", card.get("id"));
                boolean active = instance != null && "true".equals(instance.get("active"));
                List<String> shopIds = new ArrayList<>();
                for (String id : card.get("shopIds") == null ? new String[0] : card.get("shopIds").split(",")) {
                    shopIds.add(Soap.leaf("retailerShopId", id));
                }
                list.add(Soap.node("stampCard", Content.leaves(card, CARD_FIELDS), Soap.leaf("active", active),
                        active ? Soap.node("activeStampCardInstance", Soap.leaf("orderNumber", 1),
                                Soap.leaf("stampsCount", instance.get("stampsCount")), Soap.leaf("created", instance.get("created"))) : "",
                        Soap.node("retailerShopIds", shopIds)));
            }
            return Soap.node("stampCardResponse", Soap.node("stampCards", list));
        });

        server.soap("makeStampCardActive", call -> {
            String user = call.userId();
            boolean active = Boolean.parseBoolean(call.text("active"));
            for (String id : texts(call, "stampCardIds")) {
                if (cards.find("id", id) == null) {
                    throw new Soap.Fault("No stamp card " + id, "InvalidInputException");
                }
                Map<String, String> instance = instances.find("userId", user, "stampCardId", id);
                if (instance == null) {
                    instance = new LinkedHashMap<>();
                    instance.put("userId", user);
                    instance.put("stampCardId", id);
                    instance.put("stampsCount", "0");
                    instance.put("created", LoyaltyModule.now());
                    instances.add(instance);
                }
                instance.put("active", String.valueOf(active));
            }
            return "";
        });

        server.soap("notifyStampCardsVisited", call -> {
            String username = call.registration().get("username");
            for (org.w3c.dom.Element visit : Store.children(call.element("stampCardVisits"))) {
                Map<String, String> row = Store.row(visit);
                row.put("username", username);
                visits.add(row);
            }
            return "";
        });
    }

    /** The texts of the children of a request element (an id list). */
    private static List<String> texts(Soap.Call call, String path) {
        List<String> texts = new ArrayList<>();
        org.w3c.dom.Element element = call.element(path);
        if (element != null) {
            for (org.w3c.dom.Element child : Store.children(element)) {
                texts.add(child.getTextContent().trim());
            }
        }
        return texts;
    }
}
