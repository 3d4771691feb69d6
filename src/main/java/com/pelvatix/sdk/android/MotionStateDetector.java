package com.pelvatix.sdk.android;

/**
 * Monitors motion on the user's device and notifies listeners of changes
 * in the motion state.
 */
interface MotionStateDetector {

    /**
     * Defines the possible states of motion used in notifications
     * sent from MotionStateDetector
     */
    enum MotionState {
        /**
         * Only two states exist. Failures are reported through onError rather than as a third
         * state.
         */
        MOVING,
        NOT_MOVING
    }

    /**
     * Defines the callbacks called from MotionStateDetector on motion state
     * change or on error.
     */
    interface MotionStateDetectorListener {

        /**
         * Called when MotionState changes.
         *
         * @param newState the new motion state
         */
        void onMotionStateChange(MotionState newState);

        /**
         * Called when motion detection fails.
         */
        void onError();
    }

    /**
     * Instructs MotionStateDetector to connect to the motion
     * detection/recognition service/framework
     */
    void start();

    /**
     * Instructs MotionStateDetector to disconnect from the motion
     * detection/recognition service/framework.
     */
    void stop();

}
