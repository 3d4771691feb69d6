/*
 * Constant key strings under which SharedPreferenceStore saves each setting; renaming a value
 * means data saved under the old string is no longer read.
 */
package com.dratarel.telekomshopapp.model.preferences;

public class PreferenceKeys {

    public static final String APP_VERSION_CODE = "app_version_code";

    public static final String USER_REGISTRATION_TYPE = "user_registration_type";

    /**
     * One integer count per TeaserPlacement, written and read together by setTeaserCounts and
     * getTeaserCounts.
     */
    public static final String TEASER_APPSTART = "teaser_appstart";
    public static final String TEASER_COUPONS = "teaser_coupons";
    public static final String TEASER_OFFERS = "teaser_offers";
    public static final String TEASER_SCANNER = "teaser_scanner";
    public static final String TEASER_STORES = "teaser_stores";

    public static final String SHOP_SELECTED = "shop_selected";

    public static final String LAST_SHOP_SEARCH_TIME = "last_shop_search_time";

    public static final String AUTO_SHOP_SEARCH_ENABLED = "auto_shop_search_enabled";

    /**
     * Each _OLD key keeps an earlier key string beside the current one; SharedPreferenceStore
     * reads and writes only the current keys.
     */
    public static final String BEACON_GEOLOCATION_ENABLED_OLD = "brick_active";
    public static final String BEACON_GEOLOCATION_ENABLED = "brick_enabled";

    public static final String BEACON_GEOLOCATION_TUTORIAL_SHOWN_OLD = "wizzard_is_shown";
    public static final String BEACON_GEOLOCATION_TUTORIAL_SHOWN = "brick_tutorial_shown";

    public static final String BITPLACE_EVENT_BITPLACE_ID = "bitplace_event_bitplace_id";

    public static final String PUSH_NOTIFICATION_ENABLED = "push_notification_enabled";
    public static final String PUSH_NOTIFICATION_TOKEN = "push_notification_token";

    public static final String IS_PUSH_TOKEN_ALREADY_SENT = "is_push_token_already_sent";

    public final static String NEED_MIGRATION_OF_OLDER_STORES = "need_migration_of_older_stores";
    /**
     * Unlike the other keys this string is upper case, and the stored key is exactly this string,
     * so changing its case changes which entry is read.
     */
    public final static String NEED_MIGRATION_OF_USER = "NEED_MIGRATION_OF_USER";
    public final static String NEED_MIGRATION_OF_OLDER_PREFERENCES = "need_migration_of_older_preferences";

}
