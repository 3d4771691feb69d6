package com.pelvatix.sdk.android.rest;

/**
 * The backend's answer to a push token confirmation; it carries no data.
 */
public class ConfirmPushNotificationResponse extends BackendResponse {
}
