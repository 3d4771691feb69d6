/*
 * Contract for the app's persisted settings: paired getters and setters for shop search, beacon,
 * push, migration, shop selection and teaser-count values, plus resetToDefaults and
 * clearBitplaceEventId; SharedPreferenceStore implements it.
 */
package com.dratarel.telekomshopapp.model.preferences;

import com.dratarel.modelmodule.state.LoginState;
import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;

import java.util.HashMap;

public interface PreferenceStore {

    boolean isAutoShopSearchEnabled();
    void setAutoShopSearchEnabled(boolean autoShopSearchEnabled);

    boolean isBeaconGeolocationEnabled();
    void setBeaconGeolocationEnabled(boolean beaconGeolocationEnabled);

    long getLastShopSearchTime();
    void setLastShopSearchTime(long lastShopSearchTime);

    /**
     * SharedPreferenceStore stores this as the enum's name and parses it back with
     * LoginState.fromValue.
     */
    LoginState getUserRegistrationType();
    void setUserRegistrationType(LoginState userRegistrationType);

    void setPushToken(String token);
    String getPushToken();

    boolean isPushNotificationEnabled();
    void setPushNotificationEnabled(boolean pushNotificationEnabled);

    /**
     * In SharedPreferenceStore this resets the user-facing settings but leaves the migration flags
     * and app version code untouched.
     */
    void resetToDefaults();

    boolean isPushTokenAlreadySent();
    void setPushTokenAlreadySent(boolean pushTokenAlreadySent);

    void setAppVersionCode(int versionCode);

    int getAppVersionCode();

    void setNeedMigrationOfOlderStores(boolean need);
    boolean isNeedMigrationOfOlderStores();

    void setNeedMigrationOfUser(boolean need);
    boolean isNeedMigrationOfUser();

    void setNeedMigrationOfOlderPreferences(boolean need);
    boolean isNeedMigrationOfOlderPreferences();

    /**
     * Maps each TeaserPlacement to a count; SharedPreferenceStore reads all five placements from
     * the map it is given, so each must be present.
     */
    void setTeaserCounts(HashMap<TeaserPlacement, Integer> teaserCounts);
    HashMap<TeaserPlacement, Integer> getTeaserCounts();

    boolean isShopSelected();
    void setShopSelected(boolean selected);

    boolean isBeaconTutorialShown();
    void setBeaconTutorialShown(boolean beaconTutorialShown);

    void setBitplaceEventId(String bitplaceEventId);
    String getBitplaceEventId();
    void clearBitplaceEventId();
}
