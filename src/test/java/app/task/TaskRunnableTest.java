/*
 * Robolectric tests for TaskRunnable, which each test builds from a target and an int kind and
 * runs once. The work covered includes scheduling from the event store, writing preferences,
 * completing tasks, restoring component state, audio and session updates, flush counting, batch
 * delivery, activity recreation and camera state checks. The run helper runs the TaskRunnable and
 * then idles the main looper, so work posted there finishes before the assertions. seen is a new
 * list per test that lambdas and overridden callbacks append to.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.camera2.*;
import android.os.*;
import audio.AudioSource;
import camera.*;
import java.io.ByteArrayInputStream;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final List<Object> seen = new ArrayList<>();

    private static void run(Object target, int kind) {
        new TaskRunnable(target, kind).run();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void schedulesWork() {
        var store = new store.SqliteEventStore(RuntimeEnvironment.getApplication(), null);
        var db = store.getWritableDatabase();
        for (int id = 1; id <= 3; id++) {
            db.execSQL("INSERT INTO transport_contexts VALUES (?, ?)", new Object[] {id, "b" + id});
            // Contexts b1 to b3 get events with context_id id | 1, that is 1, 3 and 3, so context
            // 2 has none.
            db.execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[] {id | 1});
        }
        var scheduler = new WorkScheduler();
        run(new WorkContext(null, store, scheduler, store), 0);
        // Each context with events is scheduled once, b3 included despite its two events, and b2
        // is left out.
        assertEquals(Map.of("b1", 1, "b3", 1), scheduler.scheduled);
        store.close();
    }

    @Test
    public void runsStateKinds() {
        var queue = new prefs.PreferenceQueue();
        queue.preferences = RuntimeEnvironment.getApplication().getSharedPreferences("p", 0);
        queue.queueName = "q";
        queue.separator = ",";
        queue.items.addAll(List.of("x", "y"));
        // Kind 1 writes each item followed by the separator, giving "x,y," under key q.
        run(queue, 1);
        var source = new TaskSource();
        // Kind 2 completes the J_2's TaskSource.
        run(new com.google.firebase.messaging.J_2(new Intent("act"), source), 2);
        var action = new component.PendingAction();
        action.action = () -> seen.add("ran");
        run(action, 6);
        // The second run of the same PendingAction adds nothing, so seen holds a single "ran".
        run(action, 6);
        var state = new component.ComponentState();
        state.initial = "init";
        state.current = "busy";
        // Kind 7 resets current to initial.
        run(state, 7);
        var collector = new analytics.AnalyticsCollector();
        collector.listeners.add((time, type, event) -> seen.add(type + ":" + event.type));
        run(collector, 8);
        // After kind 8, this sendEvent reaches the listener, which records "1028:15".
        collector.sendEvent(null, 1, null);
        assertEquals(List.of("x,y,", true, "init", List.of("ran", "1028:15")),
                List.of(queue.preferences.getString("q", ""), source.task.complete, state.current, seen));
        var session = new session.SessionState();
        var tracker = new session.SessionTracker();
        tracker.owner.state = session;
        // 299999 ms is below the 300000 ms limit, so no refresh is requested.
        tracker.elapsedMs = 299999L;
        run(tracker, 9);
        assertFalse(session.refreshRequested);
        tracker.elapsedMs = 300000L;
        // At exactly 300000 the refresh is requested and elapsedMs goes back to 0.
        run(tracker, 9);
        assertTrue(session.refreshRequested && tracker.elapsedMs == 0L);
    }

    @Test
    public void runsOneCallKinds() throws Exception {
        var capture = new capture.PendingCapture();
        run(capture, 10);
        var render = new render.RenderTask();
        run(render, 13);
        var thread = new HandlerThread("t");
        thread.start();
        // getLooper blocks until the thread has prepared its looper, so kind 17 finds one. The
        // later join then sees the thread end.
        thread.getLooper();
        run(thread, 17);
        var tracks = new tracks.TrackUpdater();
        run(tracks, 19);
        var controller = new CameraController();
        run(controller, 22);
        var input = new input.InputTask();
        run(input, 23);
        // IdleTarget with kind 4 is checked only for running without an exception.
        run(new idle.IdleTarget(), 4);
        thread.join(5000);
        // Each one-call kind leaves a single mark: capture completed, latch at zero, thread ended,
        // one track update, one trigger fired and input performed.
        assertTrue(capture.completed && render.done.getCount() == 0 && !thread.isAlive() && tracks.updates == 1
                && controller.trigger.fired == 1 && input.performed);
        var manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        // Camera 0 exists only in the shadow manager, with empty characteristics.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        manager.openCamera("0", new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice d) {
                // Kind 20 closes the opened device, which later brings onClosed and its "closed".
                run(d, 20);
            }
            public void onClosed(CameraDevice d) {
                seen.add("closed");
            }
            public void onDisconnected(CameraDevice d) {}
            public void onError(CameraDevice d, int e) {}
        }, null);
        run(null, 18); // nothing to run; idles the camera callbacks
        assertEquals(List.of("closed"), seen);
    }

    @Test
    public void stopsAndResumesAudio() {
        var s = new AudioSource[3];
        for (int i = 0; i < 3; i++) {
            s[i] = new AudioSource(null);
            // Sources in states 1, 2 and 3 all start capturing.
            s[i].state = i + 1;
            s[i].capturing = true;
            run(s[i], 3);
        }
        // Kind 3 changes only the source in state 2, which moves to 1 and stops capturing. The
        // other two stay as they were.
        assertEquals(List.of(1, 1, 3, true, false, true),
                List.of(s[0].state, s[1].state, s[2].state, s[0].capturing, s[1].capturing, s[2].capturing));
        var callback = new recording.RecordingCallback();
        callback.audioSource = s[1];
        // With s[1] at state 1, kind 5 marks it active and leaves capture off. Once its state is
        // 2, a second run starts capture.
        run(callback, 5);
        assertTrue(s[1].active && !s[1].capturing);
        s[1].state = 2;
        run(callback, 5);
        assertTrue(s[1].capturing);
    }

    @Test
    public void handsOffAndDrains() {
        var views = new io.flutter.plugin.platform.PlatformViewsController();
        views.engine = () -> seen.add("engine");
        // Kind 11 passes the controller on, and its engine runnable records "engine".
        run(views, 11);
        // plugins is static, so this entry stays for later tests in the same JVM.
        io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry.plugins.put("core", Map.of("k", "v"));
        var source = new TaskSource();
        // Kind 12 completes the source with a map equal to the registry's.
        run(source, 12);
        var in = new ByteArrayInputStream(new byte[10]) {
            public void close() {
                seen.add("closed");
            }
        };
        // Kind 15 reads the stream to its end, leaving available() at 0, then closes it.
        run(in, 15);
        assertEquals(List.of(Map.of("core", Map.of("k", "v")), 0, List.of("engine", "closed")),
                List.of(source.task.result, in.available(), seen));
    }

    @Test
    public void countsLatchAndFlushesBatch() {
        var codec = new codec.CodecCallback();
        // With two flushes pending, the first run leaves the flush incomplete, and the second
        // completes it with no error.
        codec.pendingFlushes = 2;
        run(codec, 14);
        assertFalse(codec.flushCompleted);
        run(codec, 14);
        assertTrue(codec.flushCompleted && codec.pendingError == null);
        run(codec, 14);
        codec.shutDown = true;
        // With shutDown set, a further run leaves pendingError set and the count at -1.
        run(codec, 14);
        assertTrue(codec.pendingError != null && codec.pendingFlushes == -1);
        var batch = new PendingBatch();
        batch.receiver = seen::addAll;
        batch.pending.addAll(List.of("a", "b"));
        // Kind 24 hands all pending items to the receiver and empties the list.
        run(batch, 24);
        var failing = new PendingBatch();
        failing.receiver = items -> { throw new IllegalStateException(); };
        failing.pending.add("c");
        // The receiver's exception propagates, yet failing.pending ends empty, so the list is
        // emptied even when delivery throws.
        assertThrows(IllegalStateException.class, () -> run(failing, 24));
        assertTrue(seen.equals(List.of("a", "b")) && batch.pending.isEmpty() && failing.pending.isEmpty());
    }

    @Test
    public void recreatesUnlessFinishing() {
        var controller = Robolectric.buildActivity(Activity.class).setup();
        Activity first = controller.get();
        // Kind 16 recreates a running activity, so the controller now returns a new instance.
        run(first, 16);
        Activity second = controller.get();
        assertNotSame(first, second);
        second.finish();
        // A finishing activity is not recreated.
        run(second, 16);
        assertSame(second, controller.get());
    }

    @Test
    public void checksCameraState() {
        var check = new StateCheck();
        var camera = check.session.camera;
        // State 7 with an active session makes the camera active. State 8 with an inactive session
        // leaves it inactive.
        for (int state : new int[] {7, 8}) {
            camera.state = state;
            check.session.active = state == 7;
            run(check, 21);
            assertEquals(state == 7, camera.active);
        }
        camera.state = 5;
        // State 5 raises IllegalStateException.
        assertThrows(IllegalStateException.class, () -> run(check, 21));
        check.cancelled = true;
        check.session.active = true;
        // A cancelled check leaves the camera inactive even with the session active.
        run(check, 21);
        assertFalse(camera.active);
    }

    @Test
    public void updatesObserversAndDefault() {
        StateObserver first = seen::add;
        StateObserver second = seen::add;
        // Kind 25 calls each observer in the set once, in insertion order, and each call appends
        // that observer itself to seen.
        run(new LinkedHashSet<>(List.of(first, second)), 25);
        var callback = new availability.AvailabilityCallback();
        callback.delegate = new CameraManager.AvailabilityCallback() {
            public void onCameraAccessPrioritiesChanged() {
                seen.add("priorities");
            }
        };
        run(callback, 26);
        // Kind 26 forwards onCameraAccessPrioritiesChanged to the delegate, and the unlisted kind
        // -1 does the same.
        run(callback, -1);
        assertEquals(List.of(first, second, "priorities", "priorities"), seen);
    }
}
