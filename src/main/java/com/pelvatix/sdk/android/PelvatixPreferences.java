/*
 * Persists the SDK's state in one private SharedPreferences file through a lazily created
 * singleton that implements several store interfaces, so callers can depend on narrow views of the
 * same keys. Strings go through putString and getString, which write with apply() and read "" for
 * absent keys. Those reads drive derived answers such as registration staleness, session state and
 * whether the base API URL may change. Each access resolves the file anew from a weakly held
 * application context; when that reference is cleared, the guarded methods drop writes and return
 * defaults. The constructor moves a legacy push-registration key before the instance is handed
 * out.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.slf4j.Logger;

class PelvatixPreferences implements MonitoringPreferences.PreferencesProvider,
                                          SharedDeviceIdentifierProvider,
                                          SettingsStore,
                                          IdentityStore,
                                          BadgeStore,
                                          MonitoringConfigStore,
                                          PersistentStringStore {

    /**
     * Name of the single file that holds every key in this class; renaming it would leave all
     * stored values behind in the old file.
     */
    private static final java.lang.String PREFERENCES_FILENAME = "BP_SHARED_PREFERENCES";

    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static PelvatixPreferences instance;
    /**
     * Static and weak, so it does not keep the context alive; getContext logs and asserts when it
     * finds it cleared.
     */
    private static WeakReference<Context> appContextRef;

    private static final Logger log = DiagnosticsManager.getTextLogger(PelvatixPreferences.class);

    // Synchronized so that concurrent first calls create only one instance.
    static synchronized PelvatixPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new PelvatixPreferences(context);
        }
        return instance;
    }

    private PelvatixPreferences(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not what the reference points to.
        appContextRef = new WeakReference<>(context.getApplicationContext());
        migrateGcmRegistrationId();
    }

    /**
     * Records the values the app last supplied; isRegistrationStale compares against them and
     * getUaChecksum combines the id and secret.
     */
    public void saveLastProvidedCredentials(CustomerCredentials credentials, String uaReleaseId) {
        putString("BP_LAST_PROVIDED_CUSTOMER_ID",           credentials.getCustomerId());
        putString("BP_LAST_PROVIDED_CUSTOMER_SECRET",       credentials.getCustomerSecret());
        putString("BP_LAST_PROVIDED_UA_RELEASE_ID",         uaReleaseId);
    }

    @Override
    public void saveUaInstanceId(String uaInstanceId) {
        putString("BP_UA_INSTANCE_ID",         uaInstanceId);
    }

    @Override
    public String getUaInstanceId() {
        return getString("BP_UA_INSTANCE_ID");
    }

    @Override
    public String getUaChecksum() {
        // Joins the provided id and secret with a colon, e.g. id "c1" and secret "s9" give
        // "c1:s9"; with nothing stored both reads return "" and the result is ":".
        return getLastProvidedCustomerId() + ":" + getLastProvidedCustomerSecret();
    }

    public String getLastRegisteredUaReleaseId() {
        return getString("BP_LAST_REGISTERED_UA_RELEASE_ID");
    }

    public String getLastRegisteredCustomerId() {
        return getString("LAST_REGISTERED_CUSTOMER_ID");
    }

    @Override
    public void saveLastRegistered(String uaReleaseId, String customerId) {
        putString("BP_LAST_REGISTERED_UA_RELEASE_ID",       uaReleaseId);
        putString("LAST_REGISTERED_CUSTOMER_ID",            customerId);
    }

    @Override
    public String getLastProvidedCustomerId() {
        return getString("BP_LAST_PROVIDED_CUSTOMER_ID");
    }

    @Override
    public String getLastProvidedCustomerSecret() {
        return getString("BP_LAST_PROVIDED_CUSTOMER_SECRET");
    }

    @Override
    public String getLastProvidedUaReleaseId() {
        return getString("BP_LAST_PROVIDED_UA_RELEASE_ID");
    }

    @Override
    public boolean isRegistrationStale() {
        // Stale when either registered value is empty or differs from its provided counterpart.
        // Example: registered release "r1" and customer "c1" against provided "r2" and "c1" is
        // stale; after saveLastRegistered("r2", "c1") it is not. Missing keys read as "" rather
        // than null, so each equals call has a non-null receiver.
        return  getLastRegisteredUaReleaseId().equals("") ||
                getLastRegisteredCustomerId().equals("") ||
                !getLastRegisteredUaReleaseId().equals(getLastProvidedUaReleaseId()) ||
                !getLastRegisteredCustomerId().equals(getLastProvidedCustomerId());
    }

    @Override
    public String getIdentityName() {
        return getString("BP_SESSION_ACCESS_TOKEN");
    }

    @Override
    public void setIdentity(String identityToken) {
        putString("BP_SESSION_ACCESS_TOKEN", identityToken);
    }

    @Override
    public boolean isIdentityEnabled() {
        // True once a non-empty value is stored under the application token key read by
        // getIdentityToken.
        return !"".equals(getIdentityToken());
    }

    @Override
    public String getIdentityToken() {
        return getString("BP_PELVATIX_APPLICATION_TOKEN");
    }

    @Override
    public void removeIdentity(String identity) {
        // Writes the given value into the application token key, so passing "" makes
        // isIdentityEnabled return false.
        putString("BP_PELVATIX_APPLICATION_TOKEN", identity);
    }

    /**
     * Unlike the string helpers, this write and the read below call Assert.NotHappening when the
     * preferences are unavailable; the read then reports false.
     */
    void setLocationTrackingActive(boolean active) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putBoolean("BP_IS_LOCATION_TRACKING_ACTIVE", active).apply();
        } else {
            Assert.NotHappening();
        }
    }

    boolean isLocationTrackingActive() {
        SharedPreferences prefs = getPreferences();
        boolean result = false;
        if (prefs != null) {
            result = prefs.getBoolean("BP_IS_LOCATION_TRACKING_ACTIVE", false);
        } else {
            Assert.NotHappening();
        }
        return result;
    }

    /**
     * Copies the legacy value into both the obtained-token and sent-to-backend keys and removes
     * the legacy key in one editor, so the move happens at most once and both token keys start
     * equal.
     */
    private void migrateGcmRegistrationId() {
        SharedPreferences prefs = getPreferences();
        if (prefs.contains("GCM_REGISTRATION_ID")) {
            String gcmRegistrationId = prefs.getString("GCM_REGISTRATION_ID", null);
            SharedPreferences.Editor editor = prefs.edit()
                    .putString("LAST_OBTAINED_GCM_TOKEN", gcmRegistrationId)
                    .putString("LAST_GCM_TOKEN_SENT_TO_BACKEND", gcmRegistrationId)
                    .remove("GCM_REGISTRATION_ID");
            editor.apply();
        }
    }

    @Override
    public void storeKey(String key) {
        // Null is stored as "", which getKey then returns just like an absent key.
        if (key == null) key = "";
        putString("LAST_OBTAINED_GCM_TOKEN", key);
    }

    @Override
    public String getKey() {
        return getString("LAST_OBTAINED_GCM_TOKEN");
    }

    @Override
    public void clear() {
        // Empties only the obtained-token key; the sent-to-backend value read by getValue is kept.
        putString("LAST_OBTAINED_GCM_TOKEN", "");
    }

    @Override
    public void removeKey(String value) {
        // Overwrites the sent-to-backend token with the given value; getValue reads it back.
        putString("LAST_GCM_TOKEN_SENT_TO_BACKEND", value);
    }

    @Override
    public String getValue() {
        return getString("LAST_GCM_TOKEN_SENT_TO_BACKEND");
    }

    @Override
    public boolean setBaseApiUrl(String apiUrl) {
        // The base URL can only be changed while the registration is stale.
        boolean baseApiUrlWasSet = false;
        if (isRegistrationStale()) {
            putString("BASE_API_URL", apiUrl);
            baseApiUrlWasSet = true;
        }
        // A false result means the stored URL was left as it was, so getBaseApiUrl keeps returning
        // the previous value.
        return baseApiUrlWasSet;
    }

    @Override
    public boolean resetBaseApiUrl() {
        // Goes through the same staleness check, so restoring the default can also be refused.
        return setBaseApiUrl("https://api.example/");
    }

    @Override
    public String getBaseApiUrl() {
        String result;
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            // The built-in default is used both when no URL was saved and when the preferences
            // file is unavailable.
            result = prefs.getString("BASE_API_URL", "https://api.example/");
        } else {
            result = "https://api.example/";
        }
        return result;
    }

    /**
     * Looks up the Google Play services advertising ID for the application context. A missing
     * context and any exception from the lookup both surface as IdentifierNotAvailableException;
     * runtime exceptions also reach Assert.NotHappening before being wrapped.
     */
    @Override
    public String getIdentifier() throws IdentifierNotAvailableException {
        String result;
        Context context = getContext();
        if (context == null) {
            NullPointerException cause = new NullPointerException("Application context not available");
            throw new IdentifierNotAvailableException(cause);
        }
        try {
            result = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (Exception cause) {
            if (cause instanceof RuntimeException) {
                Assert.NotHappening(); // RuntimeExceptions can be thrown but should not be thrown by correct usage
            }
            throw new IdentifierNotAvailableException(cause);
        }
        return result;
    }

    /**
     * Each value goes under a key that provide() reads back, so a new field needs the same key in
     * both methods. Nothing is written when the preferences are unavailable.
     */
    void saveMonitoringPreferences(MonitoringPreferences preferences) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putInt("MONITORING_PREFERENCES_MONITORING_MODE", preferences.getMonitoringMode())
                    .putInt("MONITORING_PREFERENCES_MONITORING_METHOD", preferences.getGeoPelvatixMonitoringMethod())
                    .putInt("MONITORING_PREFERENCES_MOCK_LOCATIONS_POLICY", preferences.getMockLocationsPolicy())
                    .putInt("MONITORING_PREFERENCES_ACTIVITY_DETECTION_UPDATE_INTERVAL_SECONDS", preferences.getActivityDetectionUpdateIntervalSeconds())
                    .putInt("MONITORING_PREFERENCES_PERIOD_BETWEEN_BEACON_SCANS_MILLIS", preferences.getPeriodBetweenBeaconScansMillis())
                    .putInt("MONITORING_PREFERENCES_BEACON_SCAN_LENGTH", preferences.getBeaconScanLengthMillis())
                    .putInt("MONITORING_PREFERENCES_SEND_CELL_INFO_ON_BITPLACE_EVENTS", preferences.getSendCellInfoOnBitplaceEvents())
                    .putBoolean("MONITORING_PREFERENCES_ENFORCE_EXPECTED_BEACON_LOCATION", preferences.getEnforceExpectedBeaconLocation())
                    .apply();
        }
    }


    @Override
    public MonitoringPreferences provide() {
        // The fresh Builder supplies the fallbacks: each key missing from the file takes the
        // builder's current value for that field, so a never-saved install yields the builder's
        // defaults.
        MonitoringPreferences.Builder builder = new MonitoringPreferences.Builder();
        MonitoringPreferences result;
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            result = builder.setMonitoringMode(prefs.getInt("MONITORING_PREFERENCES_MONITORING_MODE", builder.getMonitoringMode()))
                    .setGeoPelvatixMonitoringMethod(prefs.getInt("MONITORING_PREFERENCES_MONITORING_METHOD",
                            builder.getGeoPelvatixMonitoringMethod()))
                    .setMockLocationsPolicy(prefs.getInt("MONITORING_PREFERENCES_MOCK_LOCATIONS_POLICY",
                            builder.getMockLocationsPolicy()))
                    .setActivityDetectionUpdateIntervalSeconds(prefs.getInt("MONITORING_PREFERENCES_ACTIVITY_DETECTION_UPDATE_INTERVAL_SECONDS", builder.getActivityDetectionUpdateIntervalSeconds()))
                    .setPeriodBetweenBeaconScansMillis(prefs.getInt("MONITORING_PREFERENCES_PERIOD_BETWEEN_BEACON_SCANS_MILLIS", builder.getPeriodBetweenBeaconScansMillis()))
                    .setBeaconScanLengthMillis(prefs.getInt("MONITORING_PREFERENCES_BEACON_SCAN_LENGTH", builder.getBeaconScanLengthMillis()))
                    .setSendCellInfoOnBitplaceEvents(prefs.getInt("MONITORING_PREFERENCES_SEND_CELL_INFO_ON_BITPLACE_EVENTS",
                                                      builder.getSendCellInfoOnBitplaceEvents()))
                    .setEnforceExpectedBeaconLocation(prefs.getBoolean("MONITORING_PREFERENCES_ENFORCE_EXPECTED_BEACON_LOCATION",
                            builder.getEnforceExpectedBeaconLocation()))
                    .build();
        } else {
            Assert.NotHappening();
            result = builder.build();
        }
        return result;
    }

    @Override
    public void startRecording() {
        // Sets the flag that isRecording reads.
        getPreferences().edit().putBoolean("MESSAGE_BADGE_VISIBILITY_STATUS_PREF_KEY", true).apply();
    }

    @Override
    public void stopRecording() {
        getPreferences().edit().putBoolean("MESSAGE_BADGE_VISIBILITY_STATUS_PREF_KEY", false).apply();
        // Besides clearing the flag, removes the count shown on the launcher icon through
        // ShortcutBadger.
        ShortcutBadger.removeCount(getContext());
    }

    @Override
    public List<Long> getTimestamps() {
        // Parses the comma-separated text written by setTimestamps; String.split drops trailing
        // empty parts, so "5,7," gives [5, 7]. An entry that is not a long stays null, and an
        // empty stored string yields a one-element list holding null.
        String[] parts = getPreferences()
                .getString("MESSAGE_BADGE_UNREAD_MESSAGE_IDS_KEY", "").split(",");
        Long[] timestamps = new Long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                timestamps[i] = Long.parseLong(parts[i]);
            } catch (NumberFormatException e) {/* Entry stays null */}
        }
        // Copied into an ArrayList so callers get a resizable list, not the fixed-size
        // Arrays.asList view.
        return new ArrayList<>(Arrays.asList(timestamps));
    }

    @Override
    public void setTimestamps(List<Long> timestamps) {
        StringBuilder data = new StringBuilder();
        // Every value is followed by a comma, e.g. [5, 7] becomes "5,7,"; getTimestamps relies on
        // split discarding the trailing empty part. A null element is written as "null" and reads
        // back as null.
        for (int i=0; i < timestamps.size(); i++) {
            data.append(timestamps.get(i)).append(",");
        }
        getPreferences().edit().putString("MESSAGE_BADGE_UNREAD_MESSAGE_IDS_KEY", data.toString()).apply();
    }

    @Override
    public void setCapacity(int capacity) {
        getPreferences().edit().putInt("MESSAGE_BADGE_MESSAGE_COUNT_KEY", capacity).apply();
    }

    @Override
    public int getCapacity() {
        return getPreferences().getInt("MESSAGE_BADGE_MESSAGE_COUNT_KEY", 0);
    }

    @Override
    public boolean isRecording() {
        return getPreferences().getBoolean("MESSAGE_BADGE_VISIBILITY_STATUS_PREF_KEY", false);
    }

    /**
     * Keys must match those read by getNotificationPushSettings; a null onClickAction removes that
     * key.
     */
    void saveNotificationPushSettings(NotificationPushSettings settings) {
        getPreferences().edit()
                .putBoolean("UI_NOTIFICATION_PUSH_MESSAGE_ENABLED_KEY", settings.enabled)
                .putInt("UI_NOTIFICATION_PUSH_MESSAGE_ICON_KEY", settings.icon)
                .putString("UI_NOTIFICATION_PUSH_MESSAGE_ON_CLICK_ACTION_KEY", settings.onClickAction)
                .putInt("UI_NOTIFICATION_PUSH_MESSAGE_TITLE_KEY", settings.title)
                .putInt("UI_NOTIFICATION_PUSH_MESSAGE_TEXT_KEY", settings.text)
                .apply();
    }

    NotificationPushSettings getNotificationPushSettings() {
        NotificationPushSettings result = new NotificationPushSettings();
        SharedPreferences prefs = getPreferences();
        // Read defaults mirror the field initializers of NotificationPushSettings, so an unsaved
        // install returns the same values as a new instance.
        result.enabled = prefs.getBoolean("UI_NOTIFICATION_PUSH_MESSAGE_ENABLED_KEY", false);
        result.icon = prefs.getInt("UI_NOTIFICATION_PUSH_MESSAGE_ICON_KEY", 0);
        result.onClickAction = prefs.getString("UI_NOTIFICATION_PUSH_MESSAGE_ON_CLICK_ACTION_KEY", null);
        result.title = prefs.getInt("UI_NOTIFICATION_PUSH_MESSAGE_TITLE_KEY", 0);
        result.text = prefs.getInt("UI_NOTIFICATION_PUSH_MESSAGE_TEXT_KEY", 0);
        return result;
    }

    /**
     * Skips the write when the preferences are unavailable; apply() updates memory at once and
     * writes to disk in the background.
     */
    private void putString(String key, String value) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    private String getString(String key) {
        // Starting from "" makes absent keys and an unavailable file read the same, which is why
        // callers test for "" rather than null.
        String result = "";
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            result = prefs.getString(key, "");
        }

        return result;
    }

    /**
     * Returns null, after logging and asserting, when the weak reference has been cleared; callers
     * that check for null then fall back to defaults.
     */
    private Context getContext() {
        Context result = appContextRef.get();

        if (result == null) {
            log.error("Application context weak reference has been found cleared when trying to access shared preferences");
            Assert.NotHappening();
        }

        return result;
    }

    private SharedPreferences getPreferences() {
        SharedPreferences result = null;

        Context context = getContext();

        if (context != null) {
            // Looked up on every call rather than cached; MODE_PRIVATE keeps the file private to
            // this app.
            result = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_PRIVATE);
        }

        return result;
    }

    PelvatixSDK.SessionState getSessionState() {
        PelvatixSDK.SessionState result;
        // ESTABLISHED exactly when both registered values are non-empty and match the provided
        // ones.
        if(isRegistrationStale()) {
            result = PelvatixSDK.SessionState.NOT_ESTABLISHED;
        } else {
            result = PelvatixSDK.SessionState.ESTABLISHED;
        }
        return result;
    }

    void incrementReceivedPushCounter() {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            // Reads the current count and writes count + 1, e.g. 4 becomes 5; a missing key counts
            // as 0, so the first push stores 1.
            prefs.edit().putInt("BP_RECEIVED_PUSH_MESSAGES_COUNTER",
                                getReceivedPushCounter() + 1).apply();
        }
    }

    int getReceivedPushCounter() {
        SharedPreferences prefs = getPreferences();
        int result = 0;
        if (prefs != null) {
            result = prefs.getInt("BP_RECEIVED_PUSH_MESSAGES_COUNTER", 0);
        }
        return result;
    }

    /**
     * Plain holder filled by getNotificationPushSettings and stored by
     * saveNotificationPushSettings.
     */
    static class NotificationPushSettings {
        boolean enabled = false;
        int icon = 0;
        String onClickAction = null;
        int title = 0;
        int text = 0;
    }
}
