/*
 * Logs in the card's online account through PointsApiImpl.getXAuthToken, which answers with the
 * response headers rather than a body. The header helper pulls the X-Auth-Token and Set-Cookie
 * values out of that map. Both are then passed into getHistory. A wrong password yields no token
 * header, and an unknown token makes getHistory answer with an ErrorResponse.
 */
package com.dratarel.modelmodule.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.session.retailer.model.RetailerCountryList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.StandInRule;

/**
 * The points REST calls against the stand-in server's members API, found through the app's
 * server setting (the POINTS_SERVICE endpoint of /checkver), with the online account of card
 * 9276000001 (loyalty-data.xml).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PointsApiImplTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private final Priority priority = new Priority(Priority.PRIORITY_ONE);

    @SuppressWarnings("unchecked")
    @Test
    public void theCardsAccountLogsInAndReadsItsBookings() {
        PointsApiImpl points = new PointsApiImpl(standIn.context);
        Map<String, List<String>> headers = (Map<String, List<String>>) standIn.callback(
                c -> points.getXAuthToken(priority, "9276000001", "kunde", "karte-1", c));
        String token = header(headers, "X-Auth-Token");
        // The server's pointsTokens table ties the returned token to the card number, which shows
        // the login succeeded for this card.
        assertEquals("9276000001", standIn.server.store().table("pointsTokens").find("token", token).get("cardNumber"));

        RetailerCountryList history = (RetailerCountryList) standIn.callback(
                c -> points.getHistory(priority, token, header(headers, "Set-Cookie"), "9276000001", "2024-01-01", "2024-12-31", c));
        // The booking history comes back as a RetailerCountryList with two entries.
        assertEquals(2, history.getCountries().size());
        // newest first; the amount is kept under timestamp, the outlet under website
        assertEquals(250, history.getCountries().get(0).getTimestamp());
        assertEquals("Shop Bonn Zentrum", history.getCountries().get(0).getWebsite());

        Map<String, List<String>> refused = (Map<String, List<String>>) standIn.callback(
                c -> points.getXAuthToken(priority, "9276000001", "kunde", "falsch", c));
        // A refused login still returns a header map, just without X-Auth-Token, so the helper
        // returns null.
        assertNull(header(refused, "X-Auth-Token"));
        assertTrue(standIn.callback(c -> points.getHistory(priority, "unknown", "", "9276000001", "2024-01-01", "2024-12-31", c))
                instanceof ErrorResponse);
    }

    /**
     * Matches names ignoring case, since HTTP header names are case-insensitive, and returns only
     * the first value of a header, or null when no header matches.
     */
    private static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey())) {
                return header.getValue().get(0);
            }
        }
        return null;
    }
}
