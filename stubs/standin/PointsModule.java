// Stand-in backend's loyalty card members REST API (points): log-in of a card's online account for an X-Auth token, and its point bookings.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * On /ws/LoyaltyCardMembers/ (the POINTS_SERVICE endpoint of /checkver), every request carries the
 * app's x-api-token ({@code pointsApi}). GET &lt;card&gt; with Basic auth "card:username|password"
 * of an online account ({@code pointsMembers}) answers the card's points and, in the headers, a new
 * X-Auth-Token and a route cookie; GET &lt;card&gt;/points?from=&amp;to= (ISO dates) with that
 * x-auth-token answers {"bookings": [...]}, the card's bookings of table {@code pointTransactions}
 * between the dates, newest first. A refused request answers 401.
 */
public class PointsModule implements StandInServer.Module {

    static final String PATH = "/ws/LoyaltyCardMembers/";

    private final SecureRandom random = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store.Table members = server.store().table("pointsMembers", server.seed("pointsMembers"));
        final Store.Table api = server.store().table("pointsApi", server.seed("pointsApi"));
        final Store.Table tokens = server.store().table("pointsTokens");
        server.handle(PATH, exchange -> {
            String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
            if (api.find("token", exchange.getRequestHeaders().getFirst("x-api-token")) == null) {
                refuse(exchange, "unknown API token");
            } else if (path.length == 1) {
                login(server, members, tokens, path[0], exchange);
            } else if (path.length == 2 && "points".equals(path[1])) {
                history(server, tokens, path[0], exchange);
            } else {
                StandInServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    private void login(StandInServer server, Store.Table members, Store.Table tokens, String card, HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] auth = header == null || !header.startsWith("Basic ") ? new String[0]
                : new String(Base64.getDecoder().decode(header.substring(6)), StandardCharsets.UTF_8).split("[:|]", 3);
        Map<String, String> member = auth.length < 3 || !auth[0].equals(card) ? null
                : members.find("cardNumber", card, "username", auth[1], "password", auth[2]);
        if (member == null) {
            refuse(exchange, "wrong card number, user name or password");
            return;
        }
        Map<String, String> token = new LinkedHashMap<>();
        token.put("token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        token.put("cardNumber", card);
        tokens.add(token);
        Map<String, String> programCard = server.store().table("loyaltyProgramCards", server.seed("loyaltyProgramCards")).find("cardNumber", card);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("cardNumber", card);
        body.put("points", programCard != null ? Double.valueOf(programCard.get("points")) : null);
        exchange.getResponseHeaders().set("X-Auth-Token", token.get("token"));
        exchange.getResponseHeaders().set("Set-Cookie", "ROUTEID=.1; Path=/");
        StandInServer.send(exchange, 200, "application/json", SdkJson.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void history(StandInServer server, Store.Table tokens, String card, HttpExchange exchange) throws IOException {
        if (tokens.find("token", exchange.getRequestHeaders().getFirst("x-auth-token"), "cardNumber", card) == null) {
            refuse(exchange, "log in first");
            return;
        }
        Map<String, String> query = StandInServer.query(exchange);
        String from = query.get("from");
        String to = query.get("to");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> booking : server.store().table("pointTransactions", server.seed("pointTransactions")).findAll("cardNumber", card)) {
            String day = booking.get("dateTime").substring(0, 10);
            if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                found.add(booking);
            }
        }
        found.sort((a, b) -> b.get("dateTime").compareTo(a.get("dateTime")));
        List<Object> bookings = new ArrayList<>();
        for (Map<String, String> booking : found) {
            String text = booking.get("description") != null ? booking.get("description") : booking.get("title");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("bookingType", Long.parseLong(booking.get("points")) < 0 ? "REDEMPTION" : "ACCRUAL");
            row.put("bookingSubType", booking.get("assignmentType"));
            row.put("amount", Double.valueOf(booking.get("points")));
            row.put("typeKey", booking.get("assignmentType"));
            row.put("dueDate", booking.get("dateTime").substring(0, 10));
            row.put("bookingDate", booking.get("dateTime").substring(0, 10));
            row.put("transactionDate", booking.get("dateTime"));
            row.put("partner", "Shop");
            row.put("outlet", text);
            row.put("transactionId", booking.get("receiptId") != null ? booking.get("receiptId") : booking.get("id"));
            row.put("bookingText", booking.get("title"));
            bookings.add(row);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("bookings", bookings);
        StandInServer.send(exchange, 200, "application/json", SdkJson.write(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void refuse(HttpExchange exchange, String why) throws IOException {
        StandInServer.send(exchange, 401, "application/json",
                SdkJson.write(java.util.Collections.singletonMap("error", why)).getBytes(StandardCharsets.UTF_8));
    }
}
