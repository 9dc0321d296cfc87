/*
 * Tracks seven constraint controllers for a set of work specs and answers whether a given spec is
 * currently held back by any of them. replaceWorkSpecs swaps the tracked specs, reset clears them
 * and stops idle trackers, and isConstrained checks each controller's latest value. Every method
 * holds lock for its whole body, so these calls never interleave on the controller array.
 */
package app.work.constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Logger;

import constraints.BatteryChargingController;
import constraints.BatteryNotLowController;
import constraints.ConstraintController;
import constraints.NetworkConnectedController;
import constraints.NetworkConnectedController2;
import constraints.NetworkMeteredController;
import constraints.NetworkNotRoamingController;
import constraints.NetworkUnmeteredController;
import executor.TaskExecutor;
import trackers.ConstraintTracker;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Keeps track of {@link ConstraintController}s for a set of work specs.
 */

public final class WorkConstraintsTracker implements ConstraintController.ConstraintCallback {

    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final WorkConstraintsCallback listener;
    /**
     * Built once in the constructor and never replaced. isConstrained walks it in this order, so
     * the earlier matching controller is the one named in the log.
     */
    public final ConstraintController<?>[] controllers;

    // Guards access to the controllers
    public final Object lock;

    public WorkConstraintsTracker(
            @NonNull Context context,
            @NonNull TaskExecutor taskExecutor,
            @Nullable WorkConstraintsCallback callback) {

        // Controllers receive the application context, so they do not keep a reference to the
        // passed context, such as an activity.
        Context appContext = context.getApplicationContext();
        this.listener = callback;
        controllers = new ConstraintController<?>[]{
                new BatteryChargingController(appContext, taskExecutor),
                new BatteryNotLowController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
                new NetworkConnectedController2(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor)
        };

        lock = new Object();
    }

    /**
     * Replaces current set of {@link WorkSpec}s the class should keep a track of with the new
     * set of {@link WorkSpec}s.
     */
    public void replaceWorkSpecs(Collection mWorkSpecs) {
        // Three passes run in order: detach every controller from its callback, load the new specs
        // into each, then attach this tracker as callback. updateItems therefore runs while no
        // controller points at this tracker.
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }

            for (ConstraintController<?> controller : controllers) {
                controller.updateItems(mWorkSpecs);
            }

            for (ConstraintController controller : controllers) {
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Controllers with no matching specs are skipped, leaving their tracker
                // registration as it is.
                ArrayList matchingIds = controller.matchingWorkSpecIds;
                if (!matchingIds.isEmpty()) {
                    matchingIds.clear();
                    ConstraintTracker tracker = controller.tracker;
                    // Taken while lock is held, so the tracker lock is always acquired after this
                    // tracker's lock; other code must keep that order to avoid deadlock.
                    synchronized (tracker.lock) {
                        // Stop tracking once the last listener is gone
                        if (tracker.listeners.remove(controller) && tracker.listeners.isEmpty()) {
                            // Runs only if this controller was actually registered and was the
                            // last listener; while another controller still listens, the tracker
                            // keeps running.
                            tracker.stopTracking();
                        }
                    }
                }
            }
        }
    }

    public boolean isConstrained(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                Object currentValue = controller.currentValue;
                // A controller with a null currentValue is skipped, and all three conditions must
                // hold. For example, if the first controller's value counts as constrained and its
                // ids include abc, isConstrained("abc") returns true.
                if (currentValue != null && controller.isConstrained(currentValue)
                        && controller.matchingWorkSpecIds.contains(workSpecId)) {
                    // Logs through Logger.get().a, naming the first matching controller by its
                    // simple class name.
                    Logger.get().a(TAG, String.format("Work %s constrained by %s", workSpecId,
                            controller.getClass().getSimpleName()));
                    return true;
                }
            }
            return false;
        }
    }
}
