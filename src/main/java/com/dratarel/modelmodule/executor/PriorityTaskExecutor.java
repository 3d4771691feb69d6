/*
 * Runs Request objects on one shared fixed-size thread pool whose queue hands waiting work out by
 * each request's priority, and separately records submitted requests so they can be resubmitted.
 * submitTask both records a request in pendingTasks and passes it to submit, which goes through
 * newTaskFor to wrap it in a PriorityFutureTask that PriorityComparator can order. Callers remove
 * a finished request with cancelTask, flag a failure with markLastTaskFailed, and later call
 * retryPending to resubmit everything still recorded. Every read or write of pendingTasks and the
 * failure flag happens while holding the pendingTasks lock.
 */
package com.dratarel.modelmodule.executor;

import android.support.annotation.NonNull;

import com.dratarel.modelmodule.interactor.Request;
import com.dratarel.wsmodule.core.Log;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityTaskExecutor extends ThreadPoolExecutor {


    /**
     * Fixed to the processor count at class load; core and max are equal, so the pool never grows
     * past it and extra work waits in the priority queue.
     */
    private static final int CORE_POOL_SIZE = Runtime.getRuntime().availableProcessors();
    private static final int MAX_POOL_SIZE = CORE_POOL_SIZE;
    private static final int KEEP_ALIVE_TIME = 10;
    private static final String LOG_TAG = "ThreadPoolPriorityExecutor";
    /**
     * Requests kept for retryPending; this object is also the lock used by every method that
     * touches it or sLastTaskFailed.
     */
    private final Queue pendingTasks = new ArrayDeque();
    /**
     * Set by markLastTaskFailed; while true, each non-cancelled submitTask drops all previously
     * recorded requests before recording its own.
     */
    private static boolean sLastTaskFailed = false;
    private static final PriorityTaskExecutor instance = new PriorityTaskExecutor();

    private PriorityTaskExecutor() {
        // Capacity 11 only sizes the queue's initial array; the queue grows as needed and releases
        // tasks in PriorityComparator order.
        super(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new PriorityBlockingQueue(11, new PriorityComparator()));
    }

    public static PriorityTaskExecutor getInstance() {
        return instance;
    }

    public void submitTask(Request task) {
        synchronized (pendingTasks) {
            // The flag is not reset here, so every later non-cancelled submit keeps clearing the
            // record until cancelTask or retryPending resets it.
            if (sLastTaskFailed && !task.isCancelled() && pendingTasks != null) pendingTasks.clear();
            // Cancelled requests are not recorded, and a request whose id is already recorded is
            // skipped because Request.equals compares ids; the task is still executed below in
            // both cases.
            if (!task.isCancelled() && !pendingTasks.contains(task)) pendingTasks.add(task);
            Log.i(LOG_TAG, "Runnable submitted -> " + task.getRequestId());
            submit(task);
        }
    }

    /**
     * Removes every recorded request with this id and clears the failure flag, so retryPending
     * will not send that request again.
     */
    public void cancelTask(String requestId) {
        synchronized (pendingTasks) {
            sLastTaskFailed = false;
            if (pendingTasks != null && pendingTasks.iterator() != null) {
                Iterator pendingTaskIterator = pendingTasks.iterator();
                while (pendingTaskIterator.hasNext()) {
                    if (((Request) pendingTaskIterator.next()).getRequestId().equals(requestId))
                        pendingTaskIterator.remove();
                }
            }
        }
    }

    public void markLastTaskFailed() {
        synchronized (pendingTasks) {
            sLastTaskFailed = true;
        }
    }

    public void retryPending() {
        synchronized (pendingTasks) {
            sLastTaskFailed = false;
            if (pendingTasks != null && pendingTasks.iterator() != null) {
                // Iterates over an array copy because submitTask modifies pendingTasks; the lock
                // is reentrant, and each request is already recorded, so contains() keeps it from
                // being added a second time.
                for (Object r : pendingTasks.toArray())
                    submitTask((Request) r);
            }
        }
    }

    public void clearPending() {
        synchronized (pendingTasks) {
            if (pendingTasks != null && pendingTasks.iterator() != null) pendingTasks.clear();
        }
    }

    /**
     * Linear search by id; true while a request with that id is recorded and not yet cancelled or
     * cleared.
     */
    public boolean hasPending(String id) {
        synchronized (pendingTasks) {
            if (pendingTasks != null && pendingTasks.iterator() != null) {
                Iterator pendingTaskIterator = pendingTasks.iterator();
                while (pendingTaskIterator.hasNext()) {
                    if (((Request) pendingTaskIterator.next()).getRequestId().equals(id)) return true;
                }
            }
            return false;
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        Log.i(LOG_TAG, "newTaskFor : " + ((Request) runnable).getRequestId() + " with priority :  " + ((Request) runnable).getPriority());
        return new PriorityFutureTask<T>(runnable, value);
    }

    /**
     * FutureTask that remembers its Request's priority so the pool's queue can compare tasks.
     */
    static final class PriorityFutureTask<T> extends FutureTask<T> implements Comparable {

        private final int priority;

        public PriorityFutureTask(Runnable runnable, T result) {
            super(runnable, result);
            priority = ((Request) runnable).getPriority();
        }

        @Override
        public int compareTo(@NonNull Object another) {
            return compareByPriority((PriorityFutureTask<T>) another);
        }

        // Higher priority sorts first
        public int compareByPriority(@NonNull PriorityFutureTask<T> otherTask) {
            // Example: this.priority 5, other 2 gives result -3, so -1 and this task is taken
            // first; equal priorities give 0, leaving their relative order unspecified.
            long result = otherTask.priority - this.priority;
            if (0L == result) return 0;
            return 0L > result ? -1 : 1;
        }
    }

    /**
     * Casts both queue elements to PriorityFutureTask, which holds for tasks that came through
     * newTaskFor.
     */
    static class PriorityComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return comparePriority((Runnable) o1, (Runnable) o2);
        }

        public int comparePriority(Runnable first, Runnable second) {
            PriorityFutureTask one = (PriorityFutureTask) first;
            PriorityFutureTask other = (PriorityFutureTask) second;
            return one.compareByPriority(other);
        }
    }
}
