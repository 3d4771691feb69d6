/*
 * Implements the SLF4J Logger interface on top of android.util.Log and writes every message under
 * one tag. Each of the five levels has five overloads, and each builds a FormattingTuple, either
 * directly or through MessageFormatter for '{}' placeholders. It then passes the tuple to the
 * private log method along with the level's Android priority and enabled flag. MarkerIgnoringBase
 * supplies the marker overloads and ignores the marker.
 */
package com.pelvatix.sdk.android.diagnostics;

import android.util.Log;

import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

/**
 * The SDK's text logger: warnings and errors go to the Android log; trace, debug and info only
 * while {@link DiagnosticsManager#TEXT_LOG_ENABLED} is set.
 */
public class ProductionLogger extends MarkerIgnoringBase {

    /**
     * All output uses this tag, so filtering logcat by it shows only the SDK's lines.
     */
    private static final String TAG = "PelvatixSDK";

    /**
     * Each caller formats its message before this check runs; when the tuple carries a throwable,
     * its stack trace is appended after a newline.
     */
    private void log(int priority, boolean enabled, FormattingTuple tuple) {
        if (enabled) {
            // Log.getStackTraceString renders the throwable with its cause chain; for an
            // UnknownHostException it returns an empty string.
            Log.println(priority, TAG, tuple.getMessage() + (tuple.getThrowable() == null ? "" : "\n" + Log.getStackTraceString(tuple.getThrowable())));
        }
    }

    @Override
    public boolean isTraceEnabled() {
        // Trace, debug and info all report the same flag, so they turn on and off together.
        return DiagnosticsManager.TEXT_LOG_ENABLED;
    }

    @Override
    public void trace(String msg) {
        log(Log.VERBOSE, isTraceEnabled(), new FormattingTuple(msg));
    }

    @Override
    public void trace(String format, Object arg) {
        // MessageFormatter.format fills the '{}' with arg; for example, ("id {}", 7) gives the
        // message "id 7".
        log(Log.VERBOSE, isTraceEnabled(), MessageFormatter.format(format, arg));
    }

    @Override
    public void trace(String format, Object arg1, Object arg2) {
        log(Log.VERBOSE, isTraceEnabled(), MessageFormatter.format(format, arg1, arg2));
    }

    @Override
    public void trace(String format, Object... arguments) {
        // arrayFormat fills the placeholders in order from the array; for example, ("{} of {}", 2,
        // 5) gives "2 of 5".
        log(Log.VERBOSE, isTraceEnabled(), MessageFormatter.arrayFormat(format, arguments));
    }

    @Override
    public void trace(String msg, Throwable t) {
        // The null argument array means no placeholders are filled, so msg is logged as is,
        // followed by the stack trace of t.
        log(Log.VERBOSE, isTraceEnabled(), new FormattingTuple(msg, null, t));
    }

    @Override
    public boolean isDebugEnabled() {
        return DiagnosticsManager.TEXT_LOG_ENABLED;
    }

    @Override
    public void debug(String msg) {
        // new FormattingTuple(msg) skips placeholder parsing, so a literal '{}' in msg is logged
        // unchanged.
        log(Log.DEBUG, isDebugEnabled(), new FormattingTuple(msg));
    }

    @Override
    public void debug(String format, Object arg) {
        log(Log.DEBUG, isDebugEnabled(), MessageFormatter.format(format, arg));
    }

    @Override
    public void debug(String format, Object arg1, Object arg2) {
        log(Log.DEBUG, isDebugEnabled(), MessageFormatter.format(format, arg1, arg2));
    }

    @Override
    public void debug(String format, Object... arguments) {
        log(Log.DEBUG, isDebugEnabled(), MessageFormatter.arrayFormat(format, arguments));
    }

    @Override
    public void debug(String msg, Throwable t) {
        log(Log.DEBUG, isDebugEnabled(), new FormattingTuple(msg, null, t));
    }

    @Override
    public boolean isInfoEnabled() {
        return DiagnosticsManager.TEXT_LOG_ENABLED;
    }

    @Override
    public void info(String msg) {
        log(Log.INFO, isInfoEnabled(), new FormattingTuple(msg));
    }

    @Override
    public void info(String format, Object arg) {
        log(Log.INFO, isInfoEnabled(), MessageFormatter.format(format, arg));
    }

    @Override
    public void info(String format, Object arg1, Object arg2) {
        log(Log.INFO, isInfoEnabled(), MessageFormatter.format(format, arg1, arg2));
    }

    @Override
    public void info(String format, Object... arguments) {
        log(Log.INFO, isInfoEnabled(), MessageFormatter.arrayFormat(format, arguments));
    }

    @Override
    public void info(String msg, Throwable t) {
        log(Log.INFO, isInfoEnabled(), new FormattingTuple(msg, null, t));
    }

    @Override
    public boolean isWarnEnabled() {
        // Warnings and errors are not gated by TEXT_LOG_ENABLED, so they reach the log whatever
        // the flag is set to.
        return true;
    }

    @Override
    public void warn(String msg) {
        log(Log.WARN, isWarnEnabled(), new FormattingTuple(msg));
    }

    @Override
    public void warn(String format, Object arg) {
        log(Log.WARN, isWarnEnabled(), MessageFormatter.format(format, arg));
    }

    @Override
    public void warn(String format, Object arg1, Object arg2) {
        log(Log.WARN, isWarnEnabled(), MessageFormatter.format(format, arg1, arg2));
    }

    @Override
    public void warn(String format, Object... arguments) {
        log(Log.WARN, isWarnEnabled(), MessageFormatter.arrayFormat(format, arguments));
    }

    @Override
    public void warn(String msg, Throwable t) {
        log(Log.WARN, isWarnEnabled(), new FormattingTuple(msg, null, t));
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    @Override
    public void error(String msg) {
        log(Log.ERROR, isErrorEnabled(), new FormattingTuple(msg));
    }

    @Override
    public void error(String format, Object arg) {
        log(Log.ERROR, isErrorEnabled(), MessageFormatter.format(format, arg));
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        log(Log.ERROR, isErrorEnabled(), MessageFormatter.format(format, arg1, arg2));
    }

    @Override
    public void error(String format, Object... arguments) {
        log(Log.ERROR, isErrorEnabled(), MessageFormatter.arrayFormat(format, arguments));
    }

    @Override
    public void error(String msg, Throwable t) {
        log(Log.ERROR, isErrorEnabled(), new FormattingTuple(msg, null, t));
    }
}
