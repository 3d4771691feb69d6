package com.dratarel.telekomshopapp.model.event;

/**
 * Outcome of a login started for a screen: whether the user is logged in, the request code the
 * screen started it with, and the id of the object to open afterwards.
 */
public class ResultEvent {
    private boolean success;
    private int requestCode;
    private int objectId;

    public ResultEvent(boolean success, int requestCode, int objectId) {
        this.success = success;
        this.requestCode = requestCode;
        this.objectId = objectId;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getObjectId() {
        return objectId;
    }
}
