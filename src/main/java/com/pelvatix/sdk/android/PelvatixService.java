/*
 * An Android background service that carries out SDK requests sent to it as intents, runs location
 * monitoring, and passes results, tracking-region updates, place events and push messages back to
 * the app. All real work runs on one background HandlerThread through ServiceHandler. onCreate
 * posts the setup of preferences, diagnostics, backend, database and monitor, and onStartCommand
 * posts each intent after it, so the queue's first-in-first-out order finishes setup before any
 * intent is dispatched. An intent whose action matches an Action constant runs that constant's
 * executor, which calls the backend and answers the ResultReceiver carried in the extras. Any
 * other intent is offered to the registered IntentHandlers. Broadcasts and notifications are
 * posted to the main looper, and a delayed idle check stops the service once backend, database and
 * tracking are all quiet.
 */
package com.pelvatix.sdk.android;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.LocalBroadcastManager;

import com.pelvatix.sdk.android.datatypes.Bitplace;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.PelvatixImage;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;
import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;
import com.pelvatix.sdk.android.datatypes.ChannelPreferences;
import com.pelvatix.sdk.android.datatypes.InboxMessageCount;
import com.pelvatix.sdk.android.datatypes.Tag;
import com.pelvatix.sdk.android.datatypes.TagType;
import com.pelvatix.sdk.android.datatypes.TagsByPelvatix;
import com.pelvatix.sdk.android.datatypes.TrackingRegion;
import com.pelvatix.sdk.android.datatypes.UAPreferenceSettings;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.pelvatix.sdk.android.rest.BlockingBackendOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Implements the monitor's event, state and region-fetch callbacks. Each callback posts its work
 * to the handler thread, so service state is only changed on the thread that owns it, whatever
 * thread the monitor calls from.
 */
public class PelvatixService extends Service implements  PelvatixMonitor.BitplaceEventsListener,
                                                          PelvatixMonitor.MonitorStateListener,
                                                          PelvatixMonitor.TrackingRegionFetcher {

    private static final Logger logger = DiagnosticsManager.getTextLogger(PelvatixService.class);

    // Service-specific state
    private ServiceHandler handler;

    // Delegates
    private final List<IntentHandler> intentHandlers = new ArrayList<>(1);

    /**
     * One preferences object fills several roles: the same instance is assigned to sessionStore
     * and releaseInfo and passed five times to the backend, so all of these read and write one
     * stored state. These fields are set inside the runnable posted by onCreate, so they are null
     * until that runnable has run on the handler thread.
     */
    private PelvatixPreferences preferences;
    private IdentityStore sessionStore;
    private MonitoringConfigStore releaseInfo;

    /**
     * Built in initMonitor and also added to intentHandlers. invalidateTrackingRegion tolerates
     * null here, but the other users expect setup to have finished.
     */
    private PelvatixMonitoringCoordinator monitor;

    /**
     * Created once by initBackend and used by every Action executor. Its pending requests are one
     * of the three conditions that keep isIdle false.
     */
    private BackendCommunicator backend;
    private PelvatixDatabaseOpenHelper databaseHelper;

    private DiagnosticsManager diagnostics;

    /**
     * Updated only after successful inbox operations, so a failed request leaves the unread badge
     * unchanged.
     */
    private MessageBadgeManager badgeManager;

    /**
     * Registered with both the backend and the database helper. Each event they report re-arms the
     * delayed idle check, so the service is reconsidered for stopping after their work completes.
     * onDestroy removes it from the database helper again.
     */
    private final LocationEventListener stopCallback = new LocationEventListener() {
        @Override
        public void onEvent() {
            handler.scheduleStop();
        }
    };

    /**
     * Handed to every Action executor, which passes it into each BlockingResult it creates for the
     * backend call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Messages shown in the current grouped notification. The list only grows as pushes are shown,
     * and RESET_NOTIFICATIONS clears it; the notification's delete intent sends that action. Read
     * and written on the handler thread.
     */
    private List<PelvatixPushMessage> pushMessages = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        logger.info("Creating Pelvatix Service");
        // The handler thread must exist before anything is posted. initHandlerThread asserts the
        // handler is still unset, so onCreate may run only once per instance.
        initHandlerThread();

        // Delegate the initialization to an own runnable and return to allow starting the service in background
        handler.post(new Runnable() {
            @Override
            public void run() {
                preferences     = PelvatixPreferences.getInstance(getApplicationContext());
                sessionStore    = preferences;
                releaseInfo     = preferences;
                badgeManager    = new MessageBadgeManager(preferences);
                // The order matters. Diagnostics reads the release id and identity name from the
                // stores, and the backend takes that diagnostics instance. The monitor takes the
                // database helper from initDatabase, and restoreTrackingState needs the finished
                // monitor.
                initDiagnostics();
                initBackend();
                initDatabase();
                initMonitor();
                restoreTrackingState();

            }
        });
    }

    private void initHandlerThread() {
        Assert.Null(handler);
        String threadName = PelvatixService.class.getSimpleName() + "HandlerThread";
        // Background priority keeps this work from competing with the UI thread. The looper
        // started here runs until the cleanup posted by onDestroy quits it.
        HandlerThread serviceThread = new HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND);
        serviceThread.start();
        handler = new ServiceHandler(serviceThread.getLooper());
    }

    private void initDiagnostics() {
        // Every setup step asserts that it runs on the handler thread's looper, the single thread
        // that owns the service's mutable state.
        Assert.RunningInRightLooper(handler.getLooper());
        diagnostics = DiagnosticsManager.instance(getApplicationContext());
        diagnostics.setUAReleaseID(releaseInfo.getLastProvidedUaReleaseId());
        diagnostics.setSessionAccessToken(sessionStore.getIdentityName());

    }

    private void initBackend() {
        Assert.RunningInRightLooper(handler.getLooper());
        // The communicator is created only once. A repeat call hits the assertion and keeps the
        // existing instance instead of building a second one.
        if (backend != null) {
            Assert.NotHappening();
        } else {
            // The preferences object fills five of the constructor's store parameters. The
            // database helper comes from the same instance() call that initDatabase uses, and
            // stopCallback lets backend activity re-arm the idle check.
            backend = new BackendCommunicator(getApplication(),
                                              stopCallback,
                                              preferences,
                                              preferences,
                                              preferences,
                                              preferences,
                                              preferences,
                                              PelvatixDatabaseOpenHelper.instance(getApplicationContext()),
                                              new SdkUserAgent(getApplicationContext()),
                                              new BlockingBackendOperation.Factory(),
                                              diagnostics);
        }
    }

    private void initDatabase() {
        Assert.RunningInRightLooper(handler.getLooper());
        databaseHelper = PelvatixDatabaseOpenHelper.instance(getApplicationContext());
        // Registering stopCallback lets finished database operations trigger the delayed idle
        // check.
        databaseHelper.addListener(stopCallback);
    }

    private void initMonitor() {
        Assert.RunningInRightLooper(handler.getLooper());
        Assert.Null(monitor);
        // Both resolvers block the calling thread in awaitResult until the backend answers, so
        // they assert that they are off the main thread. The monitor must call them from a worker
        // thread.
        BeaconPelvatixMonitor.BeaconBitplaceResolver beaconBitplaceResolver = new BeaconPelvatixMonitor.BeaconBitplaceResolver() {
            @Override
            public BeaconBitplaceFlag resolveBitplace(BeaconIdentifierSet identifierSet) {
                Assert.NotRunningInMainThread();
                BackendCommunicator.BlockingResult<BeaconBitplaceFlag> result = BackendCommunicator.BlockingResult.create();
                backend.fetchBeaconBitplace(identifierSet, result);
                return result.awaitResult();
            }
        };
        BeaconPelvatixMonitor.IdentifierSetProvider identifierSetProvider = new BeaconPelvatixMonitor.IdentifierSetProvider() {
            @Override
            public List<BeaconIdentifierSet> getIdentifierSets() {
                Assert.NotRunningInMainThread();
                BackendCommunicator.BlockingResult<List<BeaconIdentifierSet>> result = BackendCommunicator.BlockingResult.create();
                backend.fetchBeaconUUIDs(result);
                return result.awaitResult();
            }
        };

        // The service is passed several times, once for each listener or fetcher interface it
        // implements.
        monitor = new ServiceCoordinatorBuilder(this, this, preferences, this, databaseHelper, this, beaconBitplaceResolver, identifierSetProvider, diagnostics).build();
        // The list is guarded by its own lock, which the dispatch loop in onStartCommand also
        // takes while it iterates.
        synchronized (intentHandlers) {
            intentHandlers.add(monitor);
        }
    }

    private void restoreTrackingState() {
        Assert.RunningInRightLooper(handler.getLooper());
        logger.debug("Checking for persisted state to restore");
        final boolean locationTrackingPersisted = preferences.isLocationTrackingActive();
        // Tracking resumes here after the service is recreated, for instance by START_STICKY or by
        // the restore alarm from onTaskRemoved. It restarts when the persisted flag is on but the
        // monitor is stopped, which is why the RESTORE action itself does nothing.
        if (locationTrackingPersisted && !isMonitoring()) {
            logger.debug("Re-enabling location tracking");
            startLocationTracking();
        }
    }

    @Override
    public synchronized int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent == null) {
            logger.info("Null intent received.");
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // fromFullName returns null for any action outside the SDK action namespace,
                    // and such intents go on to the intent handlers below.
                    Action action = Action.fromFullName(intent.getAction());
                    logger.info("Received intent: " + IntentLogger.describe(intent));
                    if (action != null) {
                        Bundle extras = intent.getExtras();
                        action.execute(PelvatixService.this,
                                       extras,
                                       mainHandler);
                    } else {
                        // See if the intent is being handled by something else
                        boolean handled = false;
                        synchronized (intentHandlers) {
                            // Every handler is offered the intent and more than one may report it
                            // as handled, because the loop does not stop at the first match.
                            for (IntentHandler intentHandler : intentHandlers) {
                                if (intentHandler.handleIntent(intent)) {
                                    handled = true;
                                    logger.info("Intent was handled by " + intentHandler);
                                }
                            }
                        }

                        if (!handled) {
                            logger.warn("Intent was not handled: " + IntentLogger.describe(intent));
                            // Listing the monitor's registered handlers in the log shows which
                            // intents the monitor could have taken.
                            logger.warn("Monitoring has registered intent handlers: " + monitor.describeMonitors());
                        }
                    }
                }
            });
        }
        return START_STICKY;
    }

    /**
     * Get the last location known to Pelvatix, falling back to the
     * last location of the fused location client.
     *
     * @return Last location or null
     */
    private Location getLastLocation() {
        // Called by the GET_INBOX_MESSAGES and GET_MESSAGE executors, which run on the handler
        // thread and so meet this assertion.
        Assert.NotRunningInMainThread();

        Location result = null;

        PelvatixMonitoringCoordinator delegate = monitor;
        if (delegate != null) {
            result = delegate.getLastKnownLocation();
        }

        // The fused client is used only when there is no monitor or the monitor knows no location.
        // A new client is created on each call, and the result can still be null, which callers
        // pass on to the backend unchanged.
        if (result == null) {
            FusedLocationClient fusedLocationClient = new FusedLocationClient(getApplicationContext());
            result = fusedLocationClient.getLastLocation();
        }

        return result;
    }

    // We check if there are any pending operations to act upon, and if there
    //  is not, we shut down the service to conserve system resources.
    private boolean isIdle() {
        // Runs on the handler thread when the stop message fires.
        Assert.RunningInRightLooper(handler.getLooper());
        boolean backendHasPendingRequests = backend.hasPendingRequests();
        boolean isLocationTrackingActive = preferences.isLocationTrackingActive();
        boolean databaseHelperIsIdle = databaseHelper.isIdle();
        logger.debug("BackendCommunicationProcessor isBusy: = " + backendHasPendingRequests +
                " is tracking location: " + isLocationTrackingActive +
                " DB helper has pending operations: " + !databaseHelperIsIdle);
        // The result is true only if all three checks pass. For example, no pending requests, the
        // tracking flag false and an idle database give true. The tracking flag alone keeps
        // returning false for as long as it stays set, which keeps the service alive.
        return !backendHasPendingRequests && !isLocationTrackingActive && databaseHelperIsIdle;
    }

    /**
     * Runs on the handler thread. It starts the monitor and persists the active flag so that
     * restoreTrackingState can resume tracking later. Without fine location permission the call
     * does nothing: the flag, the monitor and the purge schedule stay unchanged.
     */
    private void startLocationTracking() {
        Assert.RunningInRightLooper(handler.getLooper());
        // Tracking is only started when the location permission is granted
        if (LocationPermissionChecker.hasFineLocationPermission(getApplicationContext())) {
            monitor.startMonitoring();
            preferences.setLocationTrackingActive(true);

            // Shortly after starting, the database is purged if tracking is still active
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (preferences.isLocationTrackingActive()) {
                        databaseHelper.purgeDatabase();
                    }
                }
            }, TimeUnit.SECONDS.toMillis(65));
        }
    }

    private void stopLocationTracking() {
        Assert.RunningInRightLooper(handler.getLooper());
        // If the monitor is already stopped, the flag is cleared directly. Otherwise only
        // stopMonitoring is called here, and the flag is cleared in onMonitoringStopped when the
        // monitor reports that it has stopped.
        if (!isMonitoring()) {
            preferences.setLocationTrackingActive(false);
        } else {
            monitor.stopMonitoring();
        }

        // The idle check is armed in both branches. While the flag is still true the check does
        // not stop the service; onMonitoringStopped clears the flag and arms the check again.
        handler.scheduleStop();
    }

    private boolean isMonitoring() {
        Assert.RunningInRightLooper(handler.getLooper());
        // Any state other than STOPPED counts as monitoring.
        return monitor.getMonitoringState() != PelvatixMonitor.MonitoringState.STOPPED;
    }

    @Override
    public void onMonitoringStopped(PelvatixMonitor delegate) {
        // Posted so that the preference write and the stop scheduling run on the handler thread,
        // in order with other queued work.
        handler.post(new Runnable() {
            @Override
            public void run() {
                preferences.setLocationTrackingActive(false);
                handler.scheduleStop();
            }
        });
    }

    @Override
    public void onDestroy() {
        logger.info("Self-destroying Pelvatix service");

        // onDestroy runs on the main thread and blocks it until the handler thread has reset the
        // backend and detached stopCallback, so cleanup finishes before super.onDestroy. The latch
        // is released before quit, and quitting the looper drops any messages still queued,
        // including a pending stop check.
        final CountDownLatch latch = new CountDownLatch(1);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (backend != null) {
                    backend.reset();
                }
                databaseHelper.removeListener(stopCallback);
                latch.countDown();
                handler.getLooper().quit();
            }
        });

        try {
            // If the wait is interrupted it is abandoned; the finally block still calls
            // super.onDestroy.
            latch.await();
        } catch (InterruptedException e) {
            // Ignore, not much we can do about this
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients talk to the service only through started intents.
        return null;
    }

    private void resetState() {
        // Called after channel preferences are sent. Stored tracking regions are cleared first and
        // the monitor's current region is invalidated after that, both on the handler thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                databaseHelper.clearTrackingRegions();
                invalidateTrackingRegion();
            }
        });
    }

    private void invalidateTrackingRegion() {
        Assert.RunningInRightLooper(handler.getLooper());
        // If initialization was not successful, the
        //  monitor will be null
        if (monitor != null) {
            monitor.invalidateRegion();
        }
    }

    @Override
    public void fetchTrackingRegion(final Location location,
                                    final double trackingRegionRadius,
                                    final int bitplaceTypes,
                                    final PelvatixMonitor.TrackingRegionFetcher.TrackingRegionFetchResultReceiver resultReceiver) {
        // The request runs on the handler thread. On success the receiver gets the region first,
        // then a TRACKING_REGION_UPDATED broadcast follows with SUCCESS set to true. On failure
        // only the receiver's failure method is called and nothing is broadcast.
        handler.post(new Runnable() {
            @Override
            public void run() {
                backend.updateTrackingRegion(location,
                                             trackingRegionRadius,
                                             bitplaceTypes,
                                             new BackendCommunicator.BlockingResult<TrackingRegion>(handler) {
                                                 @Override
                                                 void onResult(boolean success, TrackingRegion result) {
                                                     if (success) {
                                                         resultReceiver.onTrackingRegionFetched(result);
                                                         broadcastTrackingRegionUpdate(success, result);
                                                     } else {
                                                         resultReceiver.onTrackingRegionFetchFailed();
                                                     }
                                                 }
                                             });
            }
        });
    }

    @Override
    public void onBitplaceEvent(PelvatixMonitor delegate, final BitplaceEvent event, final Location location, final boolean reportToBackend) {
        // The event is always broadcast inside the app. It is sent to the backend only when
        // reportToBackend is true.
        handler.post(new Runnable() {
            @Override
            public void run() {
                logger.info("Triggered BitplaceEvent: " + event);
                if (reportToBackend) {
                    backend.reportBitplaceEvent(event);
                }
                broadcastBitplaceEvent(event);
            }
        });
    }

    private void broadcastBitplaceEvent(BitplaceEvent event) {
        // The event is carried under the BITPLACE_EVENT key, the same key REPORT_BITPLACE_EVENT
        // reads events from.
        broadcastIntent(new Intent(BroadcastAction.BITPLACE_EVENT_NOTIFICATION.fullName()).putExtra(Extra.BITPLACE_EVENT.fullName(), event));
    }

    /**
     * The steps run in order: count the push, confirm it to the backend, broadcast it, then
     * notify. The broadcast is sent even when notifications are disabled, because that setting is
     * only checked inside showNotification.
     */
    private void handlePushMessage(PelvatixPushMessage pushMessage) {
        Assert.RunningInRightLooper(handler.getLooper());

        preferences.incrementReceivedPushCounter();
        backend.sendPushConfirmation();
        Intent broadcastIntent = new Intent(BroadcastAction.PUSH_MESSAGE_RECEIVED.fullName());
        broadcastIntent.putExtra(Extra.PUSH_MESSAGE.fullName(), pushMessage);
        broadcastIntent(broadcastIntent);
        showNotification(pushMessage);
    }

    private void cancelNotifications() {
        // cancelAll removes every notification this app posted through the notification manager,
        // not only the grouped push notification.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                getNotificationManager().cancelAll();
            }
        });
    }

    private void showNotification(PelvatixPushMessage pushMessage) {
        Assert.RunningInRightLooper(handler.getLooper());
        final PelvatixPreferences.NotificationPushSettings notificationPushSettings = preferences.getNotificationPushSettings();

        // When notifications are disabled the message is not added to pushMessages, so the list
        // only holds messages that were actually shown.
        if (!notificationPushSettings.enabled) {
            if (logger.isInfoEnabled()) {
                logger.info("UI notifications are disabled");
            }
            return;
        }

        pushMessages.add(pushMessage);
        String messageText = pushMessage.getContent();
        // The settings' text resource is used as a format string and the message content fills it.
        // For example, a text of "New: %s" with content "Sale" gives "New: Sale".
        String notificationText = String.format(getString(notificationPushSettings.text), messageText);

        // The badge number and the inbox lines both come from the accumulated list. After three
        // pushes since the last reset, the notification shows the number 3 and three lines, oldest
        // first. Dismissing the notification sends RESET_NOTIFICATIONS to this service to empty
        // the list.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(notificationPushSettings.icon)
                .setContentTitle(getString(notificationPushSettings.title))
                .setContentText(notificationText)
                .setAutoCancel(true)
                .setNumber(pushMessages.size())
                .setDeleteIntent(createActionIntent(Action.RESET_NOTIFICATIONS))
                .setContentIntent(createContentIntent(notificationPushSettings.onClickAction, pushMessage));

        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        for (PelvatixPushMessage message : pushMessages) {
            inboxStyle.addLine(message.getContent());
        }
        builder.setStyle(inboxStyle);

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Posting with the same id every time replaces the previous notification, so there
                // is one grouped notification rather than one per message.
                getNotificationManager().notify(72832, builder.build());
            }
        });
    }

    private void runOnMainThread(Runnable runnable) {
        // Used for notification-manager calls and local broadcasts, so these run on the main
        // looper and not on the handler thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private PendingIntent createActionIntent(PelvatixService.Action action) {
        Intent ret = new Intent(action.fullName());
        ret.setClass(getApplicationContext(), PelvatixService.class);
        // The intent names this service explicitly. With request code 0 and no flags, the system
        // reuses an existing matching PendingIntent for the same action instead of creating a new
        // one.
        return PendingIntent.getService(getApplicationContext(), 0, ret, 0);
    }

    /**
     * The click intent uses the action string from the app's notification settings.
     * FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so a click
     * delivers the most recent push message.
     */
    private PendingIntent createContentIntent(String onClickAction, PelvatixPushMessage pushMessage) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        Intent resultIntent = new Intent(onClickAction);
        stackBuilder.addNextIntent(resultIntent);
        resultIntent.putExtra(PelvatixSDK.EXTRA_PUSH_MESSAGE, pushMessage);
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The SUCCESS extra is always set, but the region is attached only when success is true, so
     * receivers should check SUCCESS before reading TRACKING_REGION.
     */
    private void broadcastTrackingRegionUpdate(boolean success, TrackingRegion trackingRegion) {
        Intent intent = new Intent(BroadcastAction.TRACKING_REGION_UPDATED.fullName());
        intent.putExtra(Extra.SUCCESS.fullName(), success);
        if (success) {
            intent.putExtra(Extra.TRACKING_REGION.fullName(), trackingRegion);
        }

        broadcastIntent(intent);
    }

    private void broadcastIntent(final Intent intent) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                logger.info("Broadcasting intent: " + intent);
                // LocalBroadcastManager delivers only to receivers registered with it inside this
                // process.
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        logger.warn("PelvatixService.onTaskRemoved() --> scheduling restoration of PelvatixService");
        Intent restoreIntent = ServiceIntentFactory.createRestoreIntent(getApplicationContext());
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 1, restoreIntent, PendingIntent.FLAG_ONE_SHOT);
        ((AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE))
                .set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 2000L, pendingIntent);
    }

    /**
     * Each constant wraps one ActionExecutor that onStartCommand runs on the handler thread with
     * the intent's extras and the main handler. Most executors read their inputs from extras under
     * Extra keys, call one backend method, and answer the ResultReceiver with a result code and,
     * for data requests, a bundle keyed by Extra names.
     */
    public enum Action implements NamespacedEnum, ActionExecutor {
        REGISTER_UA(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = getResultReceiver(extras);
                service.backend.checkUaRegistration(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        // Success or failure is reported as a code only, with a null bundle; the
                        // same holds for the next two registration actions.
                        receiver.send(Action.toResultCode(success), null);
                    }
                });
            }
        }),
        FETCH_PELVATIX_APPLICATION_TOKEN(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = getResultReceiver(extras);
                service.backend.fetchApplicationToken(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        receiver.send(Action.toResultCode(success), null);
                    }
                });
            }
        }),
        REGISTER_WITH_GCM(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = getResultReceiver(extras);
                service.backend.confirmPushToken(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        receiver.send(Action.toResultCode(success), null);
                    }
                });
            }
        }),
        REFRESH_GCM_REGISTRATION(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = getResultReceiver(extras);
                service.backend.resetUaRegistration(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        // In the shown code this is the only executor that checks for a missing
                        // ResultReceiver, so it can be started without one.
                        if (receiver != null) {
                            receiver.send(Action.toResultCode(success), null);
                        }
                    }
                });
            }
        }),
        // Most of the operations below are simple wrappers around
        // backend methods.
        CREATE_BITPLACE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                Bitplace bitplace = extras.getParcelable(Extra.BITPLACE.fullName());
                final ResultReceiver receiver = getResultReceiver(extras);
                service.backend.createBitplace(bitplace, new BackendCommunicator.BlockingResult<Bitplace>(mainHandler) {
                    @Override
                    void onResult(boolean success, Bitplace result) {
                        // The bundle is built even on failure, so receivers should read the result
                        // code before reading the bitplace; the update and fetch actions below
                        // follow the same pattern.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.BITPLACE.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        UPDATE_BITPLACE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                Bitplace bitplace = extras.getParcelable(Extra.BITPLACE.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.updateBitplace(bitplace, new BackendCommunicator.BlockingResult<Bitplace>(mainHandler) {
                    @Override
                    void onResult(boolean success, Bitplace result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.BITPLACE.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        FETCH_BITPLACE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                long bitplaceId = extras.getLong(Extra.BITPLACE_ID.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchBitplace(bitplaceId, new BackendCommunicator.BlockingResult<Bitplace>(mainHandler) {
                    @Override
                    void onResult(boolean success, Bitplace result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.BITPLACE.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        FETCH_PELVATIX_IN_REGION(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                double latitude = extras.getDouble(Extra.LATITUDE.fullName());
                double longitude = extras.getDouble(Extra.LONGITUDE.fullName());
                double radius = extras.getDouble(Extra.RADIUS.fullName());
                long[] tagIdsArray = extras.getLongArray(Extra.TAG_IDS.fullName());
                int bitplaceTypes = extras.getInt(Extra.BITPLACE_TYPES.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                
                // A missing tag-id array becomes an empty list, so the backend always gets a list.
                // For example, [3, 7] becomes the list 3L, 7L, and an absent extra becomes an
                // empty list. Missing numeric extras read as 0.
                List<Long> tagIds;
                if (tagIdsArray != null) {
                    tagIds = new ArrayList<>(tagIdsArray.length);
                    for (long id : tagIdsArray) {
                        tagIds.add(id);
                    }
                } else {
                    tagIds = new ArrayList<>(0);
                }

                service.backend.fetchPelvatixInRegion(latitude, longitude, radius, tagIds, bitplaceTypes, new BackendCommunicator.BlockingResult<ArrayList<Bitplace>>(mainHandler) {
                    @Override
                    void onResult(boolean success, ArrayList<Bitplace> result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(Extra.PELVATIX.fullName(), result);
                        receiver.send(Action.toResultCode(success), bundle);
                    }
                });
            }
        }),
        FETCH_IMAGE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                long imageId = extras.getLong(Extra.IMAGE_ID.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchImage(imageId, new BackendCommunicator.BlockingResult<PelvatixImage>(mainHandler) {
                    @Override
                    void onResult(boolean success, PelvatixImage result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.IMAGE.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_TAG_TYPES(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchTagTypes(new BackendCommunicator.BlockingResult<ArrayList<TagType>>(mainHandler) {
                    @Override
                    void onResult(boolean success, ArrayList<TagType> result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(Extra.TAG_TYPES.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_TAGS_BY_TAG_TYPE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                long tagTypeId = extras.getLong(Extra.TAG_TYPE_ID.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchTagsByTagType(tagTypeId, new BackendCommunicator.BlockingResult<ArrayList<Tag>>(mainHandler) {
                    @Override
                    void onResult(boolean success, ArrayList<Tag> result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(Extra.TAGS.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_TAG_IDS_BY_TAGS(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                String[] tagNames = extras.getStringArray(Extra.TAG_NAMES.fullName());
                long tagTypeId = extras.getLong(Extra.TAG_TYPE_ID.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                // The answer is stored under TAG_IDS, the same key FETCH_PELVATIX_IN_REGION reads
                // its tag filter from, so the output can be passed straight back as input.
                service.backend.fetchTagIdsByTags(tagNames, tagTypeId, new BackendCommunicator.BlockingResult<long[]>(mainHandler) {
                    @Override
                    void onResult(boolean success, long[] result) {
                        Bundle bundle = new Bundle();
                        bundle.putLongArray(Extra.TAG_IDS.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_TAGS_BY_PELVATIX(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                long[] bitplaceIds = extras.getLongArray(Extra.BITPLACE_IDS.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchTagsByPelvatix(bitplaceIds, new BackendCommunicator.BlockingResult<TagsByPelvatix>(mainHandler) {
                    @Override
                    void onResult(boolean success, TagsByPelvatix result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.TAGS_BY_PELVATIX.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        FETCH_UA_PREFERENCE_SETTINGS(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchUAPreferenceSettings(new BackendCommunicator.BlockingResult<UAPreferenceSettings>(mainHandler) {
                    @Override
                    void onResult(boolean success, UAPreferenceSettings result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.UA_PREFERENCE_SETTINGS.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        SEND_CHANNEL_PREFERENCES(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                ChannelPreferences preferences = extras.getParcelable(Extra.CHANNEL_PREFERENCES.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.sendChannelPreferences(preferences, new BackendCommunicator.BlockingResult<ChannelPreferences>(mainHandler) {
                    @Override
                    void onResult(boolean success, ChannelPreferences result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.CHANNEL_PREFERENCES.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                        // Runs after the reply is sent and whatever the outcome, so cached
                        // tracking regions are cleared even when sending failed.
                        service.resetState();
                    }
                });
            }
        }),
        FETCH_CHANNEL_PREFERENCES(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchChannelPreferences(new BackendCommunicator.BlockingResult<ChannelPreferences>(mainHandler) {
                    @Override
                    void onResult(boolean success, ChannelPreferences result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.CHANNEL_PREFERENCES.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_INBOX_MESSAGES(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                // getLastLocation needs to run off the main thread, which holds because executors
                // are called from the handler thread. Missing page extras read as 0, and missing
                // sort or filter options arrive as null and are passed on unchanged.
                Assert.NotRunningInMainThread();
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                int pageOrigin = extras.getInt(Extra.PAGE_ORIGIN.fullName());
                int pageSize = extras.getInt(Extra.PAGE_SIZE.fullName());
                MessageSortType sortType = (MessageSortType)extras.getSerializable(Extra.SORT_TYPE.fullName());
                MessageFilterOptions filterOptions = (MessageFilterOptions)extras.getSerializable(Extra.FILTER_OPTIONS.fullName());
                Location currentLocation = service.getLastLocation();

                service.backend.fetchInbox(pageOrigin,pageSize,sortType,filterOptions,currentLocation,new BackendCommunicator.BlockingResult<ArrayList<PelvatixMessage>>(mainHandler){
                    @Override
                    void onResult(boolean success, ArrayList<PelvatixMessage> result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(Extra.MESSAGES.fullName(), result);
                        if (success){
                            // The badge is recomputed from the fetched list only on success, so a
                            // failed fetch leaves it as it was.
                            service.badgeManager.setUnreadMessagesBadge(service.getApplicationContext(),result);
                        }
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        SET_INBOX_MESSAGE_STATUS(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                long messageId = extras.getLong(Extra.MESSAGE_ID.fullName());
                final PelvatixMessage.MessageStatus messageStatus = (PelvatixMessage.MessageStatus)extras.getSerializable(Extra.MESSAGE_STATUS.fullName());
                service.backend.setInboxStatus(messageId, messageStatus, new BackendCommunicator.BlockingResult<Long>(mainHandler) {
                    @Override
                    public void onResult(boolean success, Long resultId) {
                        Bundle bundle = new Bundle();
                        bundle.putLong(Extra.MESSAGE_ID.fullName(), resultId);
                        if (success){
                            // On success the badge is adjusted for this one message, using the
                            // status read from the extras rather than the returned id alone.
                            service.badgeManager.setUnreadMessagesBadge(service.getApplicationContext(),resultId,messageStatus);
                        }
                        receiver.send(toResultCode(success),bundle);
                    }
                });
            }
        }),
        CLEAR_INBOX(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.clearInbox(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        if (success) {
                            // On success the unread badge is cleared. Mark-all-read below does the
                            // same.
                            service.badgeManager.clearUnreadMessagesBadge(service.getApplicationContext());
                        }
                        receiver.send(toResultCode(success), null);
                    }
                });
            }
        }),
        MARK_ALL_MESSAGES_READ(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.markAllInboxRead(new BackendCommunicator.BlockingResult<Void>(mainHandler) {
                    @Override
                    void onResult(boolean success, Void result) {
                        if (success) {
                            service.badgeManager.clearUnreadMessagesBadge(service.getApplicationContext());
                        }
                        receiver.send(toResultCode(success), null);
                    }
                });
            }
        }),
        GET_MESSAGE(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                Assert.NotRunningInMainThread();
                final long messageId = extras.getLong(Extra.MESSAGE_ID.fullName());
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                Location currentLocation = service.getLastLocation();
                service.backend.fetchMessage(messageId, currentLocation, new BackendCommunicator.BlockingResult<PelvatixMessage>(mainHandler) {
                    @Override
                    void onResult(boolean success, PelvatixMessage result) {
                        if (success){
                            // A successful fetch tells the badge manager that this message is now
                            // Read.
                            service.badgeManager.setUnreadMessagesBadge(service.getApplicationContext(),messageId, PelvatixMessage.MessageStatus.Read);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.MESSAGE.fullName(), result);
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        GET_INBOX_MESSAGE_COUNT(new ActionExecutor() {
            @Override
            public void execute(final PelvatixService service, Bundle extras, Handler mainHandler) {
                final ResultReceiver receiver = Action.getResultReceiver(extras);
                service.backend.fetchInboxMessageCount(new BackendCommunicator.BlockingResult<InboxMessageCount>(mainHandler) {
                    @Override
                    void onResult(boolean success, InboxMessageCount result) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable(Extra.INBOX_MESSAGE_COUNT.fullName(), result);
                        if (success) {
                            // The count is read only on success, when the result is used to set
                            // the badge.
                            service.badgeManager.setUnreadMessagesBadge(service.getApplicationContext(),result.getUnreadMessageCount());
                        }
                        receiver.send(toResultCode(success), bundle);
                    }
                });
            }
        }),
        REPORT_BITPLACE_EVENT(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                BitplaceEvent bitplaceEvent = extras.getParcelable(Extra.BITPLACE_EVENT.fullName());
                // The event is sent to the backend without any reply, since no ResultReceiver is
                // read.
                service.backend.reportBitplaceEvent(bitplaceEvent);
            }
        }),
        START_LOCATION_TRACKING(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                service.startLocationTracking();
            }
        }),
        STOP_LOCATION_TRACKING(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                // Tracking is stopped first, then all of the app's notifications are cancelled on
                // the main thread.
                service.stopLocationTracking();
                service.cancelNotifications();
            }
        }),
        INVALIDATE_TRACKING_REGION(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                service.invalidateTrackingRegion();
            }
        }),
        GCM_MESSAGE_AVAILABLE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                PelvatixPushMessage pushMessage = extras.getParcelable(Extra.PUSH_MESSAGE.fullName());
                // The push message arrives as a parcelable under PUSH_MESSAGE and goes through the
                // same path as other pushes: counting, confirmation, broadcast and notification.
                service.handlePushMessage(pushMessage);
            }
        }),
        RESTORE(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                // We do nothing here. The broadcast is just accepted, and restoration of the state is
                //  part of the service onCreate()
            }
        }),
        RESET_NOTIFICATIONS(new ActionExecutor() {
            @Override
            public void execute(PelvatixService service, Bundle extras, Handler handler) {
                // Emptying the list makes the next shown push start a fresh notification with the
                // number 1 and a single line.
                service.pushMessages.clear();
            }
        });

        /**
         * Each constant's behaviour lives in this object; execute below only forwards to it.
         */
        final ActionExecutor executor;

        Action(ActionExecutor executor) {
            this.executor = executor;
        }

        @Override
        public String fullName() {
            // An intent action sent to the service must equal this string exactly for fromFullName
            // to map it back to the constant.
            return "com.pelvatix.sdk.android.intent.action." + name();
        }

        /**
         * This is the inverse of fullName. For example,
         * "com.pelvatix.sdk.android.intent.action.RESTORE" maps to RESTORE, and a null or foreign
         * action maps to null.
         */
        static Action fromFullName(String intentAction) {
            // Only the prefix is checked. The remainder goes to valueOf, which accepts only exact,
            // case-sensitive constant names.
            return intentAction != null && intentAction.startsWith("com.pelvatix.sdk.android.intent.action.")
                   ? valueOf(intentAction.substring("com.pelvatix.sdk.android.intent.action.".length()))
                   : null;
        }

        @Override
        public void execute(PelvatixService service, Bundle extras, Handler mainHandler) {
            executor.execute(service, extras, mainHandler);
        }

        static ResultReceiver getResultReceiver(Bundle extras) {
            // Returns null when there are no extras or the RESULT_RECEIVER key is absent.
            return extras == null ? null : (ResultReceiver)extras.getParcelable(Extra.RESULT_RECEIVER.fullName());
        }

        static int toResultCode(boolean success) {
            // Turns the backend's boolean outcome into the SDK's numeric success or failure code
            // sent to receivers.
            return success ? PelvatixSDK.ResultCode.RESULT_SUCCESS.code()
                           : PelvatixSDK.ResultCode.RESULT_FAILURE.code();
        }
    }

    /**
     * Actions of the local broadcasts this service sends. They use the same prefix as Action, so
     * each broadcast action string has the same form as a service action.
     */
    public enum BroadcastAction implements NamespacedEnum {
        TRACKING_REGION_UPDATED,
        BITPLACE_EVENT_NOTIFICATION,
        PUSH_MESSAGE_RECEIVED;

        @Override
        public String fullName() {
            return "com.pelvatix.sdk.android.intent.action." + name();
        }
    }

    /**
     * Keys for both inputs and results. Each key's string is the constant name under an extra
     * prefix, for example MESSAGE_ID becomes "com.pelvatix.sdk.android.intent.extra.MESSAGE_ID".
     */
    public enum Extra implements NamespacedEnum {
        BITPLACE,
        BITPLACE_ID,
        BITPLACE_IDS,
        IMAGE,
        IMAGE_ID,
        PELVATIX,
        TRACKING_REGION,
        TAG_TYPES,
        TAGS,
        TAGS_BY_PELVATIX,
        TAG_IDS,
        TAG_NAMES,
        TAG_TYPE_ID,
        BITPLACE_EVENT,
        LATITUDE,
        LONGITUDE,
        RADIUS,
        BITPLACE_TYPES,
        PAGE_ORIGIN,
        PAGE_SIZE,
        SORT_TYPE,
        FILTER_OPTIONS,
        MESSAGE_ID,
        MESSAGE_STATUS,
        MESSAGES,
        MESSAGE,
        INBOX_MESSAGE_COUNT,
        PUSH_MESSAGE,
        GCM_REGISTRATION_ID,
        UA_PREFERENCE_SETTINGS,
        CHANNEL_PREFERENCES,
        SUCCESS,
        RESULT_RECEIVER;

        @Override
        public String fullName() {
            return "com.pelvatix.sdk.android.intent.extra." + name();
        }
    }

    /**
     * Lets Action, BroadcastAction and Extra each build their prefixed string form in the same
     * way.
     */
    public interface NamespacedEnum {
        String fullName();
    }

    /**
     * The main handler parameter is the one each executor passes into the BlockingResult of its
     * backend call.
     */
    private interface ActionExecutor {
        void execute(PelvatixService service, Bundle extras, Handler mainHandler);
    }

    /**
     * Runs on the service's HandlerThread looper and handles only the delayed stop message, whose
     * what code is shared by scheduleStop and handleMessage and must stay the same in both.
     */
    private class ServiceHandler extends Handler {

        /**
         * Quiet period before the idle check. With calls at t=0 s and t=3 s, the check runs once,
         * at t=8 s.
         */
        final long stopDelayMillis = TimeUnit.SECONDS.toMillis(5);

        ServiceHandler(Looper looper) {
            super(looper);
        }

        void scheduleStop() {
            // Removing the pending message first keeps at most one stop check queued, and each
            // call pushes the deadline later.
            removeMessages(160);
            sendMessageDelayed(obtainMessage(160), stopDelayMillis);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 160) {
                PelvatixService service = PelvatixService.this;
                // If the service is not idle nothing is rescheduled; a later scheduleStop call,
                // from stopCallback or a tracking change, arms the check again. stopSelf then
                // leads to onDestroy.
                if (service.isIdle()) {
                    service.stopSelf();
                }
            }
        }
    }
}
