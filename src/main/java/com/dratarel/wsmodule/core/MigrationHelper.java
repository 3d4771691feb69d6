package com.dratarel.wsmodule.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.mobiledeviceregistrationservice.MobileApplicationRegistration;
import com.dratarel.wsmodule.models.shoppinglistservice.ShoppingList;

import java.util.List;

/**
 * Class contains methods that help to migrate data stored before the migration,
 * such as old credentials, preferences, favorite stores and shopping lists.
 */
public class MigrationHelper {

    /**
     * Each adapter is created and opened on first use, then reused for the rest of the process.
     * This class does not close them.
     */
    private static ListsDbAdapter listsDbAdapter;
    private static RegistrationDbAdapter regDbAdapter=null;
    private static StoresDbAdapter storesDbAdapter;
    private Context context;

    protected MigrationHelper(Context context){
        this.context = context;
    }

    /**
     * Moves old credentials and the old registration id into the current preferences in the background.
     * @param context Application Context
     */
    static void checkForMigration(final Context context) {
        // Work runs on a new thread, so checkForMigration returns before any value is moved.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String username = MigrationHelper.getOldUsername(context);

                // When the old key is absent, getOldUsername returns getWsUsername's value
                // instead. This branch then still runs and stores that value encrypted under
                // WS_USERNAME.
                if (username != null) { //encrypt old username
                    SDKPreferences.set(context, "WS_USERNAME", AESUtil.encryptCredentials(context,username));
                    SDKPreferences.setOldPreferences(context, "username", null);
                }
                String password = MigrationHelper.getOldPassword(context);

                // Same rule as the username: without an old key, the current getWsPassword value
                // is re-stored encrypted.
                if (password!=null) { //encrypt old password
                    SDKPreferences.set(context, "WS_PASSWORD", AESUtil.encryptCredentials(context,password));
                    SDKPreferences.setOldPreferences(context, "password",null);
                }

                RegistrationDbAdapter dbAdapter = getRegistrationDB(context);
                if(dbAdapter != null){
                    MobileApplicationRegistration registration = dbAdapter.getRegistrationDataFromDB(context);
                    // A user id of 1 is not copied. A missing id or a missing registration leaves
                    // the stored id unchanged.
                    if(registration != null && registration.getUserId()!=null && registration.getUserId() != 1)
                        SDKPreferences.setMREId(context, registration.getUserId());
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * This method returns the password stored in the old shared preferences
     * @param context Application Context
     * @return Password
     */
    private static String getOldPassword(Context context) {
        // Returns null only when the old preferences are unavailable.
        String password = null;
        SharedPreferences oldPrefs = SDKPreferences.getOldSharedPref(context);
        if (oldPrefs != null) {
            String defValue = SDKPreferences.getWsPassword(context);
            password = oldPrefs.getString("password", defValue);  //get password stored in old app
        }
        return password;
    }

    /**
     * This method returns the user name stored in the old shared preferences
     * @param context Application Context
     * @return User Name
     */
    private static String getOldUsername(Context context) {
        // Returns null only when the old preferences are unavailable. A missing "username" key
        // yields the current stored username.
        String username = null;
        SharedPreferences oldPrefs = SDKPreferences.getOldSharedPref(context);

        if (oldPrefs != null) {
            String defValueUsername = SDKPreferences.getWsUsername(context);
            username = oldPrefs.getString("username", defValueUsername);
        }
        return username;
    }

    /**
     * Reads a boolean preference that was stored before the migration.
     * @param preferenceNameForSetting Key of the preference
     * @return Value of the preference
     */
    public boolean getBooleanPreferenceForMigration(String preferenceNameForSetting) {
        return SDKPreferences.getBooleanPreferenceForMigration(preferenceNameForSetting, context);

    }

    /**
     * Register / UnRegister State of Notification Messages
     * @return True : If user registered for Notification Messages / False : If user not registered for Notification Messages
     */
    public boolean notificationMessagesEnabledBeforeMigration(){
        return SDKPreferences.isPushNotificationEnabled(context);
    }

    /**
     * Register / UnRegister State of Shop Advertisement Messages
     * @return True : If user registered for Shop Advertisement Messages / False : If user not registered for Shop Advertisement Messages
     */
    public boolean shopAdvertisementMessagesEnabledBeforeMigration(){
        return SDKPreferences.isHotSpotActive(context);
    }

    /**
     * Register / UnRegister State of loyalty
     * @return True : If user registered for loyalty / False : If user not registered for loyalty
     */
    public boolean loyaltyEnabledOnlyBeforeMigration(){
        return SDKPreferences.isLoyaltyEnabled(context);
    }

    /**
     * @return Array that contains Store IDs that are previously made favorite
     */
    public RetailerShopIds favoredRetailerShopsIdsBeforeMigration(){
        return getFavoriteStoreIds(context);
    }

    /**
     * This method returns list of user created shopping lists
     * @return List of {@link ShoppingList} objects
     */
    public List<ShoppingList> shoppingListsBeforeMigration() {
       return getShoppingLists(context);
    }

    /**
     * This method returns shopping list database entity
     * @param c App context
     * @return Shopping List database entity
     */
    private static ListsDbAdapter getShoppingListDB(Context c) {
        if(listsDbAdapter == null)
        {
            listsDbAdapter= new ListsDbAdapter();
            listsDbAdapter.open(c);
        }
        return listsDbAdapter;
    }

    /**
     * This method returns registration database entity
     * @param c App context
     * @return Registration Database entity
     */
    private static RegistrationDbAdapter getRegistrationDB(Context c){
        if(regDbAdapter == null)
        {
            regDbAdapter= new RegistrationDbAdapter();
            regDbAdapter.open(c);
        }
        return regDbAdapter;
    }

    /**
     * This method returns App specific database that stores locally preferred stores
     * @param context Application context
     * @return Local database object that contains preferred Stores
     */
    static StoresDbAdapter getFavStoresDB(Context context) {
        if (storesDbAdapter == null) {
            storesDbAdapter = new StoresDbAdapter();
            storesDbAdapter.open(context);
        }
        return storesDbAdapter;
    }


    /**
     * Never returns null: with no adapter or no stored ids, the result is an empty
     * RetailerShopIds.
     */
    static RetailerShopIds getFavoriteStoreIds(Context context) {
        StoresDbAdapter adapter = getFavStoresDB(context);
        RetailerShopIds shopIds = new RetailerShopIds();
        if (adapter != null) {
            int[] favIdsFromDB = adapter.getAllStoresIdsFromDb();
            if (favIdsFromDB != null) {
                for (int id : favIdsFromDB)
                shopIds.add(id);
            }
        }
        return shopIds;
    }

    /**
     * getShoppingListDB always returns an adapter, so this yields that adapter's list, which is
     * empty when there is no database.
     */
    static List<ShoppingList> getShoppingLists(Context context){
        ListsDbAdapter listsDbAdapter = getShoppingListDB(context);
        List<ShoppingList> lists=null;
        if(listsDbAdapter!=null)
            lists = listsDbAdapter.getAllShoppingLists();
        return lists;

    }

    /**
     * Returns -1 when the old preferences are unavailable or hold no "version_code".
     */
    public int getPreviousAppVersionCode(Context context) {
        SharedPreferences oldPrefs = SDKPreferences.getOldSharedPref(context);
        int versionCode=-1;
        if (oldPrefs != null) {
             versionCode = oldPrefs.getInt("version_code",-1);
        }
        return versionCode;
    }
}//class
