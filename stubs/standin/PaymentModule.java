// Stand-in backend's payment operation of the couponing screen: the one-step NOW id a logged-in user shows at the till of a shop.
package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * requestOneStepNowId (storeId, pinHash) issues a NOW id of the length and lifetime (seconds) of
 * section {@code nowIdSettings} for a registered user in a known shop; table {@code nowIds} keeps
 * it (username, storeId, nowId, expires) until it is replaced by the next one for that shop.
 */
public class PaymentModule implements StandInServer.Module {

    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store.Table settings = server.store().table("nowIdSettings", server.seed("nowIdSettings"));
        final Store.Table nowIds = server.store().table("nowIds");

        server.soap("requestOneStepNowId", call -> {
            call.userId();   // for logged-in users only
            Map<String, String> registration = call.registration();
            Map<String, String> shop = Content.shop(server, call.text("storeId"));
            Map<String, String> setting = settings.find();
            int length = Integer.parseInt(setting.get("length"));
            long ttl = Long.parseLong(setting.get("ttl"));
            StringBuilder nowId = new StringBuilder();
            for (int i = 0; i < length; i++) {
                nowId.append(random.nextInt(10));
            }
            Map<String, String> previous = nowIds.find("username", registration.get("username"), "storeId", shop.get("id"));
            if (previous != null) {
                nowIds.remove(previous);
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("username", registration.get("username"));
            row.put("storeId", shop.get("id"));
            row.put("nowId", nowId.toString());
            row.put("pinHash", call.text("pinHash"));
            row.put("expires", String.valueOf(System.currentTimeMillis() + ttl * 1000));
            nowIds.add(row);
            return Soap.node("oneStepNowIdReply", Soap.leaf("nowId", nowId), Soap.leaf("length", length), Soap.leaf("ttl", ttl),
                    Soap.leaf("failuresCount", 0));
        });
    }
}
