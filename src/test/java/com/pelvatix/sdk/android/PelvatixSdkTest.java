/*
 * Runs the Pelvatix SDK's background jobs under Robolectric against StandInServer's /sdk/ API:
 * registering the install and its session, fetching bitplaces near a point, reporting an enter
 * event from a simulated location to both the backend and the app's EventBus, inbox messages and
 * their read status, and queuing of events while the backend is down. Robolectric records started
 * services instead of running them, so pumpUntil hands every PelvatixService intent to the one
 * service built in setUp and idles the main looper until a condition holds. setUp restarts the
 * app, points the SDK at the server's port, initializes ApplicationInfo and grants fine location
 * before that service is created.
 */
package com.pelvatix.sdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dratarel.telekomshopapp.model.event.StringValue;
import com.dratarel.telekomshopapp.model.pelvatix.PelvatixManager;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.models.Portal;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandInRule;
import standin.StandInServer;

/**
 * The SDK's jobs through PelvatixService and the app's PelvatixManager, against the in-process
 * stand-in server (the SDK's base URL setting pointed at its /sdk/ API).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PelvatixSdkTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);
    private Application context;
    private PelvatixService service;
    /**
     * Start id passed to onStartCommand, raised for each forwarded intent so that every start gets
     * its own id.
     */
    private int startId;

    /** A new process of a plain application; the SDK's base URL on the stand-in server. */
    @Before
    public void setUp() throws Exception {
        context = standIn.context;
        // The restart comes first so that the base URL and ApplicationInfo set below belong to the
        // new process.
        StandInRule.restartApp(context);
        // setBaseApiUrl reports success; asserting it stops the test at once if the URL is
        // refused.
        assertTrue(PelvatixPreferences.getInstance(context).setBaseApiUrl("http://127.0.0.1:" + standIn.server.port() + "/sdk/"));
        new ApplicationInfo.Builder("YOUR_API_KEY", "2.1", Portal.TEST).init(context);
        // Fine location is granted up front for the location tests below.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // This single instance receives every start that pumpUntil forwards.
        service = Robolectric.buildService(PelvatixService.class).create().get();
    }

    @Test
    public void registersTheInstallAndFetchesThePelvatixNearALocation() throws Exception {
        // The completion callback fires later; the list keeps its result code for pumpUntil to
        // wait on and for the assertion.
        final List<Integer> started = new ArrayList<>();
        PelvatixSDK.start(context, "TEST_APP_ID", "TEST_APP_SECRET", "TEST_VERSION",
                new PelvatixOperationCompletionHandler<Void>() {
                    @Override
                    public void onOperationComplete(int resultCode, Void result) {
                        started.add(resultCode);
                    }
                });
        pumpUntil(() -> !started.isEmpty());

        assertEquals(PelvatixSDK.ResultCode.RESULT_SUCCESS.code(), (int) started.get(0));
        // The install row is found by the customer id passed to start; its session and application
        // tokens must match what the SDK kept.
        Map<String, String> install = standIn.server.store().table("sdkInstalls").find("customerId", "TEST_APP_ID");
        assertNotNull(install.get("pushToken"));
        PelvatixPreferences preferences = PelvatixPreferences.getInstance(context);
        assertEquals(install.get("sessionToken"), preferences.getIdentityName());
        assertEquals(install.get("applicationToken"), PelvatixSDK.getInstance().getApplicationToken());
        assertEquals(PelvatixSDK.SessionState.ESTABLISHED, PelvatixSDK.getInstance().getSessionState());

        final List<ArrayList<Bitplace>> found = new ArrayList<>();
        // Bitplaces 101 and 201 must be within the 800 radius around the point, and 102 must be
        // outside it.
        PelvatixSDK.getInstance().getPelvatixInRegion(50.7356, 7.1016, 800, null,
                new PelvatixOperationCompletionHandler<ArrayList<Bitplace>>() {
                    @Override
                    public void onOperationComplete(int resultCode, ArrayList<Bitplace> result) {
                        found.add(result);
                    }
                });
        pumpUntil(() -> !found.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (Bitplace bitplace : found.get(0)) {
            ids.add(bitplace.getId());
        }
        assertTrue(ids.contains(101L));
        assertTrue(ids.contains(201L));
        assertFalse(ids.contains(102L));
    }

    @Test
    public void aLocationInsideABitplaceReportsTheEnterEventToTheBackendAndTheApp() throws Exception {
        // With notifications switched off, the checks rely on the backend event and the EventBus
        // sticky event.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        startManager();

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(50.7356);
        location.setLongitude(7.1016);
        location.setAccuracy(20f);
        location.setTime(System.currentTimeMillis());
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The location is simulated again in every round, so it still arrives if the listener is
        // registered only after an earlier round; the loop ends once the app's preference store
        // holds bitplace 101.
        pumpUntil(() -> {
            shadowOf(locationManager).simulateLocation(location);
            return "101".equals(SharedPreferenceStore.getInstance(context).getBitplaceEventId());
        });

        // The backend must hold an enter event for bitplace 101.
        assertNotNull(standIn.server.store().table("sdkEvents").find("eventType", "BitplaceIN", "bitplaceId", "101"));
        assertNotNull(EventBus.getDefault().getStickyEvent(StringValue.class));
    }

    @Test
    public void theInboxListsTheMessageSentOnEnteringAndReadingItLowersTheBadge() throws Exception {
        PelvatixManager manager = startManager();
        Bitplace bitplace = new Bitplace();
        bitplace.setId(101);
        // Calling onBitplaceEvent directly skips location tracking and delivers an enter event for
        // bitplace 101.
        service.onBitplaceEvent(null, new BitplaceEvent.Builder().setEventType(BitplaceEvent.EventType.BitplaceIN)
                .setDataFromBitplace(bitplace).build(), null, true);
        // Entering the bitplace must create exactly one inbox message on the server.
        pumpUntil(() -> standIn.server.store().table("sdkInbox").size() == 1);

        final List<String> bodies = new ArrayList<>();
        manager.loadInboxMessages("101", new PelvatixManager.InboxMessageListener() {
            @Override
            public void onInboxMessage(String message) {
                bodies.add(message);
            }
        });
        final PelvatixPreferences preferences = PelvatixPreferences.getInstance(context);
        pumpUntil(() -> !bodies.isEmpty());
        assertEquals("Heute 10 % auf Zubehör in diesem Shop.", bodies.get(0));
        // The SDK's capacity counts the unread message after loading: 1 now, 0 once it is marked
        // as read.
        assertEquals(1, preferences.getCapacity());

        // find() without criteria reads the single inbox row; its id is parsed into the long the
        // SDK call takes.
        final long messageId = Long.parseLong(standIn.server.store().table("sdkInbox").find().get("id"));
        final List<Integer> marked = new ArrayList<>();
        PelvatixSDK.getInstance().setInboxMessageStatus(messageId, PelvatixMessage.MessageStatus.Read,
                new PelvatixOperationCompletionHandler<Long>() {
                    @Override
                    public void onOperationComplete(int resultCode, Long result) {
                        marked.add(resultCode);
                    }
                });
        pumpUntil(() -> !marked.isEmpty());
        assertEquals(PelvatixSDK.ResultCode.RESULT_SUCCESS.code(), (int) marked.get(0));
        assertEquals(0, preferences.getCapacity());
        // The server must store the new status as "Read".
        assertEquals("Read", standIn.server.store().table("sdkInbox").find().get("status"));
    }

    @Test
    public void wrongCredentialsAreRefusedAndEventsOutliveABackendOutage() throws Exception {
        // A wrong secret must fail, and a later start with the right secret must still succeed for
        // the same customer.
        assertEquals(PelvatixSDK.ResultCode.RESULT_FAILURE.code(), start("TEST_APP_ID", "WRONG_SECRET"));
        assertEquals(PelvatixSDK.ResultCode.RESULT_SUCCESS.code(), start("TEST_APP_ID", "TEST_APP_SECRET"));
        // Kept to show further down that the SDK registers a new session once the backend has been
        // replaced.
        String firstSession = PelvatixPreferences.getInstance(context).getIdentityName();

        // The backend is down: the enter event stays queued on the device.
        int port = standIn.server.port();
        standIn.server.stop();
        service.onBitplaceEvent(null, event(BitplaceEvent.EventType.BitplaceIN), null, true);
        // One pending event in the local database shows the enter event was kept because the
        // server was unreachable.
        pumpUntil(() -> PelvatixDatabaseOpenHelper.instance(context).getPendingEvents().size() == 1);

        // A new backend knows no session: the SDK registers again, then sends the queued event first.
        standIn.server = StandInServer.start(port);
        service.onBitplaceEvent(null, event(BitplaceEvent.EventType.BitplaceOUT), null, true);
        // Both events must reach the server, and the queued enter event must arrive before the
        // exit event.
        pumpUntil(() -> standIn.server.store().table("sdkEvents").size() == 2);
        List<Map<String, String>> events = standIn.server.store().table("sdkEvents").findAll();
        assertEquals("BitplaceIN", events.get(0).get("eventType"));
        assertEquals("BitplaceOUT", events.get(1).get("eventType"));
        assertFalse(firstSession.equals(PelvatixPreferences.getInstance(context).getIdentityName()));
        // Once delivered, the local queue must be empty.
        pumpUntil(() -> PelvatixDatabaseOpenHelper.instance(context).getPendingEvents().isEmpty());
    }

    /**
     * Starts the SDK with the given credentials and returns the result code of the first
     * completion.
     */
    private int start(String customerId, String secret) throws Exception {
        final List<Integer> started = new ArrayList<>();
        PelvatixSDK.start(context, customerId, secret, "TEST_VERSION", new PelvatixOperationCompletionHandler<Void>() {
            @Override
            public void onOperationComplete(int resultCode, Void result) {
                started.add(resultCode);
            }
        });
        pumpUntil(() -> !started.isEmpty());
        return started.get(0);
    }

    /**
     * Builds an event of the given type for bitplace 102.
     */
    private static BitplaceEvent event(BitplaceEvent.EventType type) {
        Bitplace bitplace = new Bitplace();
        bitplace.setId(102);
        return new BitplaceEvent.Builder().setEventType(type).setDataFromBitplace(bitplace).build();
    }

    /**
     * The app's manager starts the SDK (registering the install) and its monitoring.
     */
    private PelvatixManager startManager() throws Exception {
        PelvatixManager manager = new PelvatixManager(context, false);
        manager.startMonitoring();
        // Returns only once the SDK reports location tracking as active, so callers can rely on
        // monitoring having started.
        pumpUntil(() -> PelvatixPreferences.getInstance(context).isLocationTrackingActive());
        return manager;
    }

    /**
     * Hands every service start (intents and PendingIntents) to the service and runs the main
     * looper until the condition holds; the SDK's own threads run meanwhile.
     */
    private void pumpUntil(Callable<Boolean> condition) throws Exception {
        // A 20000 ms deadline; each round checks it before doing more work, so a condition that
        // never holds fails with "timed out" instead of hanging.
        long until = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < until);
            Intent intent;
            // Drains all queued starts in each round, since a forwarded job may start the service
            // again.
            while ((intent = shadowOf(context).getNextStartedService()) != null) {
                // Only intents aimed at PelvatixService are forwarded; others are taken off the
                // queue and dropped.
                if (intent.getComponent() != null
                        && PelvatixService.class.getName().equals(intent.getComponent().getClassName())) {
                    service.onStartCommand(intent, 0, ++startId);
                }
            }
            // Runs the tasks posted to the main looper, such as callbacks delivered on the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
            // The 20 ms pause gives the SDK's own threads time to progress before the condition is
            // checked again.
            Thread.sleep(20);
        }
    }
}
