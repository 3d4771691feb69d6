/*
 * Wraps one UpdateEvent chosen at construction, so a single object can say which of the listed
 * moments (app start, login, logout, store change and so on) caused an update.
 */
package com.dratarel.modelmodule.events;

public class UpdateTrigger {

    /**
     * Each constant only names a situation; no behaviour is attached to any of them here.
     */
    public enum UpdateEvent
    {
        UPDATE_AT_APP_START,
        UPDATE_AT_LOGIN,
        UPDATE_AT_USER_REGISTRATION,
        UPDATE_AT_USER_REGISTRATION_ACTIVATED,
        UPDATE_AT_PAYMENT_REGISTRATION,
        UPDATE_AT_STORE_CHANGED,
        UPDATE_STARTSCREEN_SHOP_REMOVED,
        UPDATE_AT_POINTS_LOADED,
        UPDATE_AT_POINTS_DEREGISTERED,
        UPDATE_AT_SHOPPING_LIST_COUNT_CHANGED,
        UPDATE_AT_APP_RESET,
        UPDATE_AT_LOG_OUT,
        UPDATE_AT_STORE_FOUND_APP_START
    }

    private UpdateEvent event;

    public UpdateTrigger(UpdateEvent event) {
        this.event = event;
    }

    public UpdateEvent getEvent() {
        return event;
    }
}
