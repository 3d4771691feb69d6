package com.dratarel.wsmodule.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.Portal;
import com.dratarel.wsmodule.remote.Statistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A logged event goes into the encrypted local data log and, uploaded, reaches the stand-in
 * server's data log servlet with the registration's credentials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLogUploadTest {

    private Application context;
    private StandInServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = StandInServer.start(URI.create(context.getString(R.string.checkver_url_golive)).getPort());
        ApplicationInfo.resetSDK(context);
        new ApplicationInfo.Builder("YOUR_API_KEY", "2.1", Portal.LIVE).init(context);
        new DeviceInfo.Builder("de", "DE").init(context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loggedEventsAreUploadedAndTheLogCleared() {
        Statistics statistics = new Statistics(context);
        AtomicBoolean registered = new AtomicBoolean();
        statistics.notifyAppStart(result -> registered.set(result.getHttpStatus() == 200));
        waitFor(registered::get);

        File log = new File(context.getFilesDir(), "datalog.xml");
        statistics.eventTrigger(MobileApplicationEventType.TEASER_VIEWED, "401", "ON_COUPONS");
        // written in the background, encrypted with the key of the registration
        waitFor(() -> decrypted(log).contains("TEASER_VIEWED"));
        assertFalse(new String(readAll(log)).contains("TEASER_VIEWED"));

        DataLoggerUtil.sendDataLoggerFiles(context, ServiceManager.iv);
        waitFor(() -> server.store().table("dataLogEvents").size() == 1 && !log.exists());
        List<Map<String, String>> events = server.store().table("dataLogEvents").findAll();

        assertEquals("TEASER_VIEWED", events.get(0).get("type"));
        assertEquals("401", events.get(0).get("objectId"));
        assertEquals("ON_COUPONS", events.get(0).get("value"));
        assertEquals(ApplicationInfo.getWsUsername(context), events.get(0).get("username"));
    }

    private String decrypted(File log) {
        try {
            return new String(AES256Clipher.decryp(ServiceManager.iv, readAll(log), DataLoggerUtil.getKey(context).getBytes()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static byte[] readAll(File file) {
        try {
            return file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
