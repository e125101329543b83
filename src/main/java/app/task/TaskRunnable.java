/*
 * Packs many small deferred jobs into one Runnable. An instance holds a target and a kind, and
 * run() casts the target and calls the static helper for that kind. Most helpers are a single
 * forwarding call. The longer ones recreate an activity across platform releases, count down
 * pending codec flushes, flush or serialize queued items under a lock, and flag a session refresh
 * after a fixed interval. Kind 0 links back to the scheduling step by wrapping its WorkContext in
 * a CallbackAdapter and running it under the context's guard.
 */
package app.task;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import analytics.AnalyticsCollector;
import analytics.AnalyticsEvent;

import audio.AudioSource;

import availability.AvailabilityCallback;

import camera.CameraController;
import camera.Ordinals;
import camera.PendingBatch;
import camera.StateCheck;
import camera.StateObserver;

import capture.PendingCapture;

import checks.Checks;

import codec.CodecCallback;

import com.google.firebase.messaging.J_2;

import component.ComponentState;
import component.PendingAction;

import handover.TokenTask;

import idle.IdleTarget;

import input.InputTask;

import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;

import lifecycle.ApplicationTask;

import org.apache.tika.parser.external.ExternalParser;

import prefs.PreferenceQueue;

import recording.RecordingCallback;

import recreate.ActivityRecreator;
import recreate.RecreationCallbacks;

import render.RenderTask;

import session.SessionState;
import session.SessionTracker;

import tasks.TaskSource;

import tracks.TrackUpdater;

/**
 * Runs one of several small tasks against {@link #target}; {@link #kind} selects which one.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the helper in run(). Kinds 4 and 18 do nothing, and any value above 25 or below 0
     * reaches the access-priorities helper.
     */
    public final int kind;
    /**
     * Cast to the type the chosen helper expects; a mismatch throws ClassCastException when run()
     * executes.
     */
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always builds a kind 4 runnable, which run() treats as a no-op whatever the flag.
     */
    public TaskRunnable(IdleTarget target, boolean ignored) {
        this(target, 4);
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                TaskRunnable.runScheduleWork((WorkContext) target);
                break;
            case 1:
                TaskRunnable.runSaveQueue((PreferenceQueue) target);
                break;
            case 2:
                TaskRunnable.runServiceStopWarning((J_2) target);
                break;
            case 3:
                TaskRunnable.runAudioStop((AudioSource) target);
                break;
            case 4:
                // nothing to run for this target
                break;
            case 5:
                TaskRunnable.runResumeTask((RecordingCallback) target);
                break;
            case 6:
                TaskRunnable.runCallbackRunnable((PendingAction) target);
                break;
            case 7:
                TaskRunnable.runStateResetter((ComponentState) target);
                break;
            case 8:
                TaskRunnable.runAnalyticsRelease((AnalyticsCollector) target);
                break;
            case 9:
                TaskRunnable.runSessionRefresh((SessionTracker) target);
                break;
            case 10:
                TaskRunnable.runCaptureComplete((PendingCapture) target);
                break;
            case 11:
                TaskRunnable.runPlatformViewsTask((PlatformViewsController) target);
                break;
            case 12:
                TaskRunnable.runPluginRegistryTask((TaskSource) target);
                break;
            case 13:
                TaskRunnable.runRenderSignal((RenderTask) target);
                break;
            case 14:
                TaskRunnable.runRequestLatchCheck((CodecCallback) target);
                break;
            case 15:
                TaskRunnable.runExternalParserTask((InputStream) target);
                break;
            case 16:
                TaskRunnable.runActivityRecreate((Activity) target);
                break;
            case 17:
                TaskRunnable.runHandlerThreadQuit((HandlerThread) target);
                break;
            case 18:
                // nothing to run for this target
                break;
            case 19:
                TaskRunnable.runTrackUpdate((TrackUpdater) target);
                break;
            case 20:
                TaskRunnable.runCameraDeviceClose((CameraDevice) target);
                break;
            case 21:
                TaskRunnable.runStateCheck((StateCheck) target);
                break;
            case 22:
                TaskRunnable.runMainThreadTrigger((CameraController) target);
                break;
            case 23:
                TaskRunnable.runInputTask((InputTask) target);
                break;
            case 24:
                TaskRunnable.runFlushPending((PendingBatch) target);
                break;
            case 25:
                TaskRunnable.runObserverUpdate((LinkedHashSet<StateObserver>) target);
                break;
            default:
                TaskRunnable.runAccessPrioritiesChanged((AvailabilityCallback) target);
                break;
        }
    }

    private static void runExternalParserTask(InputStream inputStream) {
        ExternalParser.a(inputStream);
    }

    private static void runAccessPrioritiesChanged(AvailabilityCallback target) {
        target.delegate.onCameraAccessPrioritiesChanged();
    }

    /**
     * Runs the pending action at most once: clearing the field afterwards makes later runs do
     * nothing. If the action throws, the field is not cleared, and a later run tries again.
     */
    private static void runCallbackRunnable(PendingAction target) {
        if (target.action != null) {
            target.action.run();
            target.action = null;
        }
    }

    /**
     * Recreates the activity, taking the reflective relaunch route only on releases below API 28
     * and only when the needed handles were found.
     */
    private static void runActivityRecreate(Activity target) {
        if (target.isFinishing()) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        // API 28 and later recreate directly, with no reflection.
        if (sdk >= Build.VERSION_CODES.P) {
            target.recreate();
            return;
        }
        // API 26 and 27 need the activity thread to relaunch the activity itself
        boolean relaunchNeeded = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
        Method relaunch = ActivityRecreator.relaunchActivityMethod;
        // The reflective path needs a relaunch method on API 26 and 27, and at least one of the
        // perform-stop methods on every release below 28. Without them, control drops to the plain
        // recreate at the end.
        if ((!relaunchNeeded || relaunch != null)
                && (ActivityRecreator.performStopMethod != null || ActivityRecreator.legacyPerformStopMethod != null)) {
            try {
                // A null token or a null activity thread also leads to the plain recreate at the
                // end.
                Object token = ActivityRecreator.tokenField.get(target);
                if (token != null) {
                    Object activityThread = ActivityRecreator.activityThreadField.get(target);
                    if (activityThread != null) {
                        Application application = target.getApplication();
                        RecreationCallbacks callbacks = new RecreationCallbacks(target);
                        // The lifecycle callbacks are registered before the relaunch. The finally
                        // block posts the follow-up task to the main handler even if the relaunch
                        // throws.
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = ActivityRecreator.mainHandler;
                        handler.post(new TokenTask(callbacks, token, 8));
                        try {
                            if (relaunchNeeded) {
                                // The arguments are passed positionally to the reflective method.
                                // Their count and order must match its signature, or invoke throws
                                // and the catch falls back to a plain recreate.
                                relaunch.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null,
                                        Boolean.FALSE, Boolean.FALSE);
                            } else {
                                target.recreate();
                            }
                        } finally {
                            handler.post(new ApplicationTask(application, callbacks, 8));
                        }
                        return;
                    }
                }
            } catch (Throwable ignored) {
                // fall back to a plain recreate below
            }
        }
        target.recreate();
    }

    private static void runPlatformViewsTask(PlatformViewsController target) {
        PlatformViewsController.c(target);
    }

    private static void runSessionRefresh(SessionTracker target) {
        // 300000 ms is five minutes. At 299999 nothing happens; at 300000 or more a refresh is
        // flagged and the counter restarts from zero.
        if (target.elapsedMs >= 300000L) {
            ((SessionState) target.owner.state).refreshRequested = true;
            target.elapsedMs = 0L;
        }
    }

    /**
     * Counts down pending flushes under the lock. From 2 the count drops to 1 and nothing else
     * happens. From 1 it reaches 0 and the flush is reported complete. From 0 it goes to -1 and an
     * IllegalStateException is stored as the pending error.
     */
    private static void runRequestLatchCheck(CodecCallback target) {
        synchronized (target.lock) {
            // After shutdown the count is left untouched.
            if (target.shutDown) {
                return;
            }
            long remaining = target.pendingFlushes - 1;
            target.pendingFlushes = remaining;
            if (remaining <= 0) {
                if (remaining < 0) {
                    synchronized (target.lock) {
                        target.pendingError = new IllegalStateException();
                    }
                } else {
                    target.onFlushCompleted();
                }
            }
        }
    }

    /**
     * Dispatches the whole pending collection in one call. The finally clears it even when
     * dispatch throws, so a failed batch is not sent again.
     */
    private static void runFlushPending(PendingBatch target) {
        synchronized (target.lock) {
            if (target.pending.isEmpty()) {
                return;
            }
            try {
                target.dispatch(target.pending);
            } finally {
                target.pending.clear();
            }
        }
    }

    private static void runObserverUpdate(LinkedHashSet<StateObserver> target) {
        // LinkedHashSet iteration follows insertion order, so observers are updated in the order
        // they were added.
        for (StateObserver observer : target) {
            observer.update(observer);
        }
    }

    private static void runAudioStop(AudioSource target) {
        // Only ordinals 1 and 2 act; any other state does nothing.
        switch (Ordinals.of(target.state)) {
            case 1:
                target.setState(1);
                target.stopInternal();
                break;
            case 2:
                android.support.v4.media.session.a_2.S("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                break;
        }
    }

    private static void runResumeTask(RecordingCallback target) {
        AudioSource audioSource = target.audioSource;
        // Marks the source active first, then starts it only when its state is 2. In any other
        // state the flag is set but nothing starts.
        audioSource.active = true;
        if (audioSource.state == 2) {
            audioSource.startInternal();
        }
    }

    private static void runCameraDeviceClose(CameraDevice target) {
        target.close();
    }

    private static void runStateCheck(StateCheck target) {
        // A cancelled check does nothing. Otherwise the camera state must be 7 or 8 or checkState
        // fails, and whether the session is active decides which notification the camera gets.
        if (!target.cancelled) {
            Checks.checkState(null, target.session.camera.state == 8 || target.session.camera.state == 7);
            if (target.session.isActive()) {
                target.session.camera.onActive(true);
            } else {
                target.session.camera.onInactive(true);
            }
        }
    }

    private static void runTrackUpdate(TrackUpdater target) {
        target.update();
    }

    private static void runServiceStopWarning(J_2 target) {
        String action = target.a.getAction();
        Log.w("FirebaseMessaging", "Service took too long to process intent: " + action + " finishing.");
        target.b.setResult(null);
    }

    private static void runSaveQueue(PreferenceQueue target) {
        // Holding the items lock keeps the queue from changing while it is written out.
        synchronized (target.items) {
            SharedPreferences.Editor editor = target.preferences.edit();
            StringBuilder builder = new StringBuilder();
            // Each item is followed by the separator, so items a and b with separator , are stored
            // as a,b, with a trailing separator. An empty queue stores an empty string.
            for (String item : target.items) {
                builder.append(item);
                builder.append(target.separator);
            }
            // commit writes synchronously on this thread, unlike apply.
            editor.putString(target.queueName, builder.toString()).commit();
        }
    }

    private static void runHandlerThreadQuit(HandlerThread target) {
        // quit drops any messages still queued on the thread's looper instead of running them.
        target.quit();
    }

    private static void runCaptureComplete(PendingCapture target) {
        target.complete();
    }

    private static void runRenderSignal(RenderTask target) {
        target.signal();
    }

    private static void runMainThreadTrigger(CameraController target) {
        target.trigger.fire();
    }

    private static void runInputTask(InputTask target) {
        target.perform();
    }

    private static void runScheduleWork(WorkContext target) {
        // The adapter's execute step, run through the guard, schedules each transport context the
        // store returns.
        target.guard.runGuarded(new CallbackAdapter(target, 0));
    }

    private static void runAnalyticsRelease(AnalyticsCollector target) {
        target.sendEvent(target.currentEventTime(), 1028, new AnalyticsEvent(15));
        target.listeners.release();
    }

    private static void runPluginRegistryTask(TaskSource target) {
        FlutterFirebasePluginRegistry.a(target);
    }

    private static void runStateResetter(ComponentState target) {
        ComponentState.reset(target);
    }
}
