/*
 * Static checks that throw AssertionError when a condition fails, tagging the error text with the
 * app's BuildConfig version code. Every variant reduces to one of the two True overloads, so
 * changing the message format there changes it everywhere.
 */
package com.pelvatix.sdk.android;

import android.os.Looper;

public class Assert {
	public static void True(boolean shouldBeTrue) {
		if (!shouldBeTrue) {
			throw new AssertionError(buildInfo());
		}
	}

	public static void True(boolean shouldBeTrue, Object message) {
		if (!shouldBeTrue) {
			throw new AssertionError(messageWithBuildInfo(message));
		}
	}

	public static void False(boolean shouldBeFalse) {
		True(!shouldBeFalse);
	}

	public static void False(boolean shouldBeFalse, Object message) {
		True(!shouldBeFalse, message);
	}

	public static void NotRunningInMainThread() {
		True(Looper.myLooper() != Looper.getMainLooper());
	}

	public static void RunningInRightLooper(Looper looper) {
		Identity(looper, Looper.myLooper());
	}

	public static void Identity(Object expected, Object obtained) {
		// Compares references with == rather than equals, so two equal but distinct objects fail;
		// the failure message is the obtained value's text.
		True(obtained == expected, String.valueOf(obtained));
	}

	public static void Null(Object obj) {
		True(obj == null);
	}

	public static void NotNull(Object obj) {
		True(obj != null);
	}

	public static void NotZero(long l) {
		True(l != 0);
	}

	public static void NotHappening() {
		True(false);
	}

	public static void NotHappening(Object message) {
		True(false, message);
	}

	/**
	 * Runs the block on the calling thread with no condition attached.
	 */
	public static void RunAssertionBlock(Runnable block) {
		block.run();
	}

	public static void RunPreparationForAssertion(Runnable block) {
		block.run();
	}

	private static String messageWithBuildInfo(Object message) {
		// Closes the parenthesis that buildInfo opens: message "x" with version code 12 gives "x
		// (Build number: 12)".
		return message.toString() + " " + buildInfo() + ")";
	}

	private static String buildInfo() {
		return "(Build number: " + String.valueOf(BuildConfig.VERSION_CODE);
	}
}
