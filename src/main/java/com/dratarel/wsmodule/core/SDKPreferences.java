package com.dratarel.wsmodule.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dratarel.wsmodule.R;
import com.dratarel.wsmodule.models.ApplicationType;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The Class SDKPreferences.
 * Responsible for the preferences storage and retrieval.
 */
class SDKPreferences {

	/** Key for username stored in the shared preferences. */
	public static final String WS_USERNAME = "WS_USERNAME";
	
	/** Old key for username stored in the shared preferences. */
	public static final String WS_USERNAME_OLD = "username";

	/** Key for password stored in the shared preferences. */
	public static final String WS_PASSWORD = "WS_PASSWORD";
	
	/** Old key for password stored in the shared preferences. */
	public static final String WS_PASSWORD_OLD = "password";

	/**
	 * @deprecated
	 * Key for user registration id stored in the shared preferences.
	 * Replaced with MRE.
	 */
	@Deprecated
	public static final String USER_REGISTRATION_ID = "USER_REGISTRATION_ID";
	
	/** Key for user registration id stored in the shared preferences. */
	public static final String MRE = "MRE";
	
	/** The Constant PIN_HASH_ID. */
	@Deprecated
	public static final String PIN_HASH_ID = "PIN_HASH_ID";

	/** The Constant USER_ID. */
	public static final String USER_ID = "USER_ID";
	
	/** The Constant COUNTRY_ALPHA. */
	public static final String COUNTRY_ALPHA = "COUNTRY_ALPHA";

	/** The Constant LANGUAGE_ALPHA. */
	public static final String LANGUAGE_ALPHA = "LANGUAGE_ALPHA";

	/** The Constant SERIAL_NUMBER. */
	public static final String SERIAL_NUMBER = "SERIAL_NUMBER";

	/** The Constant DEVICE_TOKEN. */
	public static final String DEVICE_TOKEN = "DEVICE_TOKEN";

	/** The Constant MODEL. */
	public static final String MODEL = "MODEL";

	/** The Constant PHONE_NAME. */
	public static final String PHONE_NAME = "PHONE_NAME";

	/** The Constant MANUFACTURER. */
	public static final String MANUFACTURER = "MANUFACTURER";

	/** The Constant PLATFORM. */
	public static final String PLATFORM = "PLATFORM";

	/** The Constant PLATFORM_VERSION. */
	public static final String PLATFORM_VERSION = "PLATFORM_VERSION";

	/** The Constant APPLICATION. */
	public static final String APPLICATION = "MOBILE_APPLICATION_TYPE";

	/** The Constant APP_VERSION. */
	public static final String APP_VERSION = "APPLICATION_VERSION";

	/** The Constant PORTAL. */
	public static final String PORTAL = "PORTAL";

	/** The Constant API_KEY. */
	public static final String API_KEY = "API_KEY";

	public static final String USERMD5 = "_VP_WS_USERMD5";
	
	/** The Constant BRAND_TYPE. */
	public static final String BRAND_TYPE = "BRAND_TYPE";

	/** Suffix of the brand specific shared preferences name*/
	private static final String PREF_NAME = "_VP_WS_PREFS";
	
	/** Old name of the shared preferences*/
	private static final String PREF_NAME_OLD = "_PREFS";

	/** New name of the shared preferences*/
	private static final String PREF_NEW_NAME = "VP_WS_PREFS";
	
	/** The Constant PREV_VERSION_CODE. */
	public static final String PREV_VERSION_CODE = "version_code";

	public static final String HOTSPOT_IS_ACTIVE_OLD = "hotspot_is_active";
	
	public static final String PUSH_NOTIFICATION_ENABLED_OLD = "push_notifications";
	
	public static final String LOYALTY_ENABLED = "payment_disabled";
	
	public static final String IMEI = "device_imei";

	/** Internal editor for the shared preferences. */
	static private SharedPreferences.Editor editor;

	/** Shared preferences. */
	static private SharedPreferences sharedPref;
	
	/** Internal editor for the shared preferences. */
	static private SharedPreferences.Editor oldEditor;

	/** Shared preferences. */
	static private SharedPreferences oldSharedPref;

    /** Current Brand Type*/
    private static BrandType CURRENT_BRAND = null;

    /** Current platform*/
    private static String CURRENT_PLATFORM = "ANDROID";

    private static boolean appInfoInitialized = false;

    private static boolean deviceInfoInitialized = false;

    private static MigrationHelper migrationHelper;

    /**
     * Read only by save(ApplicationInfo.Builder), so it must be called before that to take effect.
     */
    static void setPlatform(String platform) {
        CURRENT_PLATFORM = platform;
    }
	/**
	 * Sets the String value for the shared preferences.
	 *
	 * @param context the context
	 * @param key the key
	 * @param value the value
	 */
	static void set(Context context, String key, String value) {
		getEditor(context).putString(key, value);
		// getEditor returns the cached static editor, so passing the field applies the same editor
		// the value was put into.
		PreferencesCheck.apply(editor);
	}

	static void setOldPreferences(Context context, String key, String value) {
		getOldEditor(context).putString(key, value);
		// Writes to the legacy preferences file chosen by getOldSharedPref, not to the current
		// one.
		PreferencesCheck.apply(oldEditor);
	}

	/**
	 * Sets the integer value for shared preferences.
	 *
	 * @param context the context
	 * @param key the key
	 * @param value the value
	 */
	static void setInt(Context context, String key, int value) {
		getEditor(context).putInt(key, value);
		PreferencesCheck.apply(editor);
	}

	/**
	 * Gets the String value.
	 *
	 * @param context the context
	 * @param key the key
	 * @return the value
	 */
	static String get(Context context, String key) {
		// Null means the key is absent. set(key, null) removes a key, so cleared keys read as null
		// too.
		return getSharedPref(context).getString(key, null);
	}

	/**
	 * Gets the integer value.
	 *
	 * @param context the context
	 * @param key the key
	 * @return the int value
	 */
	static int getInt(Context context, String key) {
		// -1 is the "not stored" value. resetSdk writes -1 to clear int keys so they read the same
		// as absent ones.
		return getSharedPref(context).getInt(key, -1);
	}

	/**
	 * Gets the app type (application type, mre).
	 *
	 * @param context the context
	 * @return the app type
	 */
	static String getApplication(Context context) {
		return getSharedPref(context).getString(APPLICATION, null);
	}


	/**
	 * Gets the app version mre.
	 *
	 * @param context the context
	 * @return the app version mre
	 */
	static String getAppVersion(Context context) {
		return getSharedPref(context).getString(APP_VERSION, null);
	}

	/**
	 * Gets the platform.
	 *
	 * @param context the context
	 * @return the platform
	 */
	static String getPlatform(Context context) {
		return getSharedPref(context).getString(PLATFORM, null);
	}

	/**
	 * Gets the platform version.
	 *
	 * @param context the context
	 * @return the platform version
	 */
	static int getPlatformVersion(Context context) {
		return getSharedPref(context).getInt(PLATFORM_VERSION, -1);
	}

	/**
	 * Gets the brand type.
	 *
	 * @param context the context
	 * @return the brand type
	 */
	static String getBrandType(Context context) {
		return getSharedPref(context).getString(BRAND_TYPE, null);
	}

	/**
	 * Gets the portal.
	 *
	 * @param context the context
	 * @return the portal
	 */
	static String getPortal(Context context) {
		return getSharedPref(context).getString(PORTAL, null);
	}

	/**
	 * Gets the username.
	 *
	 * @param context the context
	 * @return the username
	 */
	static String getWsUsername(Context context) {
		return AESUtil.decryptCredentials(context, getSharedPref(context).getString(WS_USERNAME, null));
	}

	/**
	 * Gets the password.
	 *
	 * @param context the context
	 * @return the password
	 */
	static String getWsPassword(Context context) {
		return AESUtil.decryptCredentials(context, getSharedPref(context).getString(WS_PASSWORD, null));
	}

	/**
	 * Gets the country alpha2.
	 *
	 * @param context the context
	 * @return the country alpha2
	 */
	static String getCountryAlpha2(Context context) {
		return getSharedPref(context).getString(COUNTRY_ALPHA, null);
	}

	/**
	 * Gets the language alpha2.
	 *
	 * @param context the context
	 * @return the language alpha2
	 */
	static String getLanguageAlpha2(Context context) {
		return getSharedPref(context).getString(LANGUAGE_ALPHA, null);
	}


	/**
	 * Gets the device token (push token).
	 *
	 * @param context the context
	 * @return the device token
	 */
	static String getDeviceToken(Context context) {
		return getSharedPref(context).getString(DEVICE_TOKEN, null);
	}

	/**
	 * Gets the serial number mre.
	 *
	 * @param context the context
	 * @return the serial number mre
	 */
	static String getSerialNumber(Context context) {
		return getSharedPref(context).getString(SERIAL_NUMBER, null);
	}

	/**
	 * Gets the model mre.
	 *
	 * @param context the context
	 * @return the model mre
	 */
	static String getModel(Context context) {
		return getSharedPref(context).getString(MODEL, null);
	}

	/**
	 * Gets the manufacturer mre.
	 *
	 * @param context the context
	 * @return the manufacturer mre
	 */
	static String getManufacturer(Context context) {
		return getSharedPref(context).getString(MANUFACTURER, null);
	}

	/**
	 * Gets the phone name.
	 *
	 * @param context the context
	 * @return the phone name
	 */
	static String getPhoneName(Context context) {
		return getSharedPref(context).getString(PHONE_NAME, null);
	}

   /**
    * Gets the editor.
    *
    * @param context the context
    * @return the editor
    */
   static SharedPreferences.Editor getEditor(Context context) {
      // One editor is created per process and shared by every setter. Pending puts from any caller
      // are applied together.
      if (editor == null) {
         sharedPref = getSharedPref(context);
         editor = sharedPref.edit();
      }

      return editor;
   }

    /**
     * Gets the shared preferences.
     *
     * @param context the context
     * @return the shared pref
     */
    static SharedPreferences getSharedPref(Context context) {
        if (sharedPref == null) {
            // All current data lives in the file named PREF_NEW_NAME.
            sharedPref = context.getSharedPreferences(PREF_NEW_NAME, Context.MODE_PRIVATE);
        }

        return sharedPref;
    }

	/**
	 * Reset sdk. 
	 * Clears all the sdk stored data;
	 *
	 * @param context the context
	 */

	static void resetSdk(Context context) {
		set(context, USERMD5, null);
		// clear general data
		set(context, BRAND_TYPE, null);
		// String keys are removed by passing null. Int keys are set to -1, the default getInt
		// returns, so both read as unset afterwards.
		setInt(context, PLATFORM_VERSION, -1);
		set(context, PLATFORM, null);
		// clear application data
		set(context, APP_VERSION, null);
		set(context, APPLICATION, null);
		// clear device data
		set(context, COUNTRY_ALPHA, null);
		set(context, DEVICE_TOKEN, null);
		set(context, LANGUAGE_ALPHA, null);
		set(context, MANUFACTURER, null);
		set(context, MODEL, null);
		set(context, SERIAL_NUMBER, null);
		// clear credentials
		set(context, WS_USERNAME, null);
		set(context, WS_PASSWORD, null);
		// clear device name
		set(context, PHONE_NAME, null);
		//clear portal data
		set(context, PORTAL, null);
		//clear user data
		setInt(context, USER_ID, -1);
		setInt(context, USER_REGISTRATION_ID, -1);

		set(context, MRE, null);
		
		// After the preferences, the auth override, service updater, cache files and data logger
		// state are cleared too.
		BasicAuthLayer.cancelOverrideBasicAuth();
		ServiceUpdater.getInstance(context).reset();
		
		/**
		 * Clear SDK cache
		 */
		CacheLayer.clearAllCacheFiles(context);

		ServiceManager.resetDataLogger(context);
	}

	static String getSdkVersion(Context context) {
		return "1.11";
	}

	static void cleanSDKCache(Context context) {
		CacheLayer.clearCacheAtAppStart(context);
	}

	static ApplicationType getApplicationType(Context context) {
        return ApplicationType.fromString(getApplication(context));
	}

    /**
     * The delete old shared preferences file.
     *
     * @param context
     */
    private static void deleteOldSharedPref(Context context) {
        // Android keeps each SharedPreferences file as an XML file in this directory.
        File sharedPreferenceFile = new File(context.getApplicationInfo().dataDir, "shared_prefs");

        if (sharedPreferenceFile == null || !sharedPreferenceFile.exists() || !sharedPreferenceFile.isDirectory()) {
            return;
        }

        File[] fileListOfSharedPrefDir = sharedPreferenceFile.listFiles();

        for (File files : fileListOfSharedPrefDir) {
            // Only the first file whose name contains "_VP_WS_PREFS" is deleted. The current file,
            // "VP_WS_PREFS", has no leading underscore and never matches.
            if (files.getName().contains(PREF_NAME)) {
                files.delete();
                return;
            }
        }
    }

    private static void migrateSharedPrefs(Context context) {
        // CURRENT_BRAND is set only by save(ApplicationInfo.Builder). Calls made before that,
        // including from save(DeviceInfo.Builder), do nothing.
        if (CURRENT_BRAND == null) {
            return;
        }

        SharedPreferences oldSharedPref = null;

        // Only these three brands have a brand-named legacy file to migrate. Other brands are
        // skipped.
        if (CURRENT_BRAND == BrandType.NETTO) {
            oldSharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name_nto) + PREF_NAME, Context.MODE_PRIVATE);
        } else if (CURRENT_BRAND == BrandType.EDEKA) {
            oldSharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name_old_edk) + PREF_NAME, Context.MODE_PRIVATE);
        } else if (CURRENT_BRAND == BrandType.TSG) {
            oldSharedPref = context.getSharedPreferences(context.getResources().getString(R.string.app_name_old_tsg) + PREF_NAME, Context.MODE_PRIVATE);
        } else {
            return;
        }

        // if previous sharedpref is empty only delete it
        if (oldSharedPref == null || oldSharedPref.getAll() == null || oldSharedPref.getAll().size() == 0) {
            // With nothing to copy, the old file is only removed.
            deleteOldSharedPref(context);
            return;
        }

        // Copy the data from the old shared preferences to the new shared preferences.
        if (editor == null) {
            editor = getEditor(context);
        }


        // Values are copied by their runtime type and overwrite the same keys in the current file.
        // Entries of any other type, such as string sets, are not copied.
        Iterator<? extends Map.Entry<String, ?>> allEntries = oldSharedPref.getAll().entrySet().iterator();
        Map.Entry<String, ?> entity;
        while (allEntries.hasNext()) {
            entity = allEntries.next();
            if (entity == null || entity.getValue() == null) {
                continue;
            }

            if (entity.getValue().getClass().equals(String.class)) {
                editor.putString(entity.getKey(), (String) entity.getValue());
            } else if (entity.getValue().getClass().equals(Integer.class)) {
                editor.putInt(entity.getKey(), (Integer) entity.getValue());
            } else if (entity.getValue().getClass().equals(Boolean.class)) {
                editor.putBoolean(entity.getKey(), (Boolean) entity.getValue());
            } else if (entity.getValue().getClass().equals(Float.class)) {
                editor.putFloat(entity.getKey(), (Float) entity.getValue());
            } else if (entity.getValue().getClass().equals(Long.class)) {
                editor.putLong(entity.getKey(), (Long) entity.getValue());
            }
        }

        // The copy is applied before the source file is deleted, so the data is never only in
        // memory once the old file is gone.
        PreferencesCheck.apply(editor);
        oldSharedPref.edit().clear().commit();
        deleteOldSharedPref(context);
    }


    /**
     * The API key must be in ApiKeyHelper's brand map. Otherwise IllegalArgumentException is
     * thrown before anything is stored.
     */
    static void save(Context context, ApplicationInfo.Builder builder) {
        ApiKeyHelper.init();

        String apiKey = builder.getApiKey();
        //Check if api key is valid.
        CURRENT_BRAND = ApiKeyHelper.getBrandMap().get(apiKey);

        if (CURRENT_BRAND == null) {
            throw new IllegalArgumentException("Invalid API key.");
        }

        // Migration needs CURRENT_BRAND, so it has to run after the brand lookup.
        migrateSharedPrefs(context);
        WSCache.init(context);
        
        String platform = CURRENT_PLATFORM;
        int platformVersion = Build.VERSION.SDK_INT;

        String portal = builder.getPortal().name();

        // A null password or user name leaves any previously stored value as it is.
        if (builder.getWsPassword() != null) {
            String stringToEncrypt = builder.getWsPassword();

            String encryptedCredentials = AESUtil.encryptCredentials(context, stringToEncrypt);

            set(context, WS_PASSWORD, encryptedCredentials);
        }
        if (builder.getWsUsername() != null) {
            String stringToEncrypt = builder.getWsUsername();

            String encryptedCredentials = AESUtil.encryptCredentials(context, stringToEncrypt);

            set(context, WS_USERNAME, encryptedCredentials);
        }

        set(context, API_KEY, apiKey);
        set(context, PORTAL, portal);
        set(context, BRAND_TYPE, CURRENT_BRAND.name());
        // set general data
        setInt(context, PLATFORM_VERSION, platformVersion);
        set(context, PLATFORM, platform);

        set(context, APP_VERSION, builder.getAppVersion());
        set(context, APPLICATION, ApiKeyHelper.getApplicationTypeMap().get(apiKey).name());

        appInfoInitialized = true;

        // The flags are static, so this block runs in whichever of the two save methods completes
        // second in the process, and on every later save.
        if (appInfoInitialized && deviceInfoInitialized) {
            set(context, WS_USERNAME, AESUtil.encryptCredentials(context, getWsUsername(context)));
            set(context, WS_PASSWORD, AESUtil.encryptCredentials(context, getWsPassword(context)));
            int mreId = getUserRegistrationId(context);

            // -1 means no legacy registration id is stored. An existing id is moved into the
            // encrypted MRE key, and then the old key is removed.
            if (mreId != -1) {
                setMREId(context, mreId);
                //reset user registration since new property MRE is set.
                set(context, SDKPreferences.USER_REGISTRATION_ID, null);
            }
            
            //delete pin_hash_id in case it's still stored in the SharedPref.
            set(context, PIN_HASH_ID, null);

            checkMigration(context);
        }

        // Started on every application info save, not only the first one.
        ServiceManager.startDataLoggerTimer(context);
    }

	static void save(Context context, DeviceInfo.Builder builder) {
        migrateSharedPrefs(context);
        // set device data
        set(context, COUNTRY_ALPHA, builder.getCountryAlpha2());
        set(context, LANGUAGE_ALPHA, builder.getLanguageAlpha2());
        if (builder.getDeviceToken() != null) {
            set(context, DEVICE_TOKEN, builder.getDeviceToken());
        }

        // The caller's serial wins. Otherwise a stored one is kept, and a random UUID is made only
        // when none exists, so the value stays stable until resetSdk.
        if (builder.getSerialNumber() != null) {
            set(context, SERIAL_NUMBER, builder.getSerialNumber());
        } else if (getSerialNumber(context) == null) {
            set(context, SERIAL_NUMBER, UUID.randomUUID().toString());
        }

        String manufacturer = builder.getManufacturer() != null ? builder.getManufacturer() : Build.MANUFACTURER;
        set(context, MANUFACTURER, manufacturer);

        // Without a phone name, the name is manufacturer and model joined with no separator, e.g.
        // "Acme" + "X1" gives "AcmeX1".
        String model = builder.getModel() != null ? builder.getModel() : Build.MODEL;
        set(context, MODEL, model);

        // set the device name
        String phoneName = builder.getPhoneName() != null ? builder.getPhoneName() : (manufacturer + model);
        set(context, PHONE_NAME, phoneName);

        // See the note in the ApplicationInfo save on which call runs the shared finalisation
        // block.
        deviceInfoInitialized = true;

        if (appInfoInitialized && deviceInfoInitialized) {
            set(context, WS_USERNAME, AESUtil.encryptCredentials(context, getWsUsername(context)));
            set(context, WS_PASSWORD, AESUtil.encryptCredentials(context, getWsPassword(context)));
            int mreId = getUserRegistrationId(context);

            if (mreId != -1) {
                setMREId(context, mreId);
                //reset user registration since new property MRE is set.
                set(context, SDKPreferences.USER_REGISTRATION_ID, null);
            }
            
          //delete pin_hash_id in case it's still stored in the SharedPref.
            set(context, PIN_HASH_ID, null);
            
            checkMigration(context);
        }
    }

    static void checkMigration(Context context){
		// Created once with the first context passed. Later contexts are used only for
		// checkForMigration.
		if(migrationHelper == null){
			migrationHelper = new MigrationHelper(context);
		}

	migrationHelper.checkForMigration(context);
    }
	   /**
	 * @deprecated
	 * Sets the user md5.
	 *
	 * @param context the context
	 * @param userMD5 the user md5
	 */
	@Deprecated
	static void setUserMd5(Context context, String userMD5) {
		set(context, USERMD5, userMD5);
	}
	
	/**
	 * @deprecated
	 * Gets the user md5.
	 *
	 * @param context the context
	 * @return the user md5
	 */
	@Deprecated
	static String getUserMd5(Context context) {
		return get(context, USERMD5);
	}
	
	/**
	 * @deprecated. Use SDKPreferences.getMREId instead.
	 * Gets the user registration id.
	 *
	 * @param context the context
	 * @return the user registration id
	 */
	@Deprecated
	static int getUserRegistrationId(Context context) {
		return getInt(context, SDKPreferences.USER_REGISTRATION_ID);
	}
	
	/**
	 * Sets the MRE id.
	 *
	 * @param mreId the new mre id
	 * @param context the context
	 */
	static void setMREId(Context context, int mreId) {
		// Unlike the other int keys, the MRE id is stored as an encrypted decimal string.
		String stringToEncrypt = String.valueOf(mreId);
        String encryptedCredentials = AESUtil.encryptCredentials(context, stringToEncrypt);
        
		SDKPreferences.set(context, SDKPreferences.MRE, encryptedCredentials);
	}

	/**
	 * Returns the stored MRE id of the current user.
	 * 
	 * @param context the context
	 * @return the MRE id, or -1 if none is stored or it cannot be read.
	 */
	static int getMREId(Context context) {
		int mreId = -1;
		String encryptedMRE = SDKPreferences.get(context, SDKPreferences.MRE);
		
		if (encryptedMRE != null) {
	        String decryptedCredentials = AESUtil.decryptCredentials(context, encryptedMRE);
	        
			try {
				// A failed decryption or non-numeric text ends here too, so the result stays -1.
				mreId = Integer.parseInt(decryptedCredentials);
			} catch (Exception e) {
				
			}
		}
		
		return mreId; //-1 in case user need to register
	}
	
	/**
	 * Sets the user id.
	 * @param context the context
	 * @param userId the new user id
	 */
	static void setUserId(Context context, int userId) {
		setInt(context, SDKPreferences.USER_ID, userId);
	}

	/**
	 * Gets the user id.
	 * @param context the context
	 * @return the user id
	 */
	static int getUserId(Context context) {
		return getInt(context, SDKPreferences.USER_ID);
	}

    // region Migration helpers.

	static String getSDKVersion(Context context) {
    	return SDKPreferences.getSdkVersion(context);
    }
	
	static SharedPreferences.Editor getOldEditor(Context context) {
		if (oldEditor == null) {
			oldSharedPref = getOldSharedPref(context);
			oldEditor = oldSharedPref.edit();
		}

		return oldEditor;
	}

	static SharedPreferences getOldSharedPref(Context context) {
		if (oldSharedPref == null) {
			// The file name is the brand's legacy app name plus "_PREFS". VALUEPHONE uses a name
			// only for SHOPPING_LIST; all other cases give plain "_PREFS". The brand is read from
			// the current preferences, so BRAND_TYPE must be saved first. The result is cached
			// even if the brand later changes.
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					(BrandType.fromString(getBrandType(context)) == BrandType.NETTO) ? context.getResources().getString(R.string.app_name_old_nto) :
							(BrandType.fromString(getBrandType(context)) == BrandType.EDEKA ? context.getResources().getString(R.string.app_name_old_edk) :
									(BrandType.fromString(getBrandType(context)) == BrandType.TSG ? context.getResources().getString(R.string.app_name_old_tsg) :
											(BrandType.fromString(getBrandType(context)) == BrandType.LIDL ? context.getResources().getString(R.string.app_name_old_lidl) :
													(BrandType.fromString(getBrandType(context)) == BrandType.VALUEPHONE ? (ApplicationType.fromString(getApplication(context)) == ApplicationType.SHOPPING_LIST ? context.getResources().getString(R.string.app_name_old_slm) : "") : "")))) + PREF_NAME_OLD, Context.MODE_PRIVATE);
			if (sharedPreferences != null) {
				oldSharedPref = sharedPreferences;
			}
		}

		return oldSharedPref;
	}

	// Used to retrieve booleans from old app and migrate.
	 static boolean getBooleanPreferenceForMigration(String key, Context context){
		 return getOldSharedPref(context).getBoolean(key, false);
	 }

	static boolean isPushNotificationEnabled(Context context) {
		// The legacy app stored this flag as a string. A missing value counts as enabled.
		String pushNotification = getOldSharedPref(context).getString(PUSH_NOTIFICATION_ENABLED_OLD, null); //by default is true in the old app.
		
		return pushNotification == null || pushNotification.equals("true");
	}

	static boolean isHotSpotActive(Context context) {
		return getOldSharedPref(context).getBoolean(HOTSPOT_IS_ACTIVE_OLD, false); //by default is false.
	}
	
	static boolean isLoyaltyEnabled(Context context) {
		return getOldSharedPref(context).getBoolean(LOYALTY_ENABLED, false); //by default is false.
	}

	static String getOldImei(Context context) {
    	// This value is the input RegistrationDbAdapter hashes to derive its decryption key.
    	return getOldSharedPref(context).getString(IMEI, null);
    }
   //endregion

	public static void setDeviceToken(Context context, String deviceToken){
		set(context, DEVICE_TOKEN, deviceToken);
	}

	public static String getApiKey(Context context){
		return get(context, API_KEY);
	}
}
