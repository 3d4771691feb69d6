/*
 * Checks that an event logged through Statistics lands in datalog.xml in the app's files directory
 * in encrypted form only, and that DataLoggerUtil.sendDataLoggerFiles delivers it to the server's
 * dataLogEvents table and then removes the file. The app start notification runs first so that a
 * registration exists, and the test later compares its username with the uploaded row. The helper
 * decrypted reads the file with ServiceManager.iv and DataLoggerUtil.getKey, the same iv the
 * upload call is handed.
 */
package com.dratarel.wsmodule.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static standin.StandInRule.waitFor;

import android.app.Application;

import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.remote.Statistics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;
import java.util.Map;

import standin.StandInRule;

/**
 * A logged event goes into the encrypted local data log and, uploaded, reaches the stand-in
 * server's data log servlet with the registration's credentials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLogUploadTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void loggedEventsAreUploadedAndTheLogCleared() {
        Statistics statistics = new Statistics(standIn.context);
        // The app start must succeed before any event is logged, because the registration it
        // creates supplies the username checked at the end.
        assertEquals(200, standIn.<Void>await(statistics::notifyAppStart).getHttpStatus());

        File log = new File(standIn.context.getFilesDir(), "datalog.xml");
        statistics.eventTrigger(MobileApplicationEventType.TEASER_VIEWED, "401", "ON_COUPONS");
        // written in the background, encrypted with the key of the registration
        waitFor(() -> decrypted(log).contains("TEASER_VIEWED"));
        // The raw bytes on disk must not contain the event name as plain text, which shows the log
        // is stored encrypted rather than as readable XML.
        assertFalse(new String(readAll(log)).contains("TEASER_VIEWED"));

        DataLoggerUtil.sendDataLoggerFiles(standIn.context, ServiceManager.iv);
        // Both conditions are polled because the upload runs in the background; checking the table
        // alone could pass before the local log has been removed.
        waitFor(() -> standIn.server.store().table("dataLogEvents").size() == 1 && !log.exists());
        List<Map<String, String>> events = standIn.server.store().table("dataLogEvents").findAll();

        assertEquals("TEASER_VIEWED", events.get(0).get("type"));
        assertEquals("401", events.get(0).get("objectId"));
        assertEquals("ON_COUPONS", events.get(0).get("value"));
        // The username stored on the server must equal the one the app holds for its registration.
        assertEquals(ApplicationInfo.getWsUsername(standIn.context), events.get(0).get("username"));
    }

    /**
     * Returns the decrypted log text, or an empty string while the file is missing, partly written
     * or not yet decryptable, so the waitFor poll retries instead of failing.
     */
    private String decrypted(File log) {
        try {
            return new String(AES256Clipher.decryp(ServiceManager.iv, readAll(log), DataLoggerUtil.getKey(standIn.context).getBytes()), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A missing file yields an empty array so callers can poll before the background write
     * happens; a read error fails the test.
     */
    private static byte[] readAll(File file) {
        try {
            return file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
