/*
 * Implements PreferenceStore on top of the model module's SharedPreferenceStore base class,
 * turning each property into a typed get or set call under one PreferenceKeys string. The single
 * instance is created lazily by getInstance from the first Context passed in and then reused. Some
 * flags are read with getBooleanOrTrue and others with getBoolean. resetToDefaults writes a fixed
 * set of start values, and teaser counts are split into five integer keys on write and joined into
 * one map on read.
 */
package com.dratarel.telekomshopapp.model.preferences;

import android.content.Context;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;

import java.util.HashMap;

/**
 * Singleton over the model module's generic store. Each property maps to one PreferenceKeys entry.
 */
public class SharedPreferenceStore extends com.dratarel.modelmodule.preferences.SharedPreferenceStore implements PreferenceStore {

    private static SharedPreferenceStore instance;

    private SharedPreferenceStore(Context context) {
        super(context);
    }

    /**
     * The first context passed in is the one the instance keeps; later calls return that instance
     * regardless of their argument.
     */
    public static SharedPreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceStore(context);
        }
        return instance;
    }

    @Override
    public boolean isAutoShopSearchEnabled() {
        // Read with getBooleanOrTrue, the same reader used for push notifications and the three
        // migration flags, whereas the beacon, shop-selected and tutorial flags use getBoolean.
        return getBooleanOrTrue(PreferenceKeys.AUTO_SHOP_SEARCH_ENABLED);
    }

    @Override
    public void setAutoShopSearchEnabled(boolean autoShopSearchEnabled) {
        setBoolean(PreferenceKeys.AUTO_SHOP_SEARCH_ENABLED, autoShopSearchEnabled);
    }

    @Override
    public boolean isBeaconGeolocationEnabled() {
        return getBoolean(PreferenceKeys.BEACON_GEOLOCATION_ENABLED);
    }

    @Override
    public void setBeaconGeolocationEnabled(boolean beaconGeolocationEnabled) {
        setBoolean(PreferenceKeys.BEACON_GEOLOCATION_ENABLED, beaconGeolocationEnabled);
    }

    @Override
    public long getLastShopSearchTime() {
        // resetToDefaults stores -1 here; unlike the teaser counts, the stored value is returned
        // as is, negative or not.
        return getLong(PreferenceKeys.LAST_SHOP_SEARCH_TIME);
    }

    @Override
    public void setLastShopSearchTime(long lastShopSearchTime) {
        setLong(PreferenceKeys.LAST_SHOP_SEARCH_TIME, lastShopSearchTime);
    }

    @Override
    public LoginState getUserRegistrationType() {
        // The stored string is turned back into a LoginState by fromValue; the setter writes
        // name(), so both must agree on that format.
        return LoginState.fromValue(getString(PreferenceKeys.USER_REGISTRATION_TYPE));
    }

    @Override
    public void setUserRegistrationType(LoginState userRegistrationType) {
        // userRegistrationType must be non-null, since name() is called on it.
        setString(PreferenceKeys.USER_REGISTRATION_TYPE, userRegistrationType.name());
    }

    @Override
    public void setPushToken(String token) {
        setString(PreferenceKeys.PUSH_NOTIFICATION_TOKEN, token);
    }

    @Override
    public String getPushToken() {
        return getString(PreferenceKeys.PUSH_NOTIFICATION_TOKEN);
    }

    @Override
    public boolean isPushNotificationEnabled() {
        return getBooleanOrTrue(PreferenceKeys.PUSH_NOTIFICATION_ENABLED);
    }

    @Override
    public void setPushNotificationEnabled(boolean pushNotificationEnabled) {
        setBoolean(PreferenceKeys.PUSH_NOTIFICATION_ENABLED, pushNotificationEnabled);
    }

    /**
     * Writes start values for every setting except the app version code and the three migration
     * flags, which survive a reset. The last search time becomes -1 and every teaser count -1,
     * which getTeaserCounts reports as 0; auto shop search and push notifications are switched on,
     * and the beacon flag, tutorial flag, sent flag and shop selection are set to false.
     */
    @Override
    public void resetToDefaults() {
        setUserRegistrationType(LoginState.ANONYMOUS);
        setLastShopSearchTime(-1);
        setBeaconGeolocationEnabled(false);
        setAutoShopSearchEnabled(true);
        setPushToken(null);
        setPushNotificationEnabled(true);
        setPushTokenAlreadySent(false);
        setBeaconGeolocationEnabled(false);
        setBeaconTutorialShown(false);
        setBitplaceEventId(null);
        setShopSelected(false);
        // setTeaserCounts reads all five placements from the map, so each one is filled here.
        HashMap<TeaserPlacement, Integer> map = new HashMap<>();
        map.put(TeaserPlacement.ON_APPSTART, -1);
        map.put(TeaserPlacement.ON_COUPONS, -1);
        map.put(TeaserPlacement.ON_OFFERS, -1);
        map.put(TeaserPlacement.ON_SCANNER, -1);
        map.put(TeaserPlacement.ON_STORES, -1);
        setTeaserCounts(map);
    }

    @Override
    public boolean isPushTokenAlreadySent() {
        // resetToDefaults clears this to false along with clearing the token itself.
        return getBoolean(PreferenceKeys.IS_PUSH_TOKEN_ALREADY_SENT);
    }

    @Override
    public void setPushTokenAlreadySent(boolean pushTokenAlreadySent) {
        setBoolean(PreferenceKeys.IS_PUSH_TOKEN_ALREADY_SENT, pushTokenAlreadySent);
    }

    @Override
    public void setAppVersionCode(int versionCode) {
        setInt(PreferenceKeys.APP_VERSION_CODE, versionCode);
    }

    @Override
    public int getAppVersionCode() {
        return getInt(PreferenceKeys.APP_VERSION_CODE);
    }

    @Override
    public void setNeedMigrationOfOlderStores(boolean need) {
        setBoolean(PreferenceKeys.NEED_MIGRATION_OF_OLDER_STORES, need);
    }

    @Override
    public boolean isNeedMigrationOfOlderStores() {
        // The three migration flags use getBooleanOrTrue and are never written by resetToDefaults,
        // so only their own setters change them.
        return getBooleanOrTrue(PreferenceKeys.NEED_MIGRATION_OF_OLDER_STORES);
    }

    @Override
    public void setNeedMigrationOfUser(boolean need) {
        setBoolean(PreferenceKeys.NEED_MIGRATION_OF_USER, need);
    }

    @Override
    public boolean isNeedMigrationOfUser() {
        return getBooleanOrTrue(PreferenceKeys.NEED_MIGRATION_OF_USER);
    }

    @Override
    public void setNeedMigrationOfOlderPreferences(boolean need) {
        setBoolean(PreferenceKeys.NEED_MIGRATION_OF_OLDER_PREFERENCES, need);
    }

    @Override
    public boolean isNeedMigrationOfOlderPreferences() {
        return getBooleanOrTrue(PreferenceKeys.NEED_MIGRATION_OF_OLDER_PREFERENCES);
    }

    /**
     * Precondition: the map holds an entry for each of the five placements. Each value goes to its
     * own integer key, and any other placements in the map are ignored.
     */
    @Override
    public void setTeaserCounts(HashMap<TeaserPlacement, Integer> map) {
        setInt(PreferenceKeys.TEASER_APPSTART, map.get(TeaserPlacement.ON_APPSTART));
        setInt(PreferenceKeys.TEASER_COUPONS, map.get(TeaserPlacement.ON_COUPONS));
        setInt(PreferenceKeys.TEASER_OFFERS, map.get(TeaserPlacement.ON_OFFERS));
        setInt(PreferenceKeys.TEASER_SCANNER, map.get(TeaserPlacement.ON_SCANNER));
        setInt(PreferenceKeys.TEASER_STORES, map.get(TeaserPlacement.ON_STORES));
    }

    // negative stored counts are reported as 0
    @Override
    public HashMap<TeaserPlacement, Integer> getTeaserCounts() {
        HashMap<TeaserPlacement, Integer> map = new HashMap<>();
        // Each key is read twice, once for the test and once for the value; for example a stored
        // -1 written by resetToDefaults yields 0, and a stored 3 yields 3.
        map.put(TeaserPlacement.ON_APPSTART, (getInt(PreferenceKeys.TEASER_APPSTART) >= 0 ? getInt(PreferenceKeys.TEASER_APPSTART) : 0));
        map.put(TeaserPlacement.ON_COUPONS, (getInt(PreferenceKeys.TEASER_COUPONS) >= 0 ? getInt(PreferenceKeys.TEASER_COUPONS) : 0));
        map.put(TeaserPlacement.ON_OFFERS, (getInt(PreferenceKeys.TEASER_OFFERS) >= 0 ? getInt(PreferenceKeys.TEASER_OFFERS) : 0));
        map.put(TeaserPlacement.ON_SCANNER, (getInt(PreferenceKeys.TEASER_SCANNER) >= 0 ? getInt(PreferenceKeys.TEASER_SCANNER) : 0));
        map.put(TeaserPlacement.ON_STORES, (getInt(PreferenceKeys.TEASER_STORES) >= 0 ? getInt(PreferenceKeys.TEASER_STORES) : 0));
        return map;
    }

    @Override
    public boolean isShopSelected() {
        return getBoolean(PreferenceKeys.SHOP_SELECTED);
    }

    @Override
    public void setShopSelected(boolean selected) {
        setBoolean(PreferenceKeys.SHOP_SELECTED, selected);
    }

    @Override
    public boolean isBeaconTutorialShown() {
        return getBoolean(PreferenceKeys.BEACON_GEOLOCATION_TUTORIAL_SHOWN);
    }

    @Override
    public void setBeaconTutorialShown(boolean beaconGeolocationTutorialShown) {
        setBoolean(PreferenceKeys.BEACON_GEOLOCATION_TUTORIAL_SHOWN, beaconGeolocationTutorialShown);
    }

    @Override
    public void setBitplaceEventId(String bitplaceEventId) {
        setString(PreferenceKeys.BITPLACE_EVENT_BITPLACE_ID, bitplaceEventId);
    }

    @Override
    public String getBitplaceEventId() {
        return getString(PreferenceKeys.BITPLACE_EVENT_BITPLACE_ID);
    }

    @Override
    public void clearBitplaceEventId() {
        // Same effect as setBitplaceEventId(null), which resetToDefaults calls directly.
        setString(PreferenceKeys.BITPLACE_EVENT_BITPLACE_ID, null);
    }

}
