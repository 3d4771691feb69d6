/*
 * Carries one UpdateEvent fixed at construction; the nested enum names five moments: app start,
 * user registration, store change, app reset and login.
 */
package com.dratarel.telekomshopapp.model.event;

public class UpdateTrigger {
    public enum UpdateEvent {
        UPDATE_AT_APP_START,
        UPDATE_AT_USER_REGISTRATION,
        UPDATE_AT_STORE_CHANGED,
        UPDATE_AT_APP_RESET,
        UPDATE_AT_LOGIN
    }

    private UpdateEvent trigger;

    public UpdateTrigger(UpdateEvent trigger) {
        this.trigger = trigger;
    }

    public UpdateEvent getTrigger() {
        return trigger;
    }
}
