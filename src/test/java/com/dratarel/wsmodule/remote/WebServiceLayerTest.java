/*
 * Tests the web-service layer through UserService against StandInServer, with StandInRule built
 * with false and setUp initializing ApplicationInfo and DeviceInfo itself so each test can choose
 * the app version. Covered are the anonymous registration on the first app start, how the version
 * selects the update level and service endpoint, faults and refused logins turned into
 * ServiceResult fields, and a cached answer served once the server is gone. Row counts are
 * compared with the number read before each call, since the store starts with seeded rows.
 */
package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.core.ServiceUpdater;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.userservice.Nationalities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.StandInRule;
import standin.StandInServer;

/**
 * The web-service layer against the in-process stand-in server, on the port that the app's
 * checkver_url_golive resource names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceLayerTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);
    /**
     * Shortcuts to the rule's context and server, set in setUp.
     */
    private Application context;
    private StandInServer server;

    @Before
    public void setUp() {
        context = standIn.context;
        server = standIn.server;
        // Version 2.1 is the default; updateLevelFollowsTheAppVersion starts again with 1.9 and
        // 2.0.
        start("2.1");
    }

    /**
     * Calling both builders again is how a test switches the app version; the language and country
     * stay en and DE.
     */
    private void start(String appVersion) {
        new ApplicationInfo.Builder("YOUR_API_KEY", appVersion, Portal.LIVE).init(context);
        new DeviceInfo.Builder("en", "DE").init(context);
    }

    private List<Map<String, String>> registrations() {
        return server.store().table("registrations").findAll();
    }

    @Test
    public void anonymousRegistrationIsStoredAndSentOnTheNextCall() {
        // Counted before the call so the single new row can be found at index seeded.
        int seeded = registrations().size();
        UserService userService = new UserService(context);

        ServiceResult<Void> first = standIn.await(userService::notifyAppStart);

        assertEquals(200, first.getHttpStatus());
        assertEquals(seeded + 1, registrations().size());
        Map<String, String> registration = registrations().get(seeded);
        assertEquals("VP_RETAIL", registration.get("mobileApplication"));
        assertEquals("TSG", registration.get("brand"));
        // The credentials the server stored for the new registration must be the ones the app now
        // uses.
        assertEquals(registration.get("username"), ApplicationInfo.getWsUsername(context));
        assertEquals(registration.get("password"), ApplicationInfo.getWsPassword(context));
        // notifyPostLogin authenticated with the new registration's credentials
        assertNotNull(registration.get("lastLogin"));

        // After lastLogin is cleared, the second start must set it again while the count stays at
        // seeded + 1, which shows the stored credentials are reused and no second registration is
        // made.
        registration.remove("lastLogin");
        assertEquals(200, standIn.await(userService::notifyAppStart).getHttpStatus());
        assertEquals(seeded + 1, registrations().size());
        assertNotNull(registration.get("lastLogin"));
    }

    @Test
    public void updateLevelFollowsTheAppVersion() {
        // ServiceUpdater is reset before switching to 1.9 so that the update check is made again
        // for that version.
        ServiceUpdater.getInstance(context).reset();
        start("1.9");
        int seeded = registrations().size();

        ServiceResult<Void> critical = standIn.await(new UserService(context)::notifyAppStart);

        // With version 1.9 the check answers CRITICAL: the call is not sent, so its status is 0,
        // no USER_SERVICE endpoint is stored and the registration count is unchanged.
        assertEquals(UpdateLevel.CRITICAL, critical.getUpdateLevel());
        assertEquals(0, critical.getHttpStatus());
        assertNull(ServiceUpdater.getInstance(context).getEndpoint("USER_SERVICE"));
        assertEquals(seeded, registrations().size());

        ServiceUpdater.getInstance(context).reset();
        start("2.0");
        // With 2.0 the level is OPTIONAL, which still lets the call through with 200 and stores
        // the endpoint on the server's port under /ws/MobileUserManager.
        ServiceResult<Void> optional = standIn.await(new UserService(context)::notifyAppStart);
        assertEquals(UpdateLevel.OPTIONAL, optional.getUpdateLevel());
        assertEquals(200, optional.getHttpStatus());
        assertEquals("http://127.0.0.1:" + server.port() + "/ws/MobileUserManager",
                ServiceUpdater.getInstance(context).getEndpoint("USER_SERVICE"));
    }

    @Test
    public void faultsReachTheCallerAsServiceErrors() {
        UserService userService = new UserService(context);

        // A registration that belongs to no user makes this call fail with a 500 fault; both the
        // fault text and the message meant for the user are checked.
        ServiceResult<?> fault = standIn.await(userService::getUserInformation);

        assertEquals(500, fault.getHttpStatus());
        assertEquals("Registration " + ApplicationInfo.getWsUsername(context) + " belongs to no user", fault.getSoapFault());
        assertEquals("Please log in to see your data.", fault.getUserMessage());

        // Deleting the newest registration makes the app's stored credentials unknown to the
        // server, so the next login is answered with 401.
        server.store().table("registrations").remove(registrations().get(registrations().size() - 1));
        ServiceResult<Void> refused = standIn.await(userService::notifyAppStart);
        assertEquals(401, refused.getHttpStatus());
        assertEquals("The server refused the login.", refused.getUserMessage());
    }

    @Test
    public void cachedAnswerIsServedWithoutTheNetwork() {
        UserService userService = new UserService(context);
        ServiceResult<Nationalities> fetched = standIn.await(r -> userService.getNationalityList("de", r));
        assertEquals(200, fetched.getHttpStatus());
        assertEquals(3, fetched.getResult().size());

        // The server is stopped and the rule's reference cleared, so the second request can only
        // be answered from the cache.
        server.stop();
        standIn.server = null;
        ServiceResult<Nationalities> cached = standIn.await(r -> userService.getNationalityList("de", r));

        assertEquals(200, cached.getHttpStatus());
        // The second entry checks that the cached content, including the non-ASCII ö, is returned
        // intact.
        assertEquals("österreichisch", cached.getResult().get(1).getNationalityName());
    }
}
