/*
 * Robolectric tests for CallbackAdapter, which each test builds from a target and an int kind and
 * then calls through one callback interface. The interfaces covered are cursor and time functions,
 * a caption writer, a codec scorer, instance construction, task completion listeners, a key
 * response handler, a token reply reader and player events. Results are read from return values,
 * the targets, the event database or heard. JUnit makes a new instance per test, so store and
 * heard are new objects each time, and listener feeds heard through a reflective proxy.
 */
package app.task;

import static org.junit.Assert.*;

import analytics.PlaybackMetrics;
import android.content.Intent;
import android.database.*;
import android.os.Bundle;
import audio.AudioSource;
import capture.CaptureClock;
import captions.SeiReader;
import codec.CodecInfo;
import com.google.firebase.messaging.*;
import engine.*;
import extractor.TrackOutput;
import futures.Completer;
import io.flutter.embedding.android.KeyboardManager;
import io.flutter.plugins.firebase.core.*;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import parsing.ParsableBytes;
import player.*;
import source.LoadData;
import store.SqliteEventStore;
import tasks.*;
import text.CueGroup;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /**
     * Built on the Robolectric application context. Only dropsOldEventsAndConvertsTime reads it.
     */
    private final SqliteEventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication(), null);
    private final List<Object> heard = new ArrayList<>();

    // The player listener and the Dart side: records each call's argument.
    private final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {PlayerListener.class,
            GeneratedAndroidFirebaseCore.Result.class, GeneratedAndroidFirebaseCore.VoidResult.class}, (p, m, a) -> heard.add(a == null ? "void" : a[0]));

    /**
     * Returns a CompletableTask already marked complete with the given result and exception,
     * leaving canceled at its default. Tests then change fields to reach other branches.
     */
    private static CompletableTask task(Object result, Exception e) {
        CompletableTask task = new CompletableTask();
        task.complete = true;
        task.result = result;
        task.exception = e;
        return task;
    }

    @Test
    public void dropsOldEventsAndConvertsTime() {
        String[] columns = {"n", "source"};
        // An empty cursor records nothing, which the single concatenated value below confirms.
        new CallbackAdapter(store, 5).apply(new MatrixCursor(columns));
        var cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[] {3, "log"});
        cursor.addRow(new Object[] {2, "log"});
        // Rows (3, "log") and (2, "log") merge into one log_event_dropped row: source log, reason
        // 0 and count 3 + 2 = 5, concatenated as "log05".
        new CallbackAdapter(store, 5).apply(cursor);
        String sql = "SELECT group_concat(log_source || reason || events_dropped_count) FROM log_event_dropped";
        assertEquals("log05", DatabaseUtils.stringForQuery(store.getReadableDatabase(), sql, null));
        // Kind 1 over a CaptureClock of 1000 turns 8000 into 7.
        assertEquals(7L, new CallbackAdapter(new CaptureClock(1000), 1).apply(8000L));
    }

    @Test
    public void writesCaptionsAndScoresCodecs() {
        TrackOutput output = (timeUs, data) -> heard.add(timeUs + ":" + new String(data));
        // The first message has type bytes FF 01, size 1 and payload "z". It is followed by a type
        // 4 message of size 2 carrying "hi", and 0x80 ends the data. Only the type 4 payload is
        // written out.
        byte[] sei = {(byte) 0xFF, 1, 1, 'z', 4, 2, 'h', 'i', (byte) 0x80};
        new CallbackAdapter(new SeiReader(new TrackOutput[] {output, output}), 0).consume(9, new ParsableBytes(sei));
        // Each of the two outputs gets "hi" once, stamped with time 9.
        assertEquals(List.of("9:hi", "9:hi"), heard);
        var dolby = new CallbackAdapter(new Format("video/dolby-vision", "dvhe.05.06"), 0);
        // A video/dolby-vision format with codecs dvhe.05.06 scores 1 against video/hevc with the
        // same codecs string. It scores 0 when either the MIME type or the codecs string differs.
        assertEquals(1, dolby.score(new CodecInfo("video/hevc", "dvhe.05.06")));
        assertEquals(0, dolby.score(new CodecInfo("video/avc", "dvhe.05.06")));
        assertEquals(0, dolby.score(new CodecInfo("video/hevc", "hev1.1.6")));
    }

    /**
     * The constructor throws unconditionally and the field initializer sets 7, so an instance
     * whose value is 0 was made without running either.
     */
    public static class Counted {
        public int value = 7;
        public Counted() { throw new IllegalStateException("boom"); }
    }

    @Test
    public void constructs() throws Exception {
        // Kind 1 produces Counted without its constructor or field initializer, so value is 0 and
        // no exception arises.
        assertEquals(0, ((Counted) new CallbackAdapter(Counted.class, 1).construct()).value);
        // Kind 26 calls the given Constructor, so String() yields the empty string.
        assertEquals("", new CallbackAdapter(String.class.getConstructor(), 26).construct());
        // A throwing constructor surfaces as a RuntimeException whose message names it in quotes,
        // with the original exception as cause.
        var e = assertThrows(RuntimeException.class, () -> new CallbackAdapter(Counted.class.getConstructor(), 26).construct());
        assertTrue(e.getMessage().contains("'app.task.CallbackAdapterTest$Counted()'") && e.getCause().getMessage().equals("boom"));
        // Kind 1 fails for an interface with a message starting "Unable to create instance of
        // interface".
        e = assertThrows(RuntimeException.class, () -> new CallbackAdapter(Runnable.class, 1).construct());
        assertTrue(e.getMessage().startsWith("Unable to create instance of interface"));
    }

    @Test
    public void completesTasksKeysAndAudio() {
        var task = task("app", null);
        var intent = new Intent();
        // Kind 2 removes the intent from H_2.held on completion.
        H_2.held.add(intent);
        new CallbackAdapter(intent, 2).onComplete(task);
        assertFalse(H_2.held.contains(intent));
        var pending = new TaskSource();
        // Kind 3 completes the TaskSource carried in the J_2.
        new CallbackAdapter(new J_2(intent, pending), 3).onComplete(task);
        assertTrue(pending.task.complete);
        var future = Executors.newSingleThreadScheduledExecutor().schedule(() -> {}, 1, TimeUnit.HOURS);
        // Kind 4 cancels the scheduled future. The hour-long delay keeps the future from finishing
        // first.
        new CallbackAdapter(future, 4).onComplete(task);
        assertTrue(future.isCancelled());
        // Kind 1 reports through Result.success, adding "app". Kind 22 calls VoidResult.success,
        // which the proxy records as "void".
        new CallbackAdapter(listener, 1).onComplete(task);
        new CallbackAdapter(listener, 22).onComplete(task);
        // Kind 0 hands the framework's true straight to the key callback.
        new CallbackAdapter((KeyboardManager.Responder.OnKeyEventHandledCallback) heard::add, 0).onFrameworkResponse(true);
        assertEquals(List.of("app", "void", true), heard);
        // The executor Runnable::run runs work on the calling thread. After attachCompleter
        // returns its "AudioSource-release" tag, state is 3, capture is off and the completer is
        // done.
        var source = new AudioSource(Runnable::run);
        source.startInternal();
        var completer = new Completer();
        assertEquals("AudioSource-release", new CallbackAdapter(source, 0).attachCompleter(completer));
        assertTrue(source.state == 3 && !source.capturing && completer.done);
    }

    @Test
    public void readsTokenResponse() throws Exception {
        var adapter = new CallbackAdapter(null, 0);
        var bundle = new Bundle();
        bundle.putString("unregistered", "gone");
        bundle.putString("registration_id", "token");
        var reply = task(bundle, null);
        // registration_id is returned when present. Without it, the unregistered value is
        // returned.
        assertEquals("token", adapter.then(reply));
        bundle.remove("registration_id");
        assertEquals("gone", adapter.then(reply));
        bundle.remove("unregistered");
        // With neither key the call fails with SERVICE_NOT_AVAILABLE. An error value of RST maps
        // to INSTANCE_ID_RESET.
        assertEquals("SERVICE_NOT_AVAILABLE", assertThrows(IOException.class, () -> adapter.then(reply)).getMessage());
        bundle.putString("error", "RST");
        assertEquals("INSTANCE_ID_RESET", assertThrows(IOException.class, () -> adapter.then(reply)).getMessage());
        // A task that is not complete gives IllegalStateException.
        assertThrows(IllegalStateException.class, () -> adapter.then(new CompletableTask()));
        var io = new IOException();
        var failed = task(null, io);
        failed.canceled = true;
        // Cancellation takes precedence: a canceled task throws CancellationException even with io
        // set as its exception.
        assertThrows(CancellationException.class, () -> adapter.then(failed));
        failed.canceled = false;
        // An IOException is rethrown as the same object, while an IllegalStateException is wrapped
        // in TaskExecutionException.
        assertSame(io, assertThrows(IOException.class, () -> adapter.then(failed)));
        failed.exception = new IllegalStateException();
        assertThrows(TaskExecutionException.class, () -> adapter.then(failed));
    }

    @Test
    public void handlesPlayerEvents() {
        var player = new Player();
        player.mediaMetadata = new MediaMetadata();
        Object[] targets = {new MediaMetadata(), new AudioAttributes(), new CueGroup(), new PlayerHolder(player), new Metadata(), List.of()};
        // Kinds 7 to 12 each deliver their target to the listener, one call per kind, in order.
        for (int kind = 7; kind <= 12; kind++) {
            new CallbackAdapter(targets[kind - 7], kind).invoke(listener);
        }
        // For kind 10 the listener gets the held player's mediaMetadata rather than the
        // PlayerHolder, so the expected list is patched.
        targets[3] = player.mediaMetadata;
        assertEquals(Arrays.asList(targets), heard);
        var metrics = new PlaybackMetrics();
        // The five-argument constructor carries LoadData(4), which sets dataType to 4.
        new CallbackAdapter(null, null, new LoadData(4), null, false).invoke(metrics);
        var counters = new DecoderCounters();
        counters.droppedBuffers = 2;
        counters.skippedBuffers = 3;
        new CallbackAdapter(counters, 14).invoke(metrics);
        // Kind 14 adds each call's counts, so two calls give dropped 2 + 2 = 4 and skipped 3 + 3 =
        // 6.
        new CallbackAdapter(counters, 14).invoke(metrics);
        var track = new TrackInfo();
        // Kind 15 stores the track as pendingTrack.
        new CallbackAdapter(track, 15).invoke(metrics);
        assertEquals("4 4 6", metrics.dataType + " " + metrics.droppedFrames + " " + metrics.skippedFrames);
        assertSame(track, metrics.pendingTrack);
    }
}
