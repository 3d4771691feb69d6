/*
 * Runs the web-service layer's Statistics, CustomerInformation and Migration classes against the
 * server from StandInRule. Instead of waiting, time is moved by rewriting cache files. The age
 * helper reads each CacheFile whose name ends in a given suffix, subtracts minutes from its time
 * stamp and writes it back, so expiry is tested within one run. The migration test writes
 * preferences and a SQLite database in the earlier layout before calling standIn.init, because the
 * takeover starts during initialisation.
 */
package com.dratarel.wsmodule.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.dratarel.wsmodule.models.UpdateLevel;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.shoppinglistservice.ShoppingList;
import com.dratarel.wsmodule.remote.CustomerInformation;
import com.dratarel.wsmodule.remote.Migration;
import com.dratarel.wsmodule.remote.Statistics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInRule;

/**
 * The web-service layer's background jobs against the stand-in server: the stored checkver answer
 * and its refresh, the expiry of cached SOAP answers, the migration of an earlier installation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundJobsTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);

    @Test
    public void endpointsComeFromTheStoredCheckverAnswerUntilItExpires() throws Exception {
        // init is called inside each test rather than by the rule, so the migration test can write
        // its data before initialisation.
        standIn.init();
        Statistics statistics = new Statistics(standIn.context);
        // First app start: the server's version does not call for an update.
        assertEquals(UpdateLevel.NONE, standIn.<Void>await(statistics::notifyAppStart).getUpdateLevel());

        // the server moves the user service and announces a newer version
        standIn.server.store().table("checkver").find("aid", "VP_RETAIL").put("currentVersion", "2.2");
        standIn.server.store().table("webServices").find("id", "USER_SERVICE").put("name", "MobileUserManager2");

        // The stored answer is still used, so neither the newer version nor the moved endpoint is
        // seen yet.
        ServiceResult<Void> stored = standIn.await(statistics::notifyAppStart);
        assertEquals(200, stored.getHttpStatus());
        assertEquals(UpdateLevel.NONE, stored.getUpdateLevel());

        // 50 minutes on, the stored answer is fetched anew
        age("_ServiceUpdater.vp", 51);
        ServiceResult<Void> refreshed = standIn.await(statistics::notifyAppStart);
        assertEquals(200, refreshed.getHttpStatus());
        // The newer announced version is reported as an optional update.
        assertEquals(UpdateLevel.OPTIONAL, refreshed.getUpdateLevel());
        // The endpoint is now built from the server port, the ws path and the renamed service.
        assertEquals("http://127.0.0.1:" + standIn.server.port() + "/ws/MobileUserManager2",
                ServiceUpdater.getInstance(standIn.context).getEndpoint("USER_SERVICE"));
    }

    @Test
    public void cachedAnswersExpireAndThoseOfTheAppStartAreDropped() throws Exception {
        standIn.init();
        CustomerInformation information = new CustomerInformation(standIn.context);
        assertEquals("Mobilfunk", firstGroup(information));

        standIn.server.store().table("linkStructures").find("id", "1").put("name", "Mobil");
        // Still answered from the cache, so the server's change is not seen.
        assertEquals("Mobilfunk", firstGroup(information));

        // kept 60 minutes (client_side_cache_config)
        age("_MobileCommonServiceManager.getLinkStructure.vp", 59);
        // 59 minutes is inside the 60 minute window; 2 more make 61, and the next call fetches
        // anew.
        assertEquals("Mobilfunk", firstGroup(information));
        age("_MobileCommonServiceManager.getLinkStructure.vp", 2);
        assertEquals("Mobil", firstGroup(information));

        standIn.server.store().table("linkStructures").find("id", "1").put("name", "Mobilfunk & Tarife");
        assertEquals("Mobil", firstGroup(information));
        // cleanSDKCache drops the cached answer, so the next call reaches the server before the
        // hour is up.
        ApplicationInfo.cleanSDKCache(standIn.context);
        assertEquals("Mobilfunk & Tarife", firstGroup(information));
    }

    @Test
    public void theEarlierInstallationIsTakenOver() throws Exception {
        Context context = standIn.context;
        String imei = "356938035643809";
        // the earlier SDK's preferences, the earlier app's preferences and its database
        context.getSharedPreferences("Telekom Shop_VP_WS_PREFS", 0).edit().putString("SERIAL_NUMBER", "SN-1")
                .putInt("USER_ID", 1).commit();
        context.getSharedPreferences("Telekom Shop_PREFS", 0).edit().putString("username", "reg-1")
                .putString("password", "secret-1").putString("device_imei", imei).putString("push_notifications", "false")
                .putBoolean("wizzard_is_shown", true).putInt("version_code", 7).commit();
        // A version 1 database in the earlier layout: reg holds values encrypted by aes,
        // fav_stores two shop ids, sls one list, and items two entries of that list.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("telekomshop.db"), null);
        db.setVersion(1);
        db.execSQL("create table reg (captcha_id integer, captcha blob, user_name text, password text, uid text)");
        db.execSQL("insert into reg (user_name, password, uid) values (?, ?, ?)",
                new Object[]{aes(imei, "old-user"), aes(imei, "old-password"), aes(imei, "4711")});
        db.execSQL("create table fav_stores (_id integer primary key autoincrement, portal_id text, store blob)");
        // The insertion order 104, then 102, is the order expected back from the migration.
        db.execSQL("insert into fav_stores (portal_id) values ('104'), ('102')");
        db.execSQL("create table sls (_id integer primary key autoincrement, title text not null, count integer not null,"
                + " count_checked integer not null, portalid text, flag_new bool, flag_friend bool, friend text,"
                + " manual_order integer, flag_combine bool, team_list bool default false)");
        db.execSQL("insert into sls (title, count, count_checked, manual_order) values ('Zubehör', 2, 1, 0)");
        db.execSQL("create table items (_id integer primary key autoincrement, item text not null, quantity integer,"
                + " unit text, checked bool not null, list_id integer not null, manual_order integer)");
        db.execSQL("insert into items (item, checked, list_id, manual_order) values ('Schutzhülle', 0, 1, 0), ('Ladekabel', 1, 1, 1)");
        db.close();

        // Initialising starts the takeover of the data written above.
        standIn.init();

        // moved in the background: the credentials, and the user id of the registration table as MRE id
        StandInRule.waitFor(() -> "reg-1".equals(ApplicationInfo.getWsUsername(context)) && SDKPreferences.getMREId(context) == 4711);
        assertEquals("secret-1", ApplicationInfo.getWsPassword(context));
        assertEquals("SN-1", DeviceInfo.getSerialNumber(context));
        assertTrue(ApplicationInfo.isUserRegistered(context));
        // The earlier SDK's preference file is deleted once its values have moved.
        assertFalse(new File(context.getApplicationInfo().dataDir, "shared_prefs/Telekom Shop_VP_WS_PREFS.xml").exists());
        // An app start with the migrated credentials logs in the existing registration: lastLogin
        // is set and the row count stays the same.
        int registrations = standIn.server.store().table("registrations").size();
        assertEquals(200, standIn.<Void>await(new Statistics(context)::notifyAppStart).getHttpStatus());
        assertNotNull(standIn.server.store().table("registrations").find("username", "reg-1").get("lastLogin"));
        assertEquals(registrations, standIn.server.store().table("registrations").size());

        Migration migration = new Migration(context);
        // push_notifications held the string false, which is read as disabled.
        assertFalse(migration.notificationMessagesEnabledBeforeMigration());
        assertTrue(migration.getBooleanPreferenceForMigration("wizzard_is_shown"));
        assertEquals(7, migration.getPreviousAppVersionCode(context));
        assertEquals(Arrays.asList(104, 102), migration.favoredRetailerShopsIdsBeforeMigration());
        // Items keep their manual order, so item 1 is Ladekabel, inserted with checked set to 1.
        ShoppingList list = migration.shoppingListsBeforeMigration().get(0);
        assertEquals("Zubehör", list.getName());
        assertEquals("Ladekabel", list.getItems().get(1).getName());
        assertTrue(list.getItems().get(1).isChecked());
    }

    /** A value of the earlier registration table: "AES" and the Base64 of its encryption with the key made from the IMEI. */
    private static String aes(String imei, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");
        // The key bytes are the first 16 characters of RegistrationDbAdapter.sha2 of the IMEI
        // followed by a fixed suffix, so each value can only be read with the same IMEI.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((RegistrationDbAdapter.sha2(imei).substring(0, 16)
                + "KEY_SUFFIX_HERE_").getBytes(), "AES"));
        return "AES" + Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.DEFAULT);
    }

    private String firstGroup(CustomerInformation information) {
        // standIn.await hands the lambda a result receiver r and returns the ServiceResult passed
        // to it.
        ServiceResult<LinkStructure> result = standIn.await(r -> information.getLinkStructure(0, null, 10, 0, null, r));
        assertEquals(200, result.getHttpStatus());
        return result.getResult().getStructures().get(0).getName();
    }

    /** Moves the time stamps of the cache files with this ending back by some minutes. */
    private void age(String ending, int minutes) throws Exception {
        // Every file with the ending is rewritten, so each cached answer of that call is aged
        // alike.
        for (File file : standIn.context.getFilesDir().listFiles((dir, name) -> name.endsWith(ending))) {
            CacheFile cached;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                cached = (CacheFile) in.readObject();
            }
            // Minutes become milliseconds before subtracting; for example, 59 minutes moves the
            // stamp back by 3,540,000 ms.
            cached.setTimeStamp(cached.getTimeStamp() - TimeUnit.MINUTES.toMillis(minutes));
            // Written back with the same object serialization, so the layer reads it as its own
            // cache entry.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(cached);
            }
        }
    }
}
