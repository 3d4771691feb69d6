/*
 * Sends the SDK's requests to the backend on one background handler thread and reports each
 * outcome through a BlockingResult, which a caller either awaits or receives through a callback
 * handler. Most operations post a Runnable through postToHandler. That Runnable builds a request
 * with the base URL read at construction, runs it through executeRequest and hands the outcome to
 * setResult. fetchBeaconUUIDs and fetchBeaconBitplace instead run on the calling thread.
 * executeRequest attaches the stored session token and, when the backend reports a UA instance
 * error, registers again through registerUA and retries once. Bitplaces, tracking regions, beacon
 * UUIDs and pending events are read from and written to the local database, and a counter of
 * queued work lets the listener learn when the queue has drained.
 */
package com.pelvatix.sdk.android;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.util.Base64;

import com.pelvatix.sdk.android.datatypes.BeaconBitplace;
import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.PelvatixImage;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;
import com.pelvatix.sdk.android.datatypes.CacheTrackingRegion;
import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.InboxMessageCount;
import com.pelvatix.sdk.android.datatypes.Tag;
import com.pelvatix.sdk.android.datatypes.TagType;
import com.pelvatix.sdk.android.datatypes.TagsByPelvatix;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UAPreferenceSettings;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.diagnostics.RegisterUAEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingRegionBackendRetrievalEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingRegionCacheRetrievalEvent;
import com.pelvatix.sdk.android.diagnostics.TrackingReportingEvent;
import com.pelvatix.sdk.android.rest.BackendRequest;
import com.pelvatix.sdk.android.rest.BeaconEventRequest;
import com.pelvatix.sdk.android.rest.BitplaceEventRequest;
import com.pelvatix.sdk.android.rest.BlockingBackendOperation;
import com.pelvatix.sdk.android.rest.ConfirmPushNotificationRequest;
import com.pelvatix.sdk.android.rest.CreateBitplaceRequest;
import com.pelvatix.sdk.android.rest.FetchBeaconUUIDsRequest;
import com.pelvatix.sdk.android.rest.FetchBitplaceRequest;
import com.pelvatix.sdk.android.rest.FetchPelvatixApplicationTokenRequest;
import com.pelvatix.sdk.android.rest.FetchChannelPreferencesRequest;
import com.pelvatix.sdk.android.rest.FetchImageRequest;
import com.pelvatix.sdk.android.rest.FetchUAPreferenceSettingsRequest;
import com.pelvatix.sdk.android.rest.GetPelvatixInRegionRequest;
import com.pelvatix.sdk.android.rest.GetInboxMessageCountRequest;
import com.pelvatix.sdk.android.rest.GetInboxRequest;
import com.pelvatix.sdk.android.rest.GetMessageRequest;
import com.pelvatix.sdk.android.rest.GetTagIdsByTagsRequest;
import com.pelvatix.sdk.android.rest.GetTagTypesRequest;
import com.pelvatix.sdk.android.rest.GetTagsByPelvatixRequest;
import com.pelvatix.sdk.android.rest.GetTagsByTagTypeRequest;
import com.pelvatix.sdk.android.rest.RegisterUARequest;
import com.pelvatix.sdk.android.rest.RegisterUARequestPlainAuth;
import com.pelvatix.sdk.android.rest.RegisterUAResponse;
import com.pelvatix.sdk.android.rest.SendChannelPreferencesRequest;
import com.pelvatix.sdk.android.rest.SetInboxStatusRequest;
import com.pelvatix.sdk.android.rest.UpdateBitplaceRequest;
import com.pelvatix.sdk.android.rest.UpdateTrackingRegionRequest;
import com.google.android.gms.iid.InstanceID;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Handles all communication with the Pelvatix backend. Requests are executed on a dedicated
 * background handler thread and their outcome is delivered through a BlockingResult, which can
 * either be awaited by the calling thread or notify a callback handler.
 */
class BackendCommunicator {

    private static final Logger logger = DiagnosticsManager.getTextLogger(BackendCommunicator.class);

    // A weak reference to the application context is held here to avoid leaking it
    private WeakReference<Context> contextRef;
    private final String baseApiUrl;
    private final SharedDeviceIdentifierProvider deviceIdentifiers;

    // Store of the UA registration data
    private final MonitoringConfigStore uaStore;

    // Store of the push token state
    private final PersistentStringStore pushStore;

    // Store of the session access token and the application token
    private final IdentityStore sessionStore;

    // Handler for executing requests, which runs in a dedicated background thread
    private final BackendHandler handler;

    // Notified once all pending backend requests have terminated
    private LocationEventListener listener;

    // Reference to the database and other objects used by the background thread
    private final PelvatixDatabaseOpenHelper database;
    private final SdkUserAgent sdkUserAgent;
    private final BlockingBackendOperation.Factory operationFactory;
    private final DiagnosticsManager diagnostics;

    /**
     * Number of Runnables posted through postToHandler whose matching decrement has not yet run.
     * It starts at zero, rises on the posting thread and falls on the handler thread, and
     * hasPendingRequests and notifyIfIdle read it under pendingRequestsLock.
     */
    private Integer pendingRequests = 0;

    // Guards pendingRequests, whose boxed value changes with every update
    private final Object pendingRequestsLock = new Object();

    /**
     * The stores, listener, database, user agent, operation factory and diagnostics are each
     * checked with Assert.NotNull before being kept, so a missing collaborator fails here rather
     * than later on the background thread.
     */
    BackendCommunicator(Context context, LocationEventListener listener, IdentityStore sessionStore,
                        SharedDeviceIdentifierProvider deviceIdentifiers, MonitoringConfigStore
                                uaStore, PersistentStringStore pushStore, BadgeStore badgeStore,
                        PelvatixDatabaseOpenHelper database,
                        SdkUserAgent sdkUserAgent,
                        BlockingBackendOperation.Factory operationFactory,
                        DiagnosticsManager diagnostics) {
        // Only the application context is kept, through a weak reference, so getContext can later
        // return null once that context has been collected.
        contextRef = new WeakReference<>(context.getApplicationContext());
        Assert.NotNull(sessionStore);
        this.sessionStore = sessionStore;

        Assert.NotNull(deviceIdentifiers);
        this.deviceIdentifiers = deviceIdentifiers;

        Assert.NotNull(uaStore);
        this.uaStore = uaStore;

        Assert.NotNull(pushStore);
        this.pushStore = pushStore;

        // The base API URL is read once here, and every request made by this instance uses that
        // value.
        this.baseApiUrl = badgeStore.getBaseApiUrl();

        Assert.NotNull(listener);
        this.listener = listener;

        // createHandler starts a new HandlerThread, so each instance owns its own background
        // thread from construction on, and all posted work runs on it one item after another.
        this.handler = BackendHandler.createHandler();

        Assert.NotNull(database);
        this.database = database;

        Assert.NotNull(sdkUserAgent);
        this.sdkUserAgent = sdkUserAgent;

        Assert.NotNull(operationFactory);
        this.operationFactory = operationFactory;

        Assert.NotNull(diagnostics);
        this.diagnostics = diagnostics;
    }

    /**
     * The backend assigns the id. After the request, the id from the response is written into the
     * given bitplace whether or not the request succeeded, and only a successful create is saved
     * to the database. The same bitplace object, now carrying that id, is passed to the result.
     */
    void createBitplace(final Bitplace bitplace, final BlockingResult<Bitplace> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                CreateBitplaceRequest createBitplaceRequest = new CreateBitplaceRequest(getBaseApiUrl(), bitplace);

                boolean successful = executeRequest(createBitplaceRequest);

                long createdBitplaceId = createBitplaceRequest.getCorrespondingResponseInstance().getCreatedBitplaceId();

                bitplace.setId(createdBitplaceId);

                if ( successful == true ) {
                    cacheBitplace(bitplace);
                }

                // Now, set the result
                result.setResult(successful, bitplace);
            }
        });
    }

    /**
     * Writes through database.saveBitplace. createBitplace, updateBitplace and fetchBitplace use
     * it only after a successful request, and fetchBeaconBitplace calls database.saveBitplace
     * directly instead.
     */
    private void cacheBitplace(Bitplace bitplace) {
        database.saveBitplace(bitplace);
    }

    /**
     * Sends the bitplace and, on success, saves that same object to the database. No response data
     * is read, so the result carries the object that was passed in, together with the request's
     * success flag.
     */
    void updateBitplace(final Bitplace bitplace, final BlockingResult<Bitplace> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                UpdateBitplaceRequest updateBitplaceRequest = new UpdateBitplaceRequest(getBaseApiUrl(), bitplace);

                boolean successful = executeRequest(updateBitplaceRequest);

                if ( successful == true ) {
                    cacheBitplace(bitplace);
                }

                // Now, set the result
                result.setResult(successful, bitplace);
            }
        });
    }

    /**
     * Cache first: a bitplace found in the database is returned as a success with no network call.
     * Only on a miss is the backend asked, and a successful answer is saved, so the next fetch of
     * the same id is served from the database.
     */
    void fetchBitplace(final long bitplaceId, final BlockingResult<Bitplace> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                Bitplace bitplace;
                boolean successful;

                bitplace = getCachedBitplace(bitplaceId);

                successful = (bitplace != null);

                if ( successful == false ) {
                    FetchBitplaceRequest fetchBitplaceRequest = new FetchBitplaceRequest(getBaseApiUrl(), bitplaceId);

                    successful = executeRequest(fetchBitplaceRequest);
                    // On failure the bitplace given to the result is whatever the response
                    // instance holds, and it is not cached.
                    bitplace = fetchBitplaceRequest.getCorrespondingResponseInstance().getBitplace();

                    if ( successful == true ) {
                        cacheBitplace(bitplace);
                    }
                }

                // Now, set the result
                result.setResult(successful, bitplace);
            }
        });
    }

    private Bitplace getCachedBitplace(long bitplaceId) {
        return database.getBitplaceById(bitplaceId);
    }

    /**
     * Queries the backend directly with no cache lookup. tagIds and bitplaceTypes are passed to
     * the request unchanged, and the returned list is not stored locally.
     */
    void fetchPelvatixInRegion(final double latitude, final double longitude,
                                final double radius, final List<Long> tagIds,
                                final int bitplaceTypes,
                                final BlockingResult<ArrayList<Bitplace>> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetPelvatixInRegionRequest getPelvatixInRegionRequest = new GetPelvatixInRegionRequest(getBaseApiUrl(), latitude, longitude, radius, tagIds, bitplaceTypes);

                boolean successful = executeRequest(getPelvatixInRegionRequest);
                ArrayList<Bitplace> tempPelvatix = getPelvatixInRegionRequest.getCorrespondingResponseInstance().getReturnedPelvatix();

                // Now, set the result
                result.setResult(successful, tempPelvatix);
            }
        });
    }

    /**
     * The image arrives as a Base64 string. After a successful request it is decoded with
     * Base64.DEFAULT and written to disk under imageId, and an IOException from that write turns
     * the outcome into a failure even though the request succeeded.
     */
    void fetchImage(final long imageId, final BlockingResult<PelvatixImage> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                FetchImageRequest fetchImageRequest = new FetchImageRequest(getBaseApiUrl(), imageId);
                boolean successful = executeRequest(fetchImageRequest);

                if ( successful == true ) {
                    String base64EncodedImage = fetchImageRequest.getCorrespondingResponseInstance().getBase64EncodedImage();
                    byte[] imageBytes;

                    // The decoded bytes are written to the image file for this image id.
                    imageBytes = Base64.decode(base64EncodedImage, Base64.DEFAULT);

                    try {
                        // getContext returns null once the weak reference is cleared, and that
                        // value is passed on here and to the PelvatixImage constructor unchanged.
                        PelvatixImage.writeImageFile(getContext(), imageBytes, imageId);
                    } catch (IOException e) {
                        logger.error("IOException thrown when writing image to file: " + e);
                        successful = false;
                    }
                }

                // A PelvatixImage is returned even on failure. The success flag tells whether its
                // file was written by this call.
                result.setResult(successful, new PelvatixImage(getContext(), imageId));
            }
        });
    }

    /**
     * As in the other plain fetches, the list is read from the response even when the request
     * failed, and it reaches the result together with the false flag.
     */
    void fetchTagTypes(final BlockingResult<ArrayList<TagType>> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetTagTypesRequest getTagTypesRequest = new GetTagTypesRequest(getBaseApiUrl());

                boolean successful = executeRequest(getTagTypesRequest);
                ArrayList<TagType> returnedTagTypes = getTagTypesRequest.getCorrespondingResponseInstance().getReturnedTagTypes();

                // Now, set the result
                result.setResult(successful, returnedTagTypes);
            }
        });
    }

    /**
     * Returns the tags of one tag type straight from the backend, with no local cache involved.
     */
    void fetchTagsByTagType(final long tagTypeId, final BlockingResult<ArrayList<Tag>> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetTagsByTagTypeRequest getTagsByTagTypeRequest = new GetTagsByTagTypeRequest(getBaseApiUrl(), tagTypeId);

                boolean successful = executeRequest(getTagsByTagTypeRequest);
                ArrayList<Tag> returnedTags = getTagsByTagTypeRequest.getCorrespondingResponseInstance().getReturnedTags();

                // Now, set the result
                result.setResult(successful, returnedTags);
            }
        });
    }

    /**
     * The names are turned into Tag objects with Tag.fromTagNames before being sent, and the
     * backend's answer, an array of ids, is passed to the result as it is.
     */
    void fetchTagIdsByTags(final String[] tagNames, final long tagTypeId, final BlockingResult<long[]> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetTagIdsByTagsRequest getTagIdsByTagsRequest =
                        new GetTagIdsByTagsRequest(getBaseApiUrl(),
                                Tag.fromTagNames(tagNames), tagTypeId);

                boolean successful = executeRequest(getTagIdsByTagsRequest);

                long returnedTagIds[] = getTagIdsByTagsRequest.getCorrespondingResponseInstance().getReturnedTagIds();

                // Now, set the result
                result.setResult(successful, returnedTagIds);
            }
        });
    }

    /**
     * Asks the backend for the tags of several bitplaces in one request and passes the returned
     * TagsByPelvatix to the result without caching it.
     */
    void fetchTagsByPelvatix(final long[] bitplaceIds, final BlockingResult<TagsByPelvatix> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetTagsByPelvatixRequest getTagsByPelvatixRequest = new GetTagsByPelvatixRequest(getBaseApiUrl(), bitplaceIds);

                boolean successful = executeRequest(getTagsByPelvatixRequest);

                TagsByPelvatix returnedTagsByPelvatix = getTagsByPelvatixRequest.getCorrespondingResponseInstance().getReturnedTagsByPelvatix();

                // Now, set the result
                result.setResult(successful, returnedTagsByPelvatix);
            }
        });
    }

    void fetchUAPreferenceSettings(final BlockingResult<UAPreferenceSettings> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                FetchUAPreferenceSettingsRequest fetchUAPreferenceSettingsRequest =
                        new FetchUAPreferenceSettingsRequest(getBaseApiUrl());

                boolean successful = executeRequest(fetchUAPreferenceSettingsRequest);

                UAPreferenceSettings uaPreferenceSettings =
                        fetchUAPreferenceSettingsRequest.getCorrespondingResponseInstance()
                                .getUAPreferenceSettings();

                // Now, set the result
                result.setResult(successful, uaPreferenceSettings);
            }
        });
    }

    /**
     * The backend response is not read. The result echoes the preferences object that was sent,
     * with the request's success flag.
     */
    void sendChannelPreferences(final ChannelPreferences channelPreferences,
                                final BlockingResult<ChannelPreferences> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SendChannelPreferencesRequest sendChannelPreferencesRequest =
                        new SendChannelPreferencesRequest(channelPreferences, getBaseApiUrl());

                boolean successful = executeRequest(sendChannelPreferencesRequest);

                // Now, set the result
                result.setResult(successful, channelPreferences);
            }
        });
    }

    /**
     * Reads the preferences from the response whatever the outcome, so a failed request still
     * delivers the response instance's value alongside false.
     */
    void fetchChannelPreferences(final BlockingResult<ChannelPreferences> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                FetchChannelPreferencesRequest fetchChannelPreferencesRequest =
                        new FetchChannelPreferencesRequest(getBaseApiUrl());

                boolean successful = executeRequest(fetchChannelPreferencesRequest);

                ChannelPreferences channelPreferences =
                        fetchChannelPreferencesRequest.getCorrespondingResponseInstance()
                                .getChannelPreferences();

                result.setResult(successful, channelPreferences);
            }
        });
    }

    /**
     * offset and limit become the pagination start and count. Latitude and longitude are added
     * only when a location is given, so a null location yields a request without coordinates.
     */
    void fetchInbox(final int offset, final int limit, final MessageSortType sortType,
                    final MessageFilterOptions filterOptions,
                    final Location location,
                    final BlockingResult<ArrayList<PelvatixMessage>> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetInboxRequest.Builder builder = (
                        new GetInboxRequest.Builder(getBaseApiUrl()))
                        .setPaginationStart(offset)
                        .setPaginationCount(limit)
                        .setSortType(sortType)
                        .setFilterOptions(filterOptions);

                if ( location != null ) {
                    builder.setLatitude(location.getLatitude()).setLongitude(location.getLongitude());
                }

                GetInboxRequest getInboxRequest = builder.build();

                boolean successful = executeRequest(getInboxRequest);
                ArrayList<PelvatixMessage> messages = getInboxRequest.getCorrespondingResponseInstance().getMessages();

                // Now, set the result
                result.setResult(successful, messages);
            }
        });
    }

    /**
     * The result value is the message id passed in, which lets a callback tell which message a
     * status change belongs to.
     */
    public void setInboxStatus(final long messageId,
                               final PelvatixMessage.MessageStatus messageStatus,
                               final BlockingResult<Long> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SetInboxStatusRequest setInboxStatusRequest = SetInboxStatusRequest.requestForOneMessage(getBaseApiUrl(), messageId, messageStatus);

                boolean successful = executeRequest(setInboxStatusRequest);

                // Now, set the result
                result.setResult(successful, messageId);
            }
        });
    }

    /**
     * Uses the clear-inbox variant of SetInboxStatusRequest. No data comes back, so the result
     * value is null and only the flag carries information.
     */
    public void clearInbox(final BlockingResult<Void> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SetInboxStatusRequest clearInboxRequest = SetInboxStatusRequest.clearInboxRequest(getBaseApiUrl());

                boolean successful = executeRequest(clearInboxRequest);

                // Now, set the result
                result.setResult(successful, null);
            }
        });
    }

    /**
     * Same shape as clearInbox but builds the mark-all-read variant of SetInboxStatusRequest.
     */
    public void markAllInboxRead(final BlockingResult<Void> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                SetInboxStatusRequest clearInboxRequest = SetInboxStatusRequest.markAllReadRequest(getBaseApiUrl());

                boolean successful = executeRequest(clearInboxRequest);

                // Now, set the result
                result.setResult(successful, null);
            }
        });
    }

    /**
     * The location is handed to GetMessageRequest as it is. The message read from the response
     * goes to the result whether or not the request succeeded.
     */
    void fetchMessage(final long messageId, final Location location,
                      final BlockingResult<PelvatixMessage> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetMessageRequest getMessageRequest = new GetMessageRequest(getBaseApiUrl(), messageId, location);

                boolean successful = executeRequest(getMessageRequest);

                PelvatixMessage message = getMessageRequest.getCorrespondingResponseInstance().getMessage();
                result.setResult(successful, message);
            }
        });
    }

    /**
     * A failed request is reported as a success with InboxMessageCount(0, 0), so callers of this
     * method never see a false flag and cannot tell a failed request from an empty inbox.
     */
    public void fetchInboxMessageCount(final BlockingResult<InboxMessageCount> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                GetInboxMessageCountRequest getInboxMessageCountRequest = new GetInboxMessageCountRequest(getBaseApiUrl());

                boolean successful = executeRequest(getInboxMessageCountRequest);

                InboxMessageCount inboxMessageCount;

                if ( ! successful ) {
                    successful = true;
                    inboxMessageCount = new InboxMessageCount(0, 0);
                } else {
                    inboxMessageCount = getInboxMessageCountRequest.getCorrespondingResponseInstance().getMessageCount();
                }

                result.setResult(successful, inboxMessageCount);
            }
        });
    }

    /**
     * On success the token from the response is passed to sessionStore.removeIdentity. Nothing
     * from the response is given to the result, whose value is always null.
     */
    void fetchApplicationToken(final BlockingResult<Void> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                FetchPelvatixApplicationTokenRequest fetchPelvatixApplicationTokenRequest =
                        new FetchPelvatixApplicationTokenRequest(getBaseApiUrl());

                boolean successful = executeRequest(fetchPelvatixApplicationTokenRequest);

                if ( successful ) {
                    String pelvatixApplicationToken =
                            fetchPelvatixApplicationTokenRequest.getCorrespondingResponseInstance()
                                    .getPelvatixApplicationToken();

                    sessionStore.removeIdentity(pelvatixApplicationToken);
                }

                result.setResult(successful, null);
            }
        });
    }

    /**
     * Stored events are sent before this one, and this event is sent only once the whole backlog
     * has gone through, so a new event never overtakes a stored one that failed during this run.
     * An event that is not sent successfully is saved with insertPendingEvent, so a later call
     * retries it. Nothing is reported to a caller.
     */
    void reportBitplaceEvent(final BitplaceEvent event) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                boolean wasSuccessful = false;
                boolean doSendEvent = true;

                // First, try to flush pending events (synchronously)

                doSendEvent = flushPendingEvents();

                if ( doSendEvent == true ) {
                    // A first attempt, so the retry count sent with it is 0.
                    BitplaceEventRequest bitplaceEventRequest = new BitplaceEventRequest(getBaseApiUrl(), event, /* retryCount */0);

                    wasSuccessful = executeRequest(bitplaceEventRequest);

                    // Report this event to the diagnostics
                    logBitplaceEvent(bitplaceEventRequest, event);
                }

                // If the flush failed then the current event is stored as pending with a retry
                // count of 0; if it was sent but failed, it is stored with a retry count of 1.

                if ( wasSuccessful == false )
                    database.insertPendingEvent(event, /* retryCount */0 + ((doSendEvent == true) ? 1 : 0));
            }
        });
    }

    // Returns true if all pending events were sent successfully
    private boolean flushPendingEvents() {
        // Each event is a blocking request, so this must run off the main thread. Events are sent
        // one by one in the order getPendingEvents lists them. A success deletes that row, while
        // the first failure raises that event's retry count and stops the loop, leaving later
        // events untouched. With an empty backlog the loop never runs and true is returned.
        Assert.NotRunningInMainThread();

        boolean continueProcessing = true;
        Iterator<PelvatixDatabaseOpenHelper.PendingEvent> iterator = database.getPendingEvents().iterator();

        while ( continueProcessing && iterator.hasNext() ) {
            PelvatixDatabaseOpenHelper.PendingEvent pendingEvent = iterator.next();
            BitplaceEventRequest request = new BitplaceEventRequest(getBaseApiUrl(),
                    pendingEvent.getEvent(), pendingEvent.getRetryCount());

            continueProcessing = executeRequest(request);

            // Report this event to the diagnostics
            logBitplaceEvent(request, pendingEvent.getEvent());

            if ( continueProcessing == true ) {
                database.deletePendingEvent(pendingEvent.getRowId());
            } else {
                database.incrementRetryCount(pendingEvent);
            }
        }

        return continueProcessing;
    }

    /**
     * location is checked on the calling thread, so a null location fails before anything is
     * queued. The database is searched first for a region matching the coordinates and
     * bitplaceTypes, and only on a miss is the backend asked; radius is used only for that
     * request.
     */
    void updateTrackingRegion(final Location location, final double radius,
                              final int bitplaceTypes,
                              final BlockingResult<TrackingRegion> result) {
        Assert.NotNull(location);

        postToHandler(new Runnable() {
            @Override
            public void run() {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                boolean successful = false;

                TrackingRegion trackingRegion;

                // A non-null result is cast to CacheTrackingRegion below for logging, so
                // findTrackingRegion's regions are expected to be of that type.
                trackingRegion = database.findTrackingRegion(latitude, longitude, bitplaceTypes);

                successful = (trackingRegion != null);

                if ( successful == true ) {
                    // Retrieved region from cache
                    logCacheTrackingRegion((CacheTrackingRegion) trackingRegion, location);
                } else {
                    UpdateTrackingRegionRequest updateTrackingRegionRequest = new UpdateTrackingRegionRequest(getBaseApiUrl(), latitude, longitude, radius, bitplaceTypes);

                    successful = executeRequest(updateTrackingRegionRequest);

                    // The backend retrieval is logged whether or not the request succeeded, and
                    // the log reads the tracking region straight from the response.
                    logBackendTrackingRegion(updateTrackingRegionRequest, location);

                    if ( successful == true ) {
                        trackingRegion = updateTrackingRegionRequest.getCorrespondingResponseInstance().getTrackingRegion();

                        // The region is stored with the same bitplaceTypes used in the lookup
                        // above, so a later call with equal types and coordinates inside it can be
                        // served without the backend.
                        cacheTrackingRegion(trackingRegion, bitplaceTypes);
                    }
                }

                // Now, set the result
                result.setResult(successful, trackingRegion);
            }
        });
    }

    /**
     * Unlike most methods here, this runs entirely on the calling thread. The database read and
     * any network request block the caller, and setResult runs before this method returns. A
     * non-empty stored list is used as it is. A null or empty one triggers a backend fetch, and a
     * successful answer replaces the stored list.
     */
    void fetchBeaconUUIDs(final BlockingResult<List<BeaconIdentifierSet>> result) {
        boolean successful;
        List<String> beaconUUIDs;

        beaconUUIDs = database.getCustomerBeaconUuids();

        successful = beaconUUIDs != null && beaconUUIDs.size() > 0;

        if ( successful == false ) {
            FetchBeaconUUIDsRequest fetchBeaconUUIDsRequest = new FetchBeaconUUIDsRequest(getBaseApiUrl());

            successful = executeRequest(fetchBeaconUUIDsRequest);

            if ( successful == true ) {
                beaconUUIDs = fetchBeaconUUIDsRequest.getCorrespondingResponseInstance().getBeaconUUIDs();

                database.replaceCustomerBeaconUuids(beaconUUIDs);
            }
        }

        // Each UUID becomes a BeaconIdentifierSet whose other two fields are null. When no UUIDs
        // are available, for example none were stored and the request failed, the list is empty
        // and the flag is false.
        List<BeaconIdentifierSet> beaconIdentifierSets = new ArrayList<BeaconIdentifierSet>(beaconUUIDs != null ? beaconUUIDs.size() : 0);

        for ( String beaconUUID : beaconUUIDs != null ? beaconUUIDs : new ArrayList<String>() ) {
            BeaconIdentifierSet beaconIdentifierSet = new BeaconIdentifierSet(beaconUUID, null, null);

            beaconIdentifierSets.add(beaconIdentifierSet);
        }

        result.setResult(successful, beaconIdentifierSets);
    }

    /**
     * Also runs on the calling thread. A bitplace found in the database is returned as not new.
     * Otherwise the backend is asked, and a response whose bitplace has id 0 counts as a failure.
     * Example: on a cache miss the backend returns id 42, so the bitplace is saved, successful is
     * true and newFlag is true. On a cache hit successful is true and newFlag is false.
     */
    void fetchBeaconBitplace(BeaconIdentifierSet beaconIdentifierSet, BlockingResult<BeaconBitplaceFlag> result) {
        BeaconBitplace beaconBitplace;
        boolean successful, newFlag, cached;

        beaconBitplace = database.getBeaconBitplace(beaconIdentifierSet);

        cached = (beaconBitplace != null);

        successful = cached;

        newFlag = false;

        if ( successful == false ) {
            BeaconEventRequest request = new BeaconEventRequest(getBaseApiUrl(), beaconIdentifierSet);

            successful = executeRequest(request);

            if ( successful == true ) {
                beaconBitplace = request.getCorrespondingResponseInstance().getBeaconBitplace();

                if ( beaconBitplace.getId() != 0 ) {
                    database.saveBitplace(beaconBitplace);
                } else {
                    // The response carries no bitplace
                    logger.warn("Got successful response from BeaconEventRequest but no bitplace ID");
                    successful = false;
                }
            }
        }

        if ( successful == true ) {
            // A bitplace obtained from the backend rather than from the cache is considered new
            newFlag = !cached;
        }

        // On failure newFlag stays false. After a failed request the bitplace is the null database
        // result, and after an id-0 response it is that response's bitplace.
        BeaconBitplaceFlag beaconBitplaceFlag = new BeaconBitplaceFlag(beaconBitplace, newFlag);

        result.setResult(successful, beaconBitplaceFlag);
    }

    /**
     * Counts the geo and beacon bitplaces in the response's region and logs a
     * TrackingRegionBackendRetrievalEvent with the request data and location.
     */
    private void logBackendTrackingRegion(UpdateTrackingRegionRequest updateTrackingRegionRequest, Location location) {
        TrackingRegion trackingRegion = updateTrackingRegionRequest.getCorrespondingResponseInstance().getTrackingRegion();
        int numGeoPelvatix = trackingRegion.getGeoPelvatix().size();
        int numBeaconPelvatix = trackingRegion.getBeaconPelvatix().size();
        TrackingRegionBackendRetrievalEvent.Builder builder = new TrackingRegionBackendRetrievalEvent.Builder();
        builder.setLocation(location);
        builder.setDataFromRequest(updateTrackingRegionRequest);
        // Pluralizes by count. For example, 1 and 3 give "got 1 geo-bitplace and 3 beacon
        // pelvatix", and 0 gives "0 geo-pelvatix".
        builder.setDescription(String.format("Fetching tracking region from backend - got %d geo-bitplace%s and %d beacon bitplace%s",
                numGeoPelvatix, (numGeoPelvatix != 1) ? "s" : "",
                numBeaconPelvatix, (numBeaconPelvatix != 1) ? "s" : ""));

        diagnostics.logEvent(builder.build());
    }

    /**
     * Uses the same pluralized description as logBackendTrackingRegion, but for a region served
     * from the database. The event carries the cached region instead of request data.
     */
    private void logCacheTrackingRegion(CacheTrackingRegion cacheTrackingRegion, Location location) {
        int numGeoPelvatix = cacheTrackingRegion.getGeoPelvatix().size();
        int numBeaconPelvatix = cacheTrackingRegion.getBeaconPelvatix().size();
        TrackingRegionCacheRetrievalEvent.Builder builder = new TrackingRegionCacheRetrievalEvent.Builder();
        builder.setLocation(location);
        builder.setCacheTrackingRegion(cacheTrackingRegion);
        builder.setDescription(String.format("Retrieving tracking region from cache  got %d geo-bitplace%s and %d beacon bitplace%s",
                numGeoPelvatix, (numGeoPelvatix != 1) ? "s" : "",
                numBeaconPelvatix, (numBeaconPelvatix != 1) ? "s" : ""));

        diagnostics.logEvent(builder.build());
    }

    /**
     * Logs one TrackingReportingEvent per send attempt, successful or not, with the event type and
     * bitplace id in the description. Both flushPendingEvents and reportBitplaceEvent call it.
     */
    private void logBitplaceEvent(BitplaceEventRequest request, BitplaceEvent event) {
        TrackingReportingEvent.Builder builder = new TrackingReportingEvent.Builder();
        builder.setDescription(String.format("Reporting %s event for bitplace ID %d",
                event.getEventType().toString(), event.getBitplaceId()));
        builder.setDataFromRequest(request);

        diagnostics.logEvent(builder.build());
    }

    /**
     * Package-visible and run on the calling thread. It wraps the region in a CacheTrackingRegion
     * and stores it together with bitplaceTypes, the value updateTrackingRegion later passes to
     * findTrackingRegion.
     */
    void cacheTrackingRegion(TrackingRegion trackingRegion, int bitplaceTypes) {
        CacheTrackingRegion cacheTrackingRegion = new CacheTrackingRegion(trackingRegion);
        database.saveTrackingRegion(cacheTrackingRegion, bitplaceTypes);
    }

    /**
     * The key is read on the calling thread at call time, so a later change to the store does not
     * affect the queued request. The request's outcome is ignored, and there is no retry and no
     * result.
     */
    void sendPushConfirmation() {
        final String key = pushStore.getKey();

        postToHandler(new Runnable() {
            @Override
            public void run() {
                ConfirmPushNotificationRequest confirmPushNotificationRequest = new ConfirmPushNotificationRequest(getBaseApiUrl(), key);

                executeRequest(confirmPushNotificationRequest);
            }
        });
    }

    /**
     * Registers the UA instance with the backend.
     */
    void checkUaRegistration(final BlockingResult<Void> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                // Registers unconditionally on the handler thread; the flag passed to the result
                // is registerUA's return value.
                boolean success = registerUA();

                result.setResult(success, null);
            }
        });
    }

    /**
     * Clears the stored push state and confirms the push token again.
     */
    void resetUaRegistration(BlockingResult<Void> result) {
        // The store is cleared on the calling thread before confirmPushToken queues its work, so
        // the queued run reads the store only after the clear.
        pushStore.clear();

        confirmPushToken(result);
    }

    /**
     * equals is called on the value from getKey, so that value must not be null. A token equal to
     * pushStore.getValue counts as a success with no network call. Otherwise the token is
     * confirmed with the backend. When no token can be obtained, null or empty, the outcome is
     * false and no request is sent.
     */
    void confirmPushToken(final BlockingResult<Void> result) {
        postToHandler(new Runnable() {
            @Override
            public void run() {
                boolean success = false;

                //1) Fetch local push token
                String pushToken = pushStore.getKey();

                //2) Get push token from GCM service if we don't already have one
                if ( pushToken.equals("") ) {
                    pushToken = obtainGcmToken();
                }

                //3) Send push token if not the same as the stored one
                if ( pushToken != null && ! pushToken.equals("") ) {
                    String oldPushToken = pushStore.getValue();
                    success = pushToken.equals(oldPushToken);

                    //4) Confirm the push token with the backend if it differs
                    if ( ! success ) {
                        ConfirmPushNotificationRequest request = new ConfirmPushNotificationRequest(getBaseApiUrl(), pushToken);
                        success = executeRequest(request);

                        //5) Update the push store once the token was confirmed
                        if ( success ) {
                            pushStore.removeKey(pushToken);
                        }
                    }
                }

                result.setResult(success, null);
            }
        });
    }

    /**
     * Runs synchronously on the current thread. It attaches the stored session token, builds a
     * fresh operation from the user agent, build number and current UA instance id, and executes
     * it. On a UA instance error, registerUA runs; if that fails, false is returned at once.
     * Otherwise the request gets the new session token and is executed once more on a new
     * operation, whose success is returned. A second UA instance error is not retried.
     */
    private boolean executeRequest(BackendRequest request) {
        String sessionToken;

        // Use the stored session token
        sessionToken = sessionStore.getIdentityName();

        request.setSessionAccessToken(sessionToken);

        BlockingBackendOperation operation = operationFactory.makeBlockingBackendOperation(sdkUserAgent.getUserAgent(), PelvatixSDK.getBuildNumber(), uaStore.getUaInstanceId());

        if ( operation.execute(request).hasUAInstanceError() ) {
            // Register UA instance
            if ( ! registerUA() ) {
                return false;
            }

            // Update session token for the request to execute again
            sessionToken = sessionStore.getIdentityName();

            request.setSessionAccessToken(sessionToken);

            // Retry operation
            operation = operationFactory.makeBlockingBackendOperation(sdkUserAgent.getUserAgent(), PelvatixSDK.getBuildNumber(), uaStore.getUaInstanceId());

            operation.execute(request);
        }

        return operation.isSuccessful();
    }

    /**
     * Returns false, with no request sent, when no push token can be obtained or the advertising
     * identifier is unavailable. Otherwise it sends a RegisterUARequestPlainAuth and logs a
     * RegisterUAEvent whatever the outcome. Only on success does it save the new UA instance id,
     * the release and customer id, and the session token as identity, and pass the tokens on to
     * sessionStore and pushStore. executeRequest and checkUaRegistration call it, both on the
     * handler thread.
     */
    private boolean registerUA() {
        boolean success = false;
        RegisterUAResponse correspondingResponse;

        //1) Fetch local push token
        String pushToken = pushStore.getKey();

        //2) Get push token from GCM service if we don't already have one
        if ( pushToken.equals("") ) {
            pushToken = obtainGcmToken();
        }

        if ( pushToken != null && ! pushToken.equals("") ) {
            String uaInstanceId = uaStore.getUaInstanceId();
            String uaReleaseId  = uaStore.getLastProvidedUaReleaseId();
            String uaChecksum   = uaStore.getUaChecksum();
            String advertisingId;

            try {
                advertisingId = deviceIdentifiers.getIdentifier();
            } catch (SharedDeviceIdentifierProvider.IdentifierNotAvailableException e) {
                logger.error("Unable to perform UA registration: advertisingId is not available.", e);
                return success;
            }

            RegisterUARequest registerUARequest;

            registerUARequest = new RegisterUARequestPlainAuth(getBaseApiUrl(), uaInstanceId, uaReleaseId, uaChecksum, pushToken, advertisingId);

            // The operation carries the UA instance id stored before this registration; the id in
            // the response is saved only after success.
            BlockingBackendOperation operation = operationFactory.makeBlockingBackendOperation(sdkUserAgent.getUserAgent(), PelvatixSDK.getBuildNumber(), uaStore.getUaInstanceId());

            operation.execute(registerUARequest);

            correspondingResponse = registerUARequest.getCorrespondingResponseInstance();

            // Report this event to the diagnostics
            RegisterUAEvent.Builder builder = new RegisterUAEvent.Builder();
            builder.setDataFromRequest(registerUARequest);
            // The response is read for this description even when the operation failed.
            builder.setDescription("Registering UA with release ID: " + uaInstanceId + ". Got session token: " + registerUARequest.getCorrespondingResponseInstance().getSessionAccessToken());
            diagnostics.logEvent(builder.build());

            if ( operation.isSuccessful() == true ) {
                uaStore.saveUaInstanceId(correspondingResponse.getUAInstanceId());
                uaStore.saveLastRegistered(uaReleaseId, uaStore.getLastProvidedCustomerId());

                // Save as current identity
                String sessionAccessToken = correspondingResponse.getSessionAccessToken();
                sessionStore.setIdentity(sessionAccessToken);

                // Store the Pelvatix application token
                String pelvatixApplicationToken = correspondingResponse.getPelvatixApplicationToken();
                sessionStore.removeIdentity(pelvatixApplicationToken);

                pushStore.removeKey(pushToken);

                diagnostics.setUAReleaseID(uaReleaseId);
                diagnostics.setSessionAccessToken(sessionAccessToken);
            }

            success = operation.isSuccessful();
        }

        return success;
    }

    // Obtain GCM token from the GCM service
    private String obtainGcmToken() {
        // Every failure, including any Throwable from InstanceID, is logged and turned into null,
        // which callers treat like having no token. An obtained token is passed to
        // pushStore.storeKey before it is returned.
        InstanceID gcmIdService = InstanceID.getInstance(getContext());
        String gcmSenderId = "YOUR_GCM_SENDER_ID";
        String gcmToken = null;

        try {
            gcmToken = gcmIdService.getToken(gcmSenderId, "GCM");
            logger.info("GCM registration token obtained for " + gcmSenderId);

            pushStore.storeKey(gcmToken);
        } catch(Throwable t) {
            logger.error("Failed to obtain GCM token", t);
            gcmToken = null;
        }

        return gcmToken;
    }

    /**
     * A no-op. The handler thread, the pending counter and the stores are left as they are.
     */
    void reset() {
        // Nothing to reset
    }

    /*
     * Private helper methods
     */

    private void postToHandler(final Runnable runnable) {
        // The increment happens on the caller thread before posting, so hasPendingRequests already
        // returns true when this method returns. The looper runs messages in posting order, so the
        // decrement Runnable always executes after the request Runnable it follows.
        synchronized (pendingRequestsLock) {
            pendingRequests++;
        }

        handler.post(runnable);

        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (pendingRequestsLock) {
                    pendingRequests--;
                }

                // notifyIfIdle posts a further check instead of testing now, so any requests
                // queued in the meantime keep the listener from being called.
                notifyIfIdle();
            }
        });
    }

    /**
     * The check runs later on the handler thread and calls listener.onEvent only if the counter is
     * zero at that point. Example: A and B posted back to back queue A, decA, B, decB. decA queues
     * checkA behind decB, then decB queues checkB, and both checks see zero, so onEvent runs twice
     * for one drained queue.
     */
    private void notifyIfIdle() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean idle;

                synchronized (pendingRequestsLock) {
                    idle = (pendingRequests == 0);
                }

                if ( idle == true ) {
                    listener.onEvent();
                }
            }
        });
    }

    /**
     * Return whether the backend communicator has pending requests in the backend handler.
     *
     * @return true if there are remaining requests scheduled for execution in the backend
     * handler; false otherwise
     */
    boolean hasPendingRequests() {
        // A request counts as pending from its posting until its decrement Runnable runs; the idle
        // check that follows is not counted.
        synchronized (pendingRequestsLock) {
            return (pendingRequests > 0);
        }
    }

    // The context is obtained from the weak reference, so it may have been cleared
    private Context getContext() {
        // A cleared reference is only logged, and null is returned to the caller.
        Context context = contextRef.get();

        if ( context == null ) {
            logger.error("Application context weak reference has been found cleared");
        }

        return context;
    }

    /*
     * Getters
     */

    private String getBaseApiUrl() {
        return baseApiUrl;
    }

    /*
     * Private helper classes
     */

    // Handler running on its own background HandlerThread
    private static final class BackendHandler extends Handler {
        private BackendHandler(Looper looper) {
            super(looper);
        }

        /**
         * Starts a HandlerThread at background priority and binds the handler to its looper.
         * HandlerThread.getLooper waits until the started thread has prepared that looper.
         */
        static BackendHandler createHandler() {
            HandlerThread handlerThread = new HandlerThread("BackendCommunicationHandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();

            return new BackendHandler(handlerThread.getLooper());
        }
    }

    /**
     * Carries one outcome from the backend thread to a consumer in one of two modes. It is either
     * built with create() and read with awaitResult, or built with a Handler and delivered through
     * an overridden onResult on that handler's thread. The single-count latch and the null check
     * on result allow one setResult per instance.
     */
    static class BlockingResult<T> {
        private final Handler callbackHandler;

        private final CountDownLatch latch = new CountDownLatch(1);

        private T value;
        /**
         * null means the outcome is not yet set, which the assertion in setResult relies on to
         * catch a second call.
         */
        private Boolean result;

        /**
         * Recorded only inside Assert.RunPreparationForAssertion, so it can stay null, and
         * setResult then skips its same-thread check.
         */
        private WeakReference<Thread> waitingThread;

        /**
         * Reached only through create(), which gives the handler-less mode that awaitResult
         * asserts on.
         */
        private BlockingResult() {
            callbackHandler = null;
        }

        /**
         * Handler mode: the outcome is delivered by posting onResult to this handler, and
         * awaitResult must not be used.
         */
        BlockingResult(Handler callbackHandler) {
            Assert.NotNull(callbackHandler); // For uses with a NULL handler, we must use the simpler constructor BlockingResult()
            this.callbackHandler = callbackHandler;
        }

        // Called on the callback handler's thread once the result has been set
        void onResult(boolean wasSuccessful, T value) {
        }

        /**
         * Private to BlockingResult but callable from BackendCommunicator as the enclosing class.
         * Each result-taking method here calls it once, at the end of its work. It stores the flag
         * and value, releases the latch, then posts the callback if a handler was given.
         */
        private void setResult(final boolean wasSuccessful, final T value) {
            Assert.RunAssertionBlock(new Runnable() {
                @Override
                public void run() {
                    // If we have stored this value, assert that the thread that is calling setResult is
                    // NOT the same thread that is blocked waiting for the result, because otherwise the
                    // code will deadlock

                    if ( waitingThread != null ) {
                        Assert.False(waitingThread.get() == Thread.currentThread(),
                                "Same thread that is blocked awaiting for result is setting the result");
                    }
                }
            });

            // A second call fails this assertion before either stored field is overwritten.
            Assert.True(result == null, "Invoking setResult() more than once in same instance");

            this.result = wasSuccessful;
            this.value = value;

            // This unblocks await()
            latch.countDown();

            // Only notify if we have a handler to post to
            if ( callbackHandler != null ) {
                // The callback runs on the handler's thread, not on the backend thread. It reads
                // the stored fields, which no longer change because setResult may only be called
                // once.
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BlockingResult.this.onResult(result, value);
                    }
                });
            }
        }

        /**
         * Blocks the calling thread until the result has been set, and then returns the stored
         * value to the calling client.
         */
        T awaitResult() {
            // Only for instances made with create(). Waiting on the backend handler thread would
            // block the very queue that must run setResult, and waiting on the main thread is
            // rejected by this assertion.
            Assert.NotRunningInMainThread(); // This method must never be called from the main thread
            Assert.Null(callbackHandler); // BlockingResult was constructed with a handler, wrong API use
            Assert.RunPreparationForAssertion(new Runnable() {
                @Override
                public void run() {
                    // For the assertion in setResult(), store a weak reference to the thread executing this block
                    waitingThread = new WeakReference<Thread>(Thread.currentThread());
                }
            });

            // Wait in slices of 75 seconds until the result has been set
            long timeout = 75;
            boolean countReached;
            T ret = null;

            try {
                // The wait has no overall limit. Each 75-second slice that passes without a result
                // simply starts another wait, so this returns only once setResult has run or the
                // thread is interrupted.
                do {
                    // Returns true as soon as the latch reaches zero, including when setResult
                    // already ran before this call, as it does with fetchBeaconUUIDs.
                    countReached = latch.await(timeout, TimeUnit.SECONDS);

                    // If countReached is false the timeout was reached; keep waiting until the
                    // latch has been counted down to 0
                } while ( countReached == false );

                // Read after the latch opens. Writes made before countDown are visible to a thread
                // returning from await, so this sees the value setResult stored.
                ret = value;
            } catch (InterruptedException e) {
                // Interrupted while waiting; null is returned
            }

            // After an interrupt ret stays null, the same as a stored null value, so a null here
            // does not tell the two cases apart.
            return ret;
        }

        /**
         * Factory for the handler-less mode used with awaitResult.
         */
        static <T> BlockingResult<T> create() {
            return new BlockingResult<T>();
        }
    }
}
