/*
 * Exposes a process-wide singleton that is the SDK's public entry point: start() stores
 * credentials, wires one PelvatixPreferences object in as every local store, registers a push
 * receiver, runs one startup registration step and starts a background restore service. Most
 * public operations check that the application context is still held, build an intent with
 * PelvatixServiceIntents and start it as a service, passing a result receiver that turns the
 * service's Bundle reply into a typed value for the caller's completion handler. A few paths
 * answer synchronously instead: a cached image, a non-positive tag type id, or startup with
 * nothing left to do. getInstance() throws until start() has finished initialization.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvatix.sdk.android.broadcast.PelvatixBroadcastHandler;
import com.pelvatix.sdk.android.broadcast.PelvatixPushMessageBroadcastReceiver;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceType;
import com.pelvatix.sdk.android.datatypes.PelvatixImage;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;
import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;
import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.InboxMessageCount;
import com.pelvatix.sdk.android.datatypes.Tag;
import com.pelvatix.sdk.android.datatypes.TagType;
import com.pelvatix.sdk.android.datatypes.TagsByPelvatix;
import com.pelvatix.sdk.android.datatypes.UAPreferenceSettings;
import com.pelvatix.sdk.android.datatypes.UpdateRegionBitplace;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.PushMessageReceptionEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PelvatixSDK
{
  /**
   * Created eagerly at class load, so the object always exists; the initialized flag, not null, is
   * what getInstance() checks.
   */
  private static final PelvatixSDK instance = new PelvatixSDK();
  private CustomerCredentials credentials;
  /**
   * Held weakly; getContext() returns null once it is cleared, and most public operations then do
   * nothing and never call their callback.
   */
  private WeakReference<Context> appContextRef;
  private PelvatixPreferences sessionController;
  private IdentityStore tokenStore;
  private MonitoringConfigStore sessionTracker;
  private SettingsStore badgeCounter;
  private PersistentStringStore registrationState;
  private DiagnosticsManager diagnostics;
  private PelvatixPushMessageBroadcastReceiver pushReceiver;
  /**
   * Set only as the last step of initialize(), so if any earlier step there throws, getInstance()
   * keeps throwing.
   */
  private boolean initialized = false;

  public static final int getBuildNumber()
  {
    // Returns the version code compiled into this build, not the host application's.
    return BuildConfig.VERSION_CODE;
  }

  public static String EXTRA_PUSH_MESSAGE = "EXTRA_PUSH_MESSAGE";

  public static PelvatixSDK getInstance()
  {
    // Reading the flag on the eager singleton lets callers fail fast with a clear message instead
    // of hitting null stores.
    if (!instance.isInitialized())
    {
      throw new IllegalStateException("Pelvatix SDK has not been initialized yet.  Please call PelvatixSDK.start() before accessing its instance.");
    }

    return instance;
  }

  public static PelvatixSDK start(final Context context, final String customerId, final String customerSecret, final String uaReleaseId, final PelvatixOperationCompletionHandler<Void> callback)
  {
    // Null arguments become empty strings so the credentials object and stored values are never
    // null; validity is only checked later by validateOrThrow() during authentication.
    final String validCustomerId = customerId == null ? "" : customerId;
    final String validCustomerSecret = customerSecret == null ? "" : customerSecret;
    final String validUAReleaseId = uaReleaseId == null ? "" : uaReleaseId;

    final CustomerCredentials credentials = new CustomerCredentials(validCustomerId, validCustomerSecret);
    // Must run before runStartupSteps(), which reads the stores and context that initialize()
    // assigns.
    initialize(context, credentials, validUAReleaseId);
    // Starts only one registration step per call, and it may complete asynchronously through the
    // service.
    instance.runStartupSteps(callback);
    // Issued right after the startup step is sent, without waiting for its callback.
    instance.startBackgroundService();

    return instance;
  }

  public void setUseMessagesBadgeCounter(boolean shouldRecord)
  {
    // Toggles recording on the shared preferences object, which backs the badge counter.
    if (shouldRecord)
    {
      badgeCounter.startRecording();
    }
    else
    {
      badgeCounter.stopRecording();
    }
  }

  private void runStartupSteps(final PelvatixOperationCompletionHandler<Void> callback)
  {
    // The checks run in this order and only the first true one acts; e.g. a stale registration
    // triggers authenticate() even if the application token is also missing, leaving later steps
    // to a later start() call or to the service.
    if (isRegistrationStale())
    {
      authenticate(callback);
    }
    else if (lacksApplicationToken())
    {
      fetchApplicationToken(callback);
    }
    else if (isPushTokenUnconfirmed())
    {
      confirmPushToken(callback);
    }
    else
    {
      // Nothing needs doing, so the callback runs synchronously on the caller's thread with
      // success and a null result.
      callback.onOperationComplete(ResultCode.RESULT_SUCCESS.code(), null);
    }
  }

  private void startBackgroundService()
  {
    final Context context = getContext();
    // Unlike the operations below, this does not go through isContextAvailable(), so a cleared
    // context reaches startService on null.
    final Intent restoreServiceIntent = PelvatixServiceIntents.restoreIntent(context);
    context.startService(restoreServiceIntent);
  }

  public String getApplicationToken()
  {
    return tokenStore.getIdentityToken();
  }

  private static void initialize(final Context context, final CustomerCredentials credentials, final String uaReleaseId)
  {
    // Only the application context is kept, so the SDK never holds on to an Activity; the original
    // context is still passed to registerPushReceiver below.
    final Context applicationContext = context.getApplicationContext();

    final PelvatixPreferences pelvatixPreferences = PelvatixPreferences.getInstance(applicationContext);
    instance.sessionController = pelvatixPreferences;
    instance.tokenStore = pelvatixPreferences;
    instance.sessionTracker = pelvatixPreferences;
    instance.badgeCounter = pelvatixPreferences;
    instance.registrationState = pelvatixPreferences;

    instance.sessionController.saveLastProvidedCredentials(credentials, uaReleaseId);

    instance.credentials = credentials;
    instance.appContextRef = new WeakReference<>(applicationContext);

    final DiagnosticsManager diagnosticsManager = DiagnosticsManager.instance(applicationContext);
    // The diagnostics session token is taken from the stored identity name, which may be left over
    // from an earlier run.
    diagnosticsManager.setSessionAccessToken(pelvatixPreferences.getIdentityName());
    diagnosticsManager.setUAReleaseID(pelvatixPreferences.getLastProvidedUaReleaseId());
    instance.diagnostics = diagnosticsManager;

    // Registered after diagnostics is assigned, because the receiver's handler logs through that
    // field.
    instance.registerPushReceiver(context);

    instance.initialized = true;
  }

  private boolean isInitialized()
  {
    return initialized;
  }

  //Authentication
  private boolean isRegistrationStale()
  {
    // Staleness is decided entirely by the monitoring config store; this method adds no rule of
    // its own.
    return sessionTracker.isRegistrationStale();
  }

  private void authenticate(final PelvatixOperationCompletionHandler<Void> callback)
  {
    // With no context, no request is sent and the callback is never invoked.
    if (isContextAvailable())
    {
      // Can throw on the caller's thread, for example with the empty strings start() substitutes
      // for null credentials, before any intent is built.
      credentials.validateOrThrow();

      // Passes no result key, and the parser ignores the Bundle, so the callback receives only the
      // result code and a null value.
      final ResultReceiverToCompletionHandler<Void> resultReceiver = new ResultReceiverToCompletionHandler<Void>(callback, null)
      {
        @Override
        Void parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseVoid(resultData, resultType);
        }

        Void parseVoid(Bundle resultData, PelvatixService.Extra resultType)
        {
          return null;
        }
      };

      final Intent intent = PelvatixServiceIntents.registerUaIntent(getContext(), resultReceiver);
      startService(intent);
    }
  }

  private boolean lacksApplicationToken()
  {
    // A missing application token is read as the identity not being enabled in the token store.
    return !tokenStore.isIdentityEnabled();
  }

  private void fetchApplicationToken(final PelvatixOperationCompletionHandler<Void> callback)
  {
    if (isContextAvailable())
    {
      final Context appContext = getContext();
      final ResultReceiverToCompletionHandler<Void> resultReceiver = new ResultReceiverToCompletionHandler<Void>(callback, null)
      {
        @Override
        Void parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseVoid(resultData, resultType);
        }

        Void parseVoid(Bundle resultData, PelvatixService.Extra resultType)
        {
          return null;
        }
      };

      final Intent intent = PelvatixServiceIntents.fetchApplicationTokenIntent(appContext, resultReceiver);
      startService(intent);
    }
  }

  private boolean isPushTokenUnconfirmed()
  {
    // The saved key is compared with the stored value; an empty saved key or any mismatch counts
    // as unconfirmed and triggers the confirmation step.
    String savedToken = sessionController.getKey();
    return savedToken.equals("") || !sessionController.getValue().equals(savedToken);
  }

  private void confirmPushToken(final PelvatixOperationCompletionHandler<Void> callback)
  {
    if (isContextAvailable())
    {
      final Context appContext = getContext();
      final ResultReceiverToCompletionHandler<Void> resultReceiver = new ResultReceiverToCompletionHandler<Void>(callback, null)
      {
        @Override
        Void parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseVoid(resultData, resultType);
        }

        Void parseVoid(Bundle resultData, PelvatixService.Extra resultType)
        {
          return null;
        }
      };

      // Push token confirmation is carried out by the service through the GCM registration intent.
      final Intent intent = PelvatixServiceIntents.registerWithGcmIntent(appContext, resultReceiver);
      startService(intent);
    }
  }

  public void createBitplace(final Bitplace bitplace, final PelvatixOperationCompletionHandler<Bitplace> callback)
  {
    if (isContextAvailable())
    {
      // The parcelable receiver reads one Bitplace from the reply under the BITPLACE key; create,
      // update and fetch share this decoding and differ only in the intent.
      final ResultReceiverToCompletionHandler<Bitplace> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.BITPLACE);
      final Intent intent = PelvatixServiceIntents.createBitplaceIntent(getContext(), bitplace, resultReceiver);
      startService(intent);
    }
  }

  public void updateBitplace(final Bitplace bitplace, final PelvatixOperationCompletionHandler<Bitplace> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<Bitplace> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.BITPLACE);
      final Intent intent = PelvatixServiceIntents.updateBitplaceIntent(getContext(), bitplace, resultReceiver);
      startService(intent);
    }
  }

  public void fetchBitplace(final long id, final PelvatixOperationCompletionHandler<Bitplace> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<Bitplace> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.BITPLACE);
      final Intent intent = PelvatixServiceIntents.fetchBitplaceIntent(getContext(), id, resultReceiver);
      startService(intent);
    }
  }

  public void fetchImage(final long id, final PelvatixOperationCompletionHandler<PelvatixImage> callback)
  {
    if (isContextAvailable())
    {
      // A cached image is answered synchronously on the caller's thread with success, and no
      // service request is made.
      if (isImageCached(id))
      {
        // The file is checked again inside getCachedImage(), so if it disappears between the two
        // checks the callback receives success with a null image.
        callback.onOperationComplete(ResultCode.RESULT_SUCCESS.code(), getCachedImage(id));
      }
      else
      {
        // On a cache miss the service fetches the image and the reply is read under the IMAGE key.
        final ResultReceiverToCompletionHandler<PelvatixImage> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.IMAGE);
        final Intent intent = PelvatixServiceIntents.fetchImageIntent(getContext(), id, resultReceiver);
        startService(intent);
      }
    }
  }

  public boolean isImageCached(final long id)
  {
    // Decides only by whether the image file for this id already exists locally; it never contacts
    // the service.
    return new PelvatixImage(getContext(), id).fileExists();
  }

  public PelvatixImage getCachedImage(final long id)
  {
    final PelvatixImage image = new PelvatixImage(getContext(), id);
    // Returns null instead of an image whose file is missing.
    return !image.fileExists() ? null : image;
  }

  public void getTagTypes(final PelvatixOperationCompletionHandler<ArrayList<TagType>> callback)
  {
    if (isContextAvailable())
    {
      // Lists are decoded by anonymous subclasses that read a parcelable ArrayList under the
      // result key's full name, because the single-object parcelable receiver does not cover
      // lists.
      final ResultReceiverToCompletionHandler<ArrayList<TagType>> resultReceiver = new ResultReceiverToCompletionHandler<ArrayList<TagType>>(callback, PelvatixService.Extra.TAG_TYPES)
      {
        @Override
        ArrayList<TagType> parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseTagTypes(resultData, resultType);
        }

        ArrayList<TagType> parseTagTypes(Bundle resultData, PelvatixService.Extra resultType)
        {
          return resultData.getParcelableArrayList(resultType.fullName());
        }
      };

      final Intent intent = PelvatixServiceIntents.getTagTypesIntent(getContext(), resultReceiver);
      startService(intent);
    }
  }

  public void getTagsByTagType(final long tagTypeId, final PelvatixOperationCompletionHandler<ArrayList<Tag>> callback)
  {
    if (isContextAvailable())
    {
      // Ids of zero or less are rejected synchronously with RESULT_FAILURE and a null list,
      // without contacting the service.
      if (tagTypeId <= 0)
      {
        failWithResult(callback);
        return;
      }

      final ResultReceiverToCompletionHandler<ArrayList<Tag>> resultReceiver = new ResultReceiverToCompletionHandler<ArrayList<Tag>>(callback, PelvatixService.Extra.TAGS)
      {
        @Override
        ArrayList<Tag> parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseTags(resultData, resultType);
        }

        ArrayList<Tag> parseTags(Bundle resultData, PelvatixService.Extra resultType)
        {
          return resultData.getParcelableArrayList(resultType.fullName());
        }
      };

      final Intent intent = PelvatixServiceIntents.getTagsByTagTypeIntent(getContext(), tagTypeId, resultReceiver);
      startService(intent);
    }
  }

  public void getTagsByTagType(final String tagTypeName, final PelvatixOperationCompletionHandler<ArrayList<Tag>> callback)
  {
    if (isContextAvailable())
    {
      // Resolves the name in two requests: fetch all tag types, then look the name up in them and
      // call the numeric overload.
      final PelvatixOperationCompletionHandler<ArrayList<TagType>> tagTypesCallback = new PelvatixOperationCompletionHandler<ArrayList<TagType>>()
      {
        public void onOperationComplete(int resultCode, ArrayList<TagType> tagTypes)
        {
          long tagTypeId = TagType.idForTagTypeName(tagTypeName, tagTypes);
          getTagsByTagType(tagTypeId, callback);
        }
      };

      getTagTypes(tagTypesCallback);
    }
  }

  public void  getTagIdsByTags(final String[] tags, final long tagTypeId, final PelvatixOperationCompletionHandler<long[]> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<long[]> resultReceiver = new ResultReceiverToCompletionHandler<long[]>(callback, PelvatixService.Extra.TAG_IDS)
      {
        @Override
        long[] parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parseTagIds(resultData, resultType);
        }

        long[] parseTagIds(Bundle resultData, PelvatixService.Extra resultType)
        {
          // Decoded as a primitive long array rather than a parcelable list.
          return resultData.getLongArray(resultType.fullName());
        }
      };

      final Intent intent = PelvatixServiceIntents.getTagIdsByTagsIntent(getContext(), tags, tagTypeId, resultReceiver);
      startService(intent);
    }
  }

  public void getTagsByPelvatix(final long[] bitplaceIds, final PelvatixOperationCompletionHandler<TagsByPelvatix> callback)
  {
    if (isContextAvailable())
    {
      // One TagsByPelvatix object is read back for the whole set of bitplace ids.
      final ResultReceiverToCompletionHandler<TagsByPelvatix> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.TAGS_BY_PELVATIX);
      final Intent intent = PelvatixServiceIntents.getTagsByPelvatixIntent(getContext(), bitplaceIds, resultReceiver);
      startService(intent);
    }
  }

  public void getUAPreferenceSettings(final PelvatixOperationCompletionHandler<UAPreferenceSettings> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<UAPreferenceSettings> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.UA_PREFERENCE_SETTINGS);
      final Intent intent = PelvatixServiceIntents.fetchUaPreferenceSettingsIntent(getContext(), resultReceiver);
      startService(intent);
    }
  }

  public void setChannelPreferences(final ChannelPreferences channelPreferences, final PelvatixOperationCompletionHandler<ChannelPreferences> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<ChannelPreferences> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.CHANNEL_PREFERENCES);
      final Intent intent = PelvatixServiceIntents.sendChannelPreferencesIntent(getContext(), channelPreferences, resultReceiver);
      startService(intent);
    }
  }

  public void getChannelPreferences(final PelvatixOperationCompletionHandler<ChannelPreferences> callback)
  {
    if (isContextAvailable())
    {
      final ResultReceiverToCompletionHandler<ChannelPreferences> resultReceiver = new ParcelableResultReceiverToCompletionHandler<>(callback, PelvatixService.Extra.CHANNEL_PREFERENCES);
      final Intent intent = PelvatixServiceIntents.fetchChannelPreferencesIntent(getContext(), resultReceiver);
      startService(intent);
    }
  }

  public void getInboxMessages(final PelvatixOperationCompletionHandler<ArrayList<PelvatixMessage>> callback)
  {
    // Page 0 with 0 results per page, sorted by date, is what the simplest overload passes on; how
    // the service treats a zero page size is decided there.
    getInboxMessages(0, 0, MessageSortType.DATE, callback);
  }

  public void getInboxMessages(final int startPage, final int resultsPerPage, final MessageSortType sortType, final PelvatixOperationCompletionHandler<ArrayList<PelvatixMessage>> callback)
  {
    // Adds the default filter options and otherwise forwards the arguments unchanged.
    getInboxMessages(startPage, resultsPerPage, sortType, MessageFilterOptions.DEFAULT, callback);
  }

  public void getInboxMessages(final int startPage, final int resultsPerPage, final MessageSortType sortType, final MessageFilterOptions options, final PelvatixOperationCompletionHandler<ArrayList<PelvatixMessage>> callback)
  {
    if (isContextAvailable())
    {
      // The inbox requests hand the callback itself to the intent builder instead of wrapping it
      // in a result receiver here.
      final Intent intent = PelvatixServiceIntents.getInboxMessagesIntent(getContext(), startPage, resultsPerPage, sortType, options, callback);
      startService(intent);
    }
  }

  public void getMessageById(final long messageId, final PelvatixOperationCompletionHandler<PelvatixMessage> callback)
  {
    if (isContextAvailable())
    {
      final Intent intent = PelvatixServiceIntents.getMessageIntent(getContext(), messageId, callback);
      startService(intent);
    }
  }

  public void getInboxMessageCount(final PelvatixOperationCompletionHandler<InboxMessageCount> callback)
  {
    if (isContextAvailable())
    {
      final Intent intent = PelvatixServiceIntents.getInboxMessageCountIntent(getContext(), callback);
      startService(intent);
    }
  }

  public void setInboxMessageStatus(final long messageId, final PelvatixMessage.MessageStatus status, final PelvatixOperationCompletionHandler<Long> callback)
  {
    if (isContextAvailable())
    {
      // The callback's Long type is the result reported for the status change.
      final Intent intent = PelvatixServiceIntents.setInboxMessageStatusIntent(getContext(), messageId, status, callback);
      startService(intent);
    }
  }

  public void clearInbox(final PelvatixOperationCompletionHandler<Void> callback)
  {
    if (isContextAvailable())
    {
      final Intent intent = PelvatixServiceIntents.clearInboxIntent(getContext(), callback);
      startService(intent);
    }
  }

  public void markAllInboxMessagesRead(final PelvatixOperationCompletionHandler<Void> callback)
  {
    if (isContextAvailable())
    {
      final Intent intent = PelvatixServiceIntents.markAllMessagesReadIntent(getContext(), callback);
      startService(intent);
    }
  }

  //LocationTracking
  public void invalidateCurrentTrackingRegion()
  {
    if (isContextAvailable())
    {
      // Only asks the service to drop the current tracking region; no callback reports the
      // outcome.
      final Intent intent = PelvatixServiceIntents.invalidateTrackingRegionIntent(getContext());
      startService(intent);
    }
  }

  /**
   * Same as {@link #startMonitoringPelvatix()}.
   */
  public void startLocationTracking()
  {
    // An alias kept alongside the Pelvatix-named method; both send the same start tracking intent.
    startMonitoringPelvatix();
  }

  public void startMonitoringPelvatix()
  {
    if (isContextAvailable())
    {
      // Starts tracking through the service and reports no result; use
      // isPelvatixMonitoringActive() to check the state.
      final Intent intent = PelvatixServiceIntents.startLocationTrackingIntent(getContext());
      startService(intent);
    }
  }

  /**
   * Same as {@link #stopMonitoringPelvatix()}.
   */
  public void stopLocationTracking()
  {
    stopMonitoringPelvatix();
  }

  public void stopMonitoringPelvatix()
  {
    if (isContextAvailable())
    {
      final Intent intent = PelvatixServiceIntents.stopLocationTrackingIntent(getContext());
      startService(intent);
    }
  }

  public void setMonitoringPreferences(final MonitoringPreferences monitoringPreferences)
  {
    // Written straight to preferences on the calling thread; no service request is made and the
    // context is not checked.
    sessionController.saveMonitoringPreferences(monitoringPreferences);
  }

  public MonitoringPreferences getMonitoringPreferences()
  {
    // Read back through the preferences object's provide() method.
    return sessionController.provide();
  }

  /**
   * Same as {@link #isPelvatixMonitoringActive()}.
   */
  public boolean isLocationTrackingActive()
  {
    return isPelvatixMonitoringActive();
  }

  public boolean isPelvatixMonitoringActive()
  {
    // Reflects the stored tracking flag, not a live query of the service.
    return sessionController.isLocationTrackingActive();
  }

  public SessionState getSessionState()
  {
    return sessionController.getSessionState();
  }

  /**
   * Always returns the shared immutable empty list, whatever regions are being tracked.
   */
  public List<UpdateRegionBitplace> getCurrentRegionPelvatix()
  {
    return Collections.emptyList();
  }

  public void getPelvatixInRegion(final double latitude, final double longitude, final double radius, final long[] typeIds, final PelvatixOperationCompletionHandler<ArrayList<Bitplace>> callback)
  {
    if (isContextAvailable())
    {
      // A null type filter is replaced by an empty array so the intent always carries an array.
      final long[] validTypeIds = typeIds == null ? new long[0] : typeIds;

      final ResultReceiverToCompletionHandler<ArrayList<Bitplace>> resultReceiver = new ResultReceiverToCompletionHandler<ArrayList<Bitplace>>(callback, PelvatixService.Extra.PELVATIX)
      {
        @Override
        ArrayList<Bitplace> parseResult(Bundle resultData, PelvatixService.Extra resultType)
        {
          return parsePelvatix(resultData, resultType);
        }

        ArrayList<Bitplace> parsePelvatix(Bundle resultData, PelvatixService.Extra resultType)
        {
          return resultData.getParcelableArrayList(resultType.fullName());
        }
      };

      // All bitplace types are passed as well as the caller's id filter.
      final Intent intent = PelvatixServiceIntents.fetchPelvatixInRegionIntent(getContext(), latitude, longitude, radius, validTypeIds, BitplaceType.ALL_TYPES, resultReceiver);
      startService(intent);
    }
  }

  /**
   * Static, so it works before start(); it only builds the intent, and the caller must start it as
   * a service.
   */
  public static Intent makeInstanceIDTokenRefreshIntent(Context context, PelvatixOperationCompletionHandler<Void> callback)
  {
    return PelvatixServiceIntents.refreshGcmRegistrationIntent(context, callback);
  }

  public void enableUINotificationsOnPushMessage(int icon, String onClickAction, int title, int text)
  {
    // All four display values are stored together with enabled set to true, replacing any earlier
    // settings.
    PelvatixPreferences.NotificationPushSettings settings = new PelvatixPreferences.NotificationPushSettings();
    settings.enabled = true;
    settings.icon = icon;
    settings.onClickAction = onClickAction;
    settings.title = title;
    settings.text = text;
    sessionController.saveNotificationPushSettings(settings);
  }

  public int getReceivedPushMessagesCount ()
  {
    // Read from the counter kept in preferences.
    return sessionController.getReceivedPushCounter();
  }

  public void disableUINotificationsOnPushMessage()
  {
    // Saves a freshly constructed settings object, overwriting the values stored by
    // enableUINotificationsOnPushMessage().
    sessionController.saveNotificationPushSettings(new PelvatixPreferences.NotificationPushSettings());
  }

  public void resetSDKNotifications()
  {
    // Goes straight to getContext() without the isContextAvailable() check used by most other
    // operations.
    startService(PelvatixServiceIntents.resetNotificationsIntent(getContext()));
  }

  public enum ResultCode
  {
    RESULT_SUCCESS(0), RESULT_FAILURE(-1);

    private static final Map<Integer, ResultCode> CODES_BY_VALUE;

    static
    {
      // Sized to the number of constants and filled once when the enum class loads.
      CODES_BY_VALUE = new HashMap<>(ResultCode.values().length);
      for (ResultCode r : ResultCode.values())
      {
        CODES_BY_VALUE.put(r.code(), r);
      }
    }

    int code;

    ResultCode(int resultCode)
    {
      code = resultCode;
    }

    public int code()
    {
      return code;
    }

    /**
     * Only RESULT_SUCCESS counts as successful; RESULT_FAILURE gives false.
     */
    public boolean isSuccessful()
    {
      return this == ResultCode.RESULT_SUCCESS;
    }

    public static ResultCode fromCode(int code)
    {
      // An unknown code gives null, not an exception; e.g. fromCode(0) gives RESULT_SUCCESS,
      // fromCode(-1) gives RESULT_FAILURE, and fromCode(5) gives null.
      return CODES_BY_VALUE.get(code);
    }
  }

  public enum SessionState
  {
    NOT_ESTABLISHED, ESTABLISHED
  }

  private void failWithResult(final PelvatixOperationCompletionHandler<?> callback)
  {
    // Reports failure synchronously on the caller's thread with a null result.
    callback.onOperationComplete(ResultCode.RESULT_FAILURE.code(), null);
  }

  private boolean isContextAvailable()
  {
    // Goes through getContext(), so a cleared reference is also logged as an error here.
    return getContext() != null;
  }

  private Context getContext()
  {
    final Context context = appContextRef.get();
    if (context == null)
    {
      // Only logs; callers must still handle the null that is returned.
      DiagnosticsManager.getTextLogger(getClass()).error("Application context weak reference has been found cleared");
    }

    return context;
  }

  private void startService(final Intent intent)
  {
    // Looks the context up again instead of reusing the one checked by the caller.
    getContext().startService(intent);
  }

  private void registerPushReceiver(final Context context)
  {
    // The handler casts every payload to PelvatixPushMessage, so a broadcast carrying any other
    // type throws ClassCastException.
    pushReceiver = PelvatixPushMessageBroadcastReceiver.registerWithHandler(context, new PelvatixBroadcastHandler()
    {
      @Override
      public void onReceivedBroadcast(Object data)
      {
        logPushReceived((PelvatixPushMessage) data);
      }

      // Builds a reception event from the message and a description prefixed with "Received push:
      // ", then logs it through the diagnostics manager set in initialize().
      public void logPushReceived(PelvatixPushMessage message)
      {
        PushMessageReceptionEvent.Builder builder = new PushMessageReceptionEvent.Builder()
            .setPushMessage(message);

        String description = "Received push: " + message.getContent();
        builder.setDescription(description);

        diagnostics.logEvent(builder.build());
      }
    });
  }

  private PelvatixSDK()
  {
    //prevent instantiation
  }
}
