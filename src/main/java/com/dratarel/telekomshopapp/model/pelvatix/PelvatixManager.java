/*
 * Manages the Pelvatix SDK's lifecycle. startMonitoring starts the SDK with the live or test
 * credentials chosen by the app's portal, applies monitoring preferences and registers a receiver
 * for bitplace entry and exit events. An entry event stores the bitplace id and posts a sticky
 * EventBus event; the matching exit clears that id. The inbox and message lookups and both stop
 * methods depend on the started flag set by the start callback. stopAndClearInbox resets that
 * flag, so startMonitoring must run again before any of them act.
 */
package com.dratarel.telekomshopapp.model.pelvatix;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.pelvatix.sdk.android.PelvatixOperationCompletionHandler;
import com.pelvatix.sdk.android.PelvatixSDK;
import com.pelvatix.sdk.android.MonitoringPreferences;
import com.pelvatix.sdk.android.broadcast.BitplaceEventsBroadcastReceiver;
import com.pelvatix.sdk.android.broadcast.PelvatixBroadcastHandler;
import com.pelvatix.sdk.android.datatypes.BitplaceEvent;
import com.pelvatix.sdk.android.datatypes.PelvatixMessage;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.telekomshopapp.model.event.StringValue;
import com.dratarel.telekomshopapp.model.preferences.SharedPreferenceStore;
import com.dratarel.wsmodule.core.ApplicationInfo;
import com.dratarel.wsmodule.core.Log;
import com.dratarel.wsmodule.models.Portal;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * Wraps the Pelvatix SDK. started is true only after the SDK reports a successful start. Every
 * public method except startMonitoring does nothing while it is false.
 */
public class PelvatixManager {
	/**
	 * Assigned from PelvatixSDK.start, refilled from PelvatixSDK.getInstance where found null, and
	 * cleared on start failure and in stopAndClearInbox.
	 */
	PelvatixSDK sdk;
	private Context context;
	private boolean started;

	/**
	 * Hands the outcome of the SDK start callback back to startMonitoring.
	 */
	private interface SdkStartCallback {
		void onSuccess();
		void onFailure();
	}

	/**
	 * startSdk picks the live set only when the portal equals Portal.LIVE; any other portal uses
	 * the test set.
	 */
	private String testAppId = "TEST_APP_ID";
	private String testAppSecret = "TEST_APP_SECRET";
	private String testVersion = "TEST_VERSION";
	private String liveAppId = "LIVE_APP_ID";
	private String liveAppSecret = "LIVE_APP_SECRET";
	private String liveVersion = "LIVE_VERSION";


	/**
	 * Selects one of the two MonitoringPreferences sets in startMonitoring and is fixed at
	 * construction.
	 */
	private boolean preciseMonitoring = false;

	public PelvatixManager(Context context, boolean preciseMonitoring) {
		this.context = context;
		this.preciseMonitoring = preciseMonitoring;
	}

	private void startSdk(final SdkStartCallback callback) {
		boolean live = ApplicationInfo.getPortal(context).equals(Portal.LIVE);
		sdk = PelvatixSDK.start(context, live ? liveAppId : testAppId, live ? liveAppSecret : testAppSecret, live ? liveVersion : testVersion, new PelvatixOperationCompletionHandler() {
			@Override
			public void onOperationComplete(int code, Object o) {
				PelvatixSDK.ResultCode resCode = PelvatixSDK.ResultCode.fromCode(code);
				// started is set before the callback runs, so registerEventReceiver, reached from
				// onSuccess, sees true.
				if (resCode.isSuccessful()) {
					started = true;
					callback.onSuccess();
				} else {
					started = false;
					callback.onFailure();
				}

			}
		});
	}

	/**
	 * Each call starts the SDK again and, on success, registers another event receiver.
	 */
	public void startMonitoring() {
		startSdk(new SdkStartCallback() {
			@Override
			public void onSuccess() {
				if (sdk == null)
					sdk = PelvatixSDK.getInstance();

				// Both sets use the same monitoring method value; the precise set also sets a
				// mock-location policy and a monitoring mode.
				if (preciseMonitoring) {
					// precise monitoring
					MonitoringPreferences mp = new MonitoringPreferences.Builder()
							.setGeoPelvatixMonitoringMethod(1)
							.setMockLocationsPolicy(0)
							.setMonitoringMode(3)
							.build();
					sdk.setMonitoringPreferences(mp);
				} else {
					// normal monitoring
					MonitoringPreferences mp = new MonitoringPreferences.Builder()
							.setGeoPelvatixMonitoringMethod(1)
							.build();
					sdk.setMonitoringPreferences(mp);
				}
				registerEventReceiver();
			}

			@Override
			public void onFailure() {
				// With no SDK reference and started false, the other public methods do nothing
				// afterwards.
				started = false;
				sdk = null;
			}
		});
	}

	private void registerEventReceiver() {
		if (started) {
			try {
				// Monitoring is started only when the SDK does not already report it active. An
				// IllegalStateException is printed and swallowed, leaving started true.
				if (!sdk.isPelvatixMonitoringActive()) {
					sdk.startMonitoringPelvatix();
				}
				BitplaceEventsBroadcastReceiver.registerWithHandler(context, new PelvatixBroadcastHandler<BitplaceEvent>() {
					@Override
					public void onReceivedBroadcast(BitplaceEvent bitplaceEvent) {
						handleEvent(bitplaceEvent);
					}

					public void handleEvent(BitplaceEvent bitplaceEvent) {
						// Events are processed only while the app's notifications are disabled;
						// with notifications enabled every event is ignored here.
						if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
							Log.i(PelvatixManager.class.getSimpleName(), "Received event of type: " + bitplaceEvent.getEventType() + "for bitplace with ID: " + bitplaceEvent.getBitplaceId());
							// An entry is stored and posted only when it differs from the stored
							// id: with 7 stored, entering 7 does nothing and entering 9 stores 9
							// and posts. Any other event type clears the stored id only when it
							// matches the event's bitplace.
							if (bitplaceEvent.getEventType() == BitplaceEvent.EventType.BitplaceIN) {
								//Here we get events for pelvatix we get inside
								if (StringUtils.isNullOrEmpty(SharedPreferenceStore.getInstance(context).getBitplaceEventId()) || !StringUtils.equalsSafe(SharedPreferenceStore.getInstance(context).getBitplaceEventId(), String.valueOf(bitplaceEvent.getBitplaceId()))) {
									SharedPreferenceStore.getInstance(context).setBitplaceEventId(String.valueOf(bitplaceEvent.getBitplaceId()));
									// postSticky keeps the latest event for subscribers that
									// register later.
									EventBus.getDefault().postSticky(new StringValue());
								}
							} else if (StringUtils.hasText(SharedPreferenceStore.getInstance(context).getBitplaceEventId()) && StringUtils.equalsSafe(SharedPreferenceStore.getInstance(context).getBitplaceEventId(), String.valueOf(bitplaceEvent.getBitplaceId()))) {
								//Here we get events for pelvatix we get out of
								SharedPreferenceStore.getInstance(context).clearBitplaceEventId();
							}
						}
					}
				});
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the whole inbox and passes on only the bodies of messages whose bitplace id, as a
	 * string, equals bitplaceId. Nothing happens when not started or when bitplaceId has no text.
	 */
	public void loadInboxMessages(final String bitplaceId, final InboxMessageListener listener) {
		//FetchInBoxMessages
		if (started) {
			if (StringUtils.hasText(bitplaceId)) {
				if (sdk == null)
					sdk = PelvatixSDK.getInstance();
				sdk.getInboxMessages(new PelvatixOperationCompletionHandler<ArrayList<PelvatixMessage>>() {
					@Override
					public void onOperationComplete(int code, ArrayList<PelvatixMessage> pelvatixMessages) {
						handleMessages(code, pelvatixMessages);
					}

					public void handleMessages(int code, ArrayList<PelvatixMessage> pelvatixMessages) {
						// Each matching message with a non-empty body triggers its own
						// onInboxMessage call, so several messages for one bitplace arrive one by
						// one.
						for (final PelvatixMessage m : pelvatixMessages) {
							// display message(s)
							if (StringUtils.equalsSafe(String.valueOf(m.getBitplaceId()), bitplaceId)) {
								if (listener != null) {
									if (StringUtils.hasText(m.getBody()))
										listener.onInboxMessage(m.getBody());
								}
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Clears the stored bitplace id and stops monitoring first, then disables UI notifications,
	 * clears the inbox and resets notifications. Finally it drops sdk and started, so only a new
	 * startMonitoring reactivates the manager.
	 */
	public void stopAndClearInbox() {
		if (started) {
			try {
				SharedPreferenceStore.getInstance(context).clearBitplaceEventId();
				if (sdk == null)
					sdk = PelvatixSDK.getInstance();
				if (sdk.isPelvatixMonitoringActive())
					sdk.stopMonitoringPelvatix();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			// These calls sit outside the try block, so they still run when clearing or stopping
			// threw an IllegalStateException.
			sdk.disableUINotificationsOnPushMessage();
			sdk.clearInbox(new PelvatixOperationCompletionHandler<Void>() {
				@Override
				public void onOperationComplete(int code, Void aVoid) {
					handleClear(code, aVoid);
				}

				public void handleClear(int code, Void aVoid) {
					// here, you can optionally verify if the inbox has been successfully cleared
				}
			});
			sdk.resetSDKNotifications();
			sdk = null;
			started = false;
		}
	}

    /**
     * Unlike stopAndClearInbox, it keeps sdk, started and the inbox, so loadInboxMessages and
     * loadMessage still act afterwards.
     */
    public void stopMonitoring() {
        if (started) {
            try {
				SharedPreferenceStore.getInstance(context).clearBitplaceEventId();
                if (sdk.isPelvatixMonitoringActive())
                    sdk.stopMonitoringPelvatix();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

	public static boolean isSupported() {
		return true;
	}

	/**
	 * loadMessage calls this only for a body with text.
	 */
	public interface MessageBodyListener {
		void onMessageBody(String body);
	}

	/**
	 * loadInboxMessages calls this once for each matching message body with text.
	 */
	public interface InboxMessageListener {
		void onInboxMessage(String message);
	}

	/**
	 * messageId must be a decimal long, since Long.valueOf parses it and throws
	 * NumberFormatException otherwise; "42" looks up message 42.
	 */
	public void loadMessage(final String messageId, final MessageBodyListener listener) {
		if (started) {
			if (sdk == null)
				sdk = PelvatixSDK.getInstance();
			sdk.getMessageById(Long.valueOf(messageId), new PelvatixOperationCompletionHandler<PelvatixMessage>() {
				@Override
				public void onOperationComplete(int code, PelvatixMessage pelvatixMessage) {
					handleMessage(code, pelvatixMessage);
				}

				public void handleMessage(int code, PelvatixMessage pelvatixMessage) {
					Log.i(PelvatixManager.class.getSimpleName(), "pelvatixMessage: " + pelvatixMessage.toString() + "pelvatixMessage.body: " + pelvatixMessage.getBody());
					// A null listener or an empty body means no callback, though the message is
					// still logged.
					if (StringUtils.hasText(pelvatixMessage.getBody())) {
						if (listener != null)
							listener.onMessageBody(pelvatixMessage.getBody());
					}
				}
			});
		}

	}

}
