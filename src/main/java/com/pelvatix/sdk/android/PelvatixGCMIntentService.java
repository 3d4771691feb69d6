/*
 * Handles incoming GCM intents on the IntentService worker thread. If Play Services are usable and
 * the message type is plain "gcm", messages from the expected sender are unpacked into a
 * PelvatixPushMessage and handed to another service through PelvatixServiceIntents. The
 * surrounding try/finally makes completeWakefulIntent run on every exit, including the early
 * return when Play Services are missing.
 */
package com.pelvatix.sdk.android;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvatix.sdk.android.datatypes.PelvatixPushMessage;
import com.pelvatix.sdk.android.diagnostics.DiagnosticsManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Set;

import org.slf4j.Logger;

public class PelvatixGCMIntentService extends IntentService {
	private static final Logger log = DiagnosticsManager
			.getTextLogger(PelvatixGCMIntentService.class);

	public PelvatixGCMIntentService() {
		super("PelvatixGCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// Play Services are not available.
			if (GooglePlayServicesUtil
					.isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
				return;
			}
			Bundle extras = intent.getExtras();
			GoogleCloudMessaging googleCloudMessagingInstance = GoogleCloudMessaging
					.getInstance(this);

			String messageType = googleCloudMessagingInstance
					.getMessageType(intent);

			if (!extras.isEmpty()) { /*
									 * has effect of unparcelling Bundle
									 */
				/**
				 * Must filter messages so only those pertaining to our
				 * Pelvatix app are processed.
				 *
				 * Messages can come from different GCM SenderIDs and
				 * different types (send error, deleted messages)
				 */
				if ("gcm".equals(messageType)) {
					processMessage(intent);
				}
			}

			// Closes the messaging instance only on the normal path; an exception skips this line
			// but not the finally block.
			googleCloudMessagingInstance.close();
		} finally {
			PelvatixGCMBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	private void processMessage(Intent intent) {
		// The sender id arrives in the "from" extra; a message from any other sender is only
		// logged.
		String gcmSenderId = intent.getStringExtra("from");

		if (!"YOUR_GCM_SENDER_ID".equals(gcmSenderId)) {
			log.info("Received GCM message not meant to be processed by the Pelvatix SDK. " + gcmSenderId);
		} else {
			Bundle messageExtras = intent.getExtras();
			// Skips building the key dump when info logging is off; the per-key values go to
			// trace.
			if (log.isInfoEnabled()) {
				logExtras(messageExtras);
			}

			// Numeric fields fall back to 0 when missing or unparsable, while text fields become
			// the string "null" when missing.
			long pelvatixMessageId = parseLongValue(messageExtras,
					"MessageID");
			String pelvatixForeignId = getStringValue(messageExtras,
					"MessageForeignID");
			long bitplaceId = parseLongValue(messageExtras, "BitplaceID");
			String bitplaceForeignId = getStringValue(messageExtras,
					"BitplaceForeignID");
			String messageContent = getStringValue(messageExtras, "content");

			PelvatixPushMessage newPelvatixPushMessage = new PelvatixPushMessage(
					pelvatixMessageId, pelvatixForeignId, bitplaceId,
					bitplaceForeignId, messageContent);

			Context applicationContext = getApplicationContext();
			applicationContext
					.startService(PelvatixServiceIntents
							.gcmMessageAvailableIntent(applicationContext,
									newPelvatixPushMessage));
		}
	}

	private static void logExtras(Bundle bundle) {
		Set<String> keySet = bundle.keySet();

		log.info("Received GCM message intent with extras: "
				+ keySet);

		for (String key : keySet) {
			log.trace(key + "=" + bundle.get(key));
		}
	}

	private static String getStringValue(Bundle bundle, String key) {
		// String.valueOf turns a missing key into the text "null", never a Java null.
		return String.valueOf(bundle.get(key));
	}

	private static long parseLongValue(Bundle bundle, String key) {
		long result = 0;

		try {
			// A missing key becomes "null", so Long.valueOf throws and the catch leaves result at
			// 0. An empty value is logged here and then logged again by the catch. "42" parses to
			// 42.
			String stringValue = String.valueOf(bundle.get(key));

			if ((stringValue == null) || stringValue.equals("")) {
				log.error("Empty or null value with key {"
						+ key + "} in GCM message");
			}

			result = Long.valueOf(stringValue);
		} catch (Exception e) {
			log.error("Cannot parse long with key {"
					+ key + "} from GCM message");
		}

		return result;
	}
}
