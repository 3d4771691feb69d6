// Stand-in backend's visit statistics of loyalty coupons and loyalty gift certificates (notifyCouponsVisited, notifyGiftCertificatesVisited).
package standin;

import org.w3c.dom.Element;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each visit of the request's list goes to table {@code visits} as a row: the operation, the
 * registration's user name, the country and the visit's fields (e.g. couponId, viewType, retailerShopId).
 */
public class VisitModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        record(server, "notifyCouponsVisited", "couponVisits");
        record(server, "notifyGiftCertificatesVisited", "giftCertificateVisits");
    }

    private static void record(final StandInServer server, String operation, final String list) {
        server.soap(operation, call -> {
            String username = call.registration().get("username");
            Element visits = call.element(list);
            if (visits == null || Store.children(visits).isEmpty()) {
                throw new Soap.Fault(list + " is empty", "InvalidInputException");
            }
            for (Element visit : Store.children(visits)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("operation", call.operation);
                row.put("username", username);
                row.put("countryAlpha2", call.text("countryAlpha2") != null ? call.text("countryAlpha2")
                        : call.text("mobileContext/countryAlpha2"));
                row.putAll(Store.row(visit));
                server.store().table("visits").add(row);
            }
            return "";
        });
    }
}
