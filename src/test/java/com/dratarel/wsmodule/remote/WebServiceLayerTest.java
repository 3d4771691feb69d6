package com.dratarel.wsmodule.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.DeviceInfo;
import com.dratarel.wsmodule.core.Response;
import com.dratarel.wsmodule.core.ServiceResult;
import com.dratarel.wsmodule.core.ServiceUpdater;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.userservice.Nationalities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import standin.StandInServer;

/**
 * The web-service layer against the in-process stand-in server, on the port that the app's
 * checkver_url_golive resource names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServiceLayerTest {

    private Application context;
    private StandInServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = StandInServer.start(URI.create(context.getString(R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(context);
        start("2.1");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void start(String appVersion) {
        new ApplicationInfo.Builder("YOUR_API_KEY", appVersion, Portal.LIVE).init(context);
        new DeviceInfo.Builder("en", "DE").init(context);
    }

    private List<Map<String, String>> registrations() {
        return server.store().table("registrations").findAll();
    }

    @Test
    public void anonymousRegistrationIsStoredAndSentOnTheNextCall() {
        int seeded = registrations().size();
        UserService userService = new UserService(context);

        ServiceResult<Void> first = await(userService::notifyAppStart);

        assertEquals(200, first.getHttpStatus());
        assertEquals(seeded + 1, registrations().size());
        Map<String, String> registration = registrations().get(seeded);
        assertEquals("VP_RETAIL", registration.get("mobileApplication"));
        assertEquals("TSG", registration.get("brand"));
        assertEquals(registration.get("username"), ApplicationInfo.getWsUsername(context));
        assertEquals(registration.get("password"), ApplicationInfo.getWsPassword(context));
        // notifyPostLogin authenticated with the new registration's credentials
        assertNotNull(registration.get("lastLogin"));

        registration.remove("lastLogin");
        assertEquals(200, await(userService::notifyAppStart).getHttpStatus());
        assertEquals(seeded + 1, registrations().size());
        assertNotNull(registration.get("lastLogin"));
    }

    @Test
    public void updateLevelFollowsTheAppVersion() {
        ServiceUpdater.getInstance(context).reset();
        start("1.9");
        int seeded = registrations().size();

        ServiceResult<Void> critical = await(new UserService(context)::notifyAppStart);

        assertEquals(UpdateLevel.CRITICAL, critical.getUpdateLevel());
        assertEquals(0, critical.getHttpStatus());
        assertNull(ServiceUpdater.getInstance(context).getEndpoint("USER_SERVICE"));
        assertEquals(seeded, registrations().size());

        ServiceUpdater.getInstance(context).reset();
        start("2.0");
        ServiceResult<Void> optional = await(new UserService(context)::notifyAppStart);
        assertEquals(UpdateLevel.OPTIONAL, optional.getUpdateLevel());
        assertEquals(200, optional.getHttpStatus());
        assertEquals("http://127.0.0.1:" + server.port() + "/ws/MobileUserManager",
                ServiceUpdater.getInstance(context).getEndpoint("USER_SERVICE"));
    }

    @Test
    public void faultsReachTheCallerAsServiceErrors() {
        UserService userService = new UserService(context);

        ServiceResult<?> fault = await(userService::getUserInformation);

        assertEquals(500, fault.getHttpStatus());
        assertEquals("Registration " + ApplicationInfo.getWsUsername(context) + " belongs to no user", fault.getSoapFault());
        assertEquals("Please log in to see your data.", fault.getUserMessage());

        server.store().table("registrations").remove(registrations().get(registrations().size() - 1));
        ServiceResult<Void> refused = await(userService::notifyAppStart);
        assertEquals(401, refused.getHttpStatus());
        assertEquals("The server refused the login.", refused.getUserMessage());
    }

    @Test
    public void cachedAnswerIsServedWithoutTheNetwork() {
        UserService userService = new UserService(context);
        ServiceResult<Nationalities> fetched = await(r -> userService.getNationalityList("de", r));
        assertEquals(200, fetched.getHttpStatus());
        assertEquals(3, fetched.getResult().size());

        server.stop();
        server = null;
        ServiceResult<Nationalities> cached = await(r -> userService.getNationalityList("de", r));

        assertEquals(200, cached.getHttpStatus());
        assertEquals("österreichisch", cached.getResult().get(1).getNationalityName());
    }

    /** Runs an asynchronous call and waits for its callback on the main looper. */
    private static <T> ServiceResult<T> await(Consumer<Response<T>> call) {
        AtomicReference<ServiceResult<T>> result = new AtomicReference<>();
        call.accept(result::set);
        long end = System.currentTimeMillis() + 20000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }
}
