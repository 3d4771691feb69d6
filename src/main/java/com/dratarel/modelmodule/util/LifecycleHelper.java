/*
 * Tracks whether the app is in the foreground from the lifecycle events of every activity, once
 * init has registered the single instance with the Application. A resume cancels any pending
 * background check and switches to foreground, unless the app is already there, the activity is
 * only changing configuration, or its class is on the ignore list. A pause schedules a check 2
 * seconds later, and a stop cancels that check and runs it at once. The check moves the app to
 * background only if the stopped activity is still the current one. Listeners hear each resume and
 * pause as well as the foreground and background transitions.
 */
package com.dratarel.modelmodule.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.dratarel.wsmodule.core.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LifecycleHelper implements Application.ActivityLifecycleCallbacks
{

    public static final long CHECK_ON_PAUSE_OR_STOP_DELAY = 2000L;
    private static final String TAG = "LifecycleHelper";

    private static LifecycleHelper instance;
    /**
     * Static, so classes added through addIgnoredActivity are honoured even before init and by
     * every instance.
     */
    private static List<Class> ignoreList = new ArrayList<>();
    private boolean foreground;
    private Activity currentActivity;

    private ArrayList<LifecycleListener> listeners;

    /**
     * Created in the constructor, so delayed checks run on the looper of the thread that built the
     * instance; pendingBackgroundCheck holds only the latest posted check, which is what resume
     * and stop cancel.
     */
    private Handler handler;
    private Runnable pendingBackgroundCheck;

    public LifecycleHelper()
    {
        this.listeners = new ArrayList<>();
        this.handler = new Handler();
    }

    public static LifecycleHelper init(Application app)
    {
        if (instance == null)
        {
            instance = new LifecycleHelper();
            app.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    /**
     * Unlike getInstance, this creates and registers the instance on demand instead of throwing
     * when init has not run.
     */
    public static LifecycleHelper getInstanceSafe(Application application)
    {
        if (instance == null)
            init(application);

        return instance;
    }

    public static LifecycleHelper getInstance()
    {
        if (instance == null)
            throw new IllegalStateException("LifecycleHelper not initialized !!");

        return instance;
    }

    public void addListener(LifecycleListener listener)
    {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener)
    {
        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    /**
     * These activities will be ignored for the foreground detection
     */
    public static void addIgnoredActivity(Class clazz)
    {
        if (!ignoreList.contains(clazz))
            ignoreList.add(clazz);
    }

    public boolean isForeground()
    {
        return this.foreground;
    }

    public boolean isBackground()
    {
        return !this.foreground;
    }

    private void notifyEnterForeground()
    {
        for (LifecycleListener listener : listeners)
            listener.onEnterForeground();
    }

    private void notifyEnterBackground()
    {
        for (LifecycleListener listener : listeners)
            listener.onEnterBackground();
    }

    public void notifyResumed(Activity activity)
    {
        for (LifecycleListener listener : listeners)
            listener.onResumed(activity);
    }

    public void notifyPaused(Activity activity)
    {
        for (LifecycleListener listener : listeners)
            listener.onPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        //nothing to do here
    }

    @Override
    public void onActivityStarted(Activity activity)
    {
        //nothing to do here
    }

    @Override
    public void onActivityResumed(Activity activity)
    {

        // Listeners get onResumed before foreground is updated, so on a return from background
        // isForeground still reads false inside that callback.
        notifyResumed(activity);

        this.currentActivity = activity;
        // Cancelling here drops the check that a previous pause scheduled, so moving from activity
        // A to B within 2 seconds never reports a background transition.
        if (pendingBackgroundCheck != null)
            handler.removeCallbacks(pendingBackgroundCheck);

        if (!foreground && activity != null && !activity.isChangingConfigurations() && !isIgnored(activity))
        {
            this.foreground = true;
            Log.w(TAG, "App came from background.");
            notifyEnterForeground();
        }
        else
            Log.i(TAG, "App still in foreground.");
    }

    @Override
    public void onActivityPaused(Activity activity)
    {

        notifyPaused(activity);

        //What if lifeCycle of activity is being changed?
        //Then we should stick around as if nothing's happened.
        if (!activity.isChangingConfigurations())
        {
            final WeakReference<Activity> activityRef = new WeakReference<>(activity);
            // The activity is held weakly so a delayed check does not keep it alive; if it has
            // been collected, handleStopped gets null and the state is left unchanged.
            handler.postDelayed(pendingBackgroundCheck = new Runnable()
            {
                @Override
                public void run()
                {
                    handleStopped(activityRef.get());
                }
            }, CHECK_ON_PAUSE_OR_STOP_DELAY);
        }
    }

    @Override
    public void onActivityStopped(Activity activity)
    {
        // The stop takes the place of the delayed check from the pause, so that check is cancelled
        // and the same test runs immediately.
        if (pendingBackgroundCheck!= null)
            handler.removeCallbacks(pendingBackgroundCheck);
        handleStopped(activity);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
        //nothing to do here
    }

    @Override
    public void onActivityDestroyed(Activity activity)
    {
        //nothing to do here
    }

    private void handleStopped(Activity activity)
    {
        if (foreground)
        {
            //Only switch to the background if this is the
            //activity that has paused, otherwise we could delay
            //a pause of a previous activity while ignoring the new one
            //under the assumption we go foreground/background quite
            //quickly.
            if (activity == currentActivity && activity != null && !activity.isChangingConfigurations())
            {
                this.foreground = false;
                Log.w(TAG, "App went to background.");
                notifyEnterBackground();
            }
            else
                Log.i(TAG, "App still in foreground.");
        }
        else
            Log.i(TAG, "App still in background.");
    }

    private static boolean isIgnored(Activity activity)
    {
        // Matches the exact runtime class only, so a subclass of an ignored activity is not
        // ignored.
        return ignoreList.contains(activity.getClass());
    }

    public interface LifecycleListener
    {
        void onEnterForeground();
        void onResumed(Activity activity);
        void onPaused(Activity activity);
        void onEnterBackground();
    }
}
