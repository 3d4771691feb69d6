/*
 * Storage contract for a recording flag, a capacity and a list of timestamps, with a getter for
 * each of them.
 */
package com.pelvatix.sdk.android;

import java.util.List;

interface SettingsStore {

    void startRecording();
    void stopRecording();
    void setCapacity(int capacity);

    void setTimestamps(List<Long> timestamps);

    boolean isRecording();
    int getCapacity();
    List<Long> getTimestamps();

}
