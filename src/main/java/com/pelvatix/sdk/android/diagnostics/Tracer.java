package com.pelvatix.sdk.android.diagnostics;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelvatix.sdk.android.Assert;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A logging class that shows information for thread-tracing purposes. It is <b>not</b> designed to be used 
 * in "normal" logs.
 * It should be used as a "much-better System.out.println()" instrument. 
 */
public class Tracer {
	private static Map<String, Tracer> instances = new HashMap<String, Tracer>(1);
	
	/** the tag used in Android logging **/
	private final String tag;
	/** the Locale to use in formatting **/
	private final Locale locale = Locale.US;
	
	/**
	 * Constructs a Tracer.
	 * @param tag the tag to use in Android logging commands
	 */
	public Tracer(String tag) {
		super();
		this.tag = tag;
	}
	
	/**
	 * The single main log method. The amount of information where the log is called
	 * is self-evident.
	 * @param descriptor the descriptive string used in the log
	 * @param targetHandler the target Handler; if not {@code null}, the current Looper and the
	 * Handler's Looper are both used in the log, otherwise only the current Looper is used.
	 */
	public void log(String descriptor, Handler targetHandler) {
		String caller = describeCaller();
		// With a null Handler only the current thread is shown. Otherwise the thread of the
		// Handler's Looper is shown as well.
		String who = targetHandler == null ? describeCurrentLooper() : describeLoopers(targetHandler); 
		
		String logString = String.format("%s %s %s", caller, descriptor, who);
		Log.d(tag, logString);
	}
	
	public void log(String descriptor) {
		log(descriptor, null);
	}
	
	/**
	 * Log with a "check mark" as description and the current Looper information.
	 */
	public void log() {
		log("\u2713");
	}
	
	public void log(Handler targetHandler) {
		log("will post to handler", targetHandler);
	}
	
	/**
	 * Retrieves the caller method.
	 * @return the method that contains the log() call. 
	 * It is calculated from the stack trace. It uses the first
	 * method that does not belong to the file that called this method, 
	 * from top to bottom.
	 */
	private String describeCaller() {
		StackTraceElement caller = findCallerElement();
		
		// get the class name; instead of the full name, prefer the simple name 
		String className;
		try {
			// getSimpleName drops the package and any outer class. For example, "a.b.Outer$Inner"
			// becomes "Inner".
			Class<?> theClass = Class.forName(caller.getClassName());
			className = theClass.getSimpleName();
		} catch (ClassNotFoundException e) {
			// this should not happen, but in case it fails gracefully
			className = caller.getClassName();
		}
				
		String caleeMethod = caller.getMethodName();
		
		// An example result is "Foo.bar() (Foo.java:42)". Locale.US keeps the line number in ASCII
		// digits whatever the device locale is.
		return String.format(locale, "%s.%s() (%s:%d)", 
				className,
				caleeMethod, 
				caller.getFileName(),
				caller.getLineNumber());
	}
	
	/**
	 * Get the target caller StackTraceElement.
	 * @return the caller StackTraceElement, or {@code null}
	 * if there is none
	 */
	private StackTraceElement findCallerElement() {
		StackTraceElement caller = null;
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		
		// trace[2] is taken as a frame of this Tracer's file; the search
		// for an outside caller begins after it
		String thisFile = trace[2].getFileName();
		// Every frame from this file is skipped, not only the first. So the chain log() ->
		// log(String) -> log(String, Handler) still reports the outside method, whichever overload
		// was called.
		for (int i = 3; i < trace.length; i++) {
			StackTraceElement current = trace[i];
			if (!thisFile.equals(current.getFileName())) {
				// the first caller outside this file
				caller = current;
				break;
			} // else skip to the next one
		}
		
		if (caller == null) {
			// this should not happen, the caller should have called from an external file
			Assert.NotHappening();
		}
		
		return caller;
	}
	
	/**
	 * Creates a string with the information of the current Looper.
	 * These two methods could be factored into a single one that takes as argument
	 * a Looper, but the appearance is not the same, so they are different. 
	 * @return a string with the information of the current Looper
	 */
	private String describeCurrentLooper() {
		return String.format(locale, "[currentLooper=%s]", describeLooper(Looper.myLooper()));
	}
	
	/**
	 * Creates a string with the information of both the current Looper and the Looper of the
	 * target Handler.
	 * These two methods could be factored into a single one that takes as argument
	 * a Looper, but the appearance is not the same, so they are different. 
	 * @param targetHandler the target for which the string must be created
	 * @return a string with the information of the current Looper and the Looper of the
	 * target Handler
	 */
	private String describeLoopers(Handler targetHandler) {
		return String.format(locale, "[currentLooper=%s, targetLooper=%s]", 
				describeLooper(Looper.myLooper()), describeTargetLooper(targetHandler));
	}
	
	/**
	 * Creates a string with the information of the Looper of the target Handler.
	 * @param targetHandler the target Handler for which the string must be created
	 * @return a string with the informarmation of the Looper of the targetHandler
	 */
	private String describeTargetLooper(Handler targetHandler) {
		Looper targetLooper = targetHandler.getLooper(); 
		return describeLooper(targetLooper);
	}

	/**
	 * Creates a string for a generic Looper
	 * @param looper the Looper for which the string must be constructed
	 * @return a string with the informarmation of the target Looper
	 */
	private String describeLooper(Looper looper) {
		if (looper == null) {
			return describeThread(Thread.currentThread()) + " without Looper";
		}
		return describeThread(looper.getThread());
	}

	/**
	 * Create a string representing a Thread, with its name and ID.
	 * @param thread the thread for which a description is desired
	 * @return a string containing information about the specified thread
	 */
	private String describeThread(Thread thread) {
		// For example, a thread named "main" with ID 1 gives "main (1)".
		return String.format(locale, "%s (%d)", thread.getName(), thread.getId());
	}
	
}
