/*
 * Gates every call to android.util.Log behind one static flag, loggingEnabled, which starts from
 * JENKINS_LOGGING (false) and changes only through setEnable; with the flag off, each method
 * returns without logging. A separate loggingLevel starting at 0 is set by setLoggingLevel and
 * returned by getLoggingLevel.
 */
package com.dratarel.wsmodule.core;

public final class Log {

    /**
     * The default logging-flag. If it is set to false, no logs will be written to the output-system.  
     */
    private static boolean JENKINS_LOGGING = false;
    
    /**
     * The current logging status. Will be controlled by the {@link #JENKINS_LOGGING}-flag or {@link #setEnable(boolean)}
     */
    private static boolean loggingEnabled = JENKINS_LOGGING;
    private static int loggingLevel;

    /**
     * Private so the class is used only through its static methods.
     */
    private Log() {
    }

    /**
     * Control the logging manually.
     *
     * @param enable true to activate logging
     */
    public static void setEnable(boolean enable) {
        Log.loggingEnabled = enable;
    }

    public static boolean isEnabled(){
        return loggingEnabled;
    }

    public static int getLoggingLevel(){
        return loggingLevel;
    }

    public static void setLoggingLevel(int i) {
        loggingLevel = i;
    }

    /**
     * Each method below passes tag, text and the optional Throwable unchanged to the
     * android.util.Log method with the same letter.
     */
    public static void e(String tag, String text, Throwable tr) {
        if (loggingEnabled) {
            android.util.Log.e(tag, text, tr);
        }
    }

    public static void e(String tag, String text) {
        if (loggingEnabled) {
            android.util.Log.e(tag, text);
        }
    }

    public static void w(String tag, String text, Throwable tr) {
        if (loggingEnabled) {
					  android.util.Log.w(tag, text, tr);
        }
    }

    public static void w(String tag, String text) {
        if (loggingEnabled) {
					  android.util.Log.w(tag, text);
        }
    }

    public static void i(String tag, String text, Throwable tr) {
        if (loggingEnabled) {
					  android.util.Log.i(tag, text, tr);
        }
    }

    public static void i(String tag, String text) {
        if (loggingEnabled) {
	        android.util.Log.i(tag, text);
        }
    }

    public static void d(String tag, String text, Throwable tr) {
        if (loggingEnabled) {
	        android.util.Log.d(tag, text, tr);
        }
    }

    public static void d(String tag, String text) {
        if (loggingEnabled) {
	        android.util.Log.d(tag, text);
        }
    }

    public static void v(String tag, String text, Throwable tr) {
        if (loggingEnabled) {
	        android.util.Log.v(tag, text, tr);
        }
    }

    public static void v(String tag, String text) {
        if (loggingEnabled) {
	        android.util.Log.v(tag, text);
        }
    }

    /**
     * Forwards the exception with an empty message to the three-argument e, which checks the flag
     * again.
     */
    public static void e(String tag, Exception e){
        if (loggingEnabled) {
            e(  tag, "",  e);
        }
    }
}//class
