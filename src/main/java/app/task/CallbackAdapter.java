/*
 * Bundles many single-method callbacks into one class. Each instance holds a target object and an
 * integer kind. Most interface methods cast the target to the type they need, and where a method
 * serves more than one purpose, kind picks the branch. A target of the wrong type therefore fails
 * with a ClassCastException only when the callback fires, not when the adapter is built. The
 * scheduling path reads transport contexts from the event store and hands each one to the
 * scheduler. Other paths forward to player listeners, playback metrics, codec scoring, reflective
 * construction or task results.
 */
package app.task;

import analytics.EventTime;
import analytics.PlaybackMetrics;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import arch.Mapper;

import audio.AudioSource;
import audio.AudioTask;

import capture.CaptureClock;

import captions.SeiReader;

import codec.CodecInfo;
import codec.CodecScorer;
import codec.CodecUtil;

import com.google.firebase.messaging.H_2;

import engine.DecoderCounters;
import engine.PlayerHolder;
import engine.TrackInfo;

import events.DropReason;

import extractor.CaptionUtil;

import futures.Completer;
import futures.Resolver;

import guard.GuardedWork;

import io.flutter.embedding.android.KeyChannelResponder;
import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import listeners.ListenerEvent;

import loading.LoadEventInfo;

import parsing.ByteConsumer;
import parsing.ParsableBytes;

import player.AudioAttributes;
import player.Format;
import player.MediaMetadata;
import player.Metadata;
import player.PlayerListener;

import queries.StoreQuery;

import reflect.InstanceAllocator;
import reflect.ObjectFactory;

import reflection.ReflectionHelper;

import source.LoadData;

import store.SqliteEventStore;
import store.StoreFunction;

import tasks.CompletableTask;
import tasks.CompletionListener;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskExecutionException;

import text.CueGroup;

import transport.TransportContext;

public final class CallbackAdapter implements GuardedWork, Continuation, CompletionListener, StoreFunction, Resolver, ByteConsumer, Mapper, ListenerEvent, KeyEventChannel.EventResponseHandler, CodecScorer, ObjectFactory {
    /**
     * Chooses the branch in apply, construct, onComplete and invoke; the other methods do not look
     * at it.
     */
    public final int kind;
    /**
     * Object each callback works on. Its required type depends on the method and kind, and a
     * mismatch throws ClassCastException when the callback runs.
     */
    public final Object target;

    public CallbackAdapter(EventTime eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind at 16, which no switch lists, so invoke takes its default branch and copies the
     * LoadData target's dataType into the metrics object.
     */
    public CallbackAdapter(EventTime eventTime, LoadEventInfo loadEventInfo, LoadData target, IOException error, boolean canceled) {
        this.kind = 16;
        this.target = target;
    }

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void consume(long timeUs, ParsableBytes data) {
        // Hands the timestamp and payload to the caption helper, together with the outputs of the
        // target SeiReader.
        CaptionUtil.consume(timeUs, data, ((SeiReader) this.target).outputs);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 5 turns a cursor of old events into dropped-event records. Every other kind treats
        // the input as a Long and converts it with the target CaptureClock.
        switch (this.kind) {
            case 5:
                return CallbackAdapter.recordTooOldEvents((SqliteEventStore) this.target, (Cursor) obj);
            default:
                return ((CaptureClock) this.target).convert((Long) obj);
        }
    }

    /**
     * Scores 1 when the codec's MIME type equals either the format's sample MIME type or its
     * alternative, and the codec also reports the format as supported; otherwise it scores 0. For
     * example, a codec whose MIME type matches but that rejects the format scores 0, as does one
     * that would support the format under a different MIME type.
     */
    @Override
    public int score(Object obj) {
        boolean supported = true;
        boolean mimeMatches;
        CodecInfo codecInfo = (CodecInfo) obj;
        Format format = (Format) this.target;
        if (codecInfo.mimeType.equals(format.sampleMimeType) || codecInfo.mimeType.equals(CodecUtil.alternativeMimeType(format))) {
            mimeMatches = true;
        } else {
            mimeMatches = false;
        }
        // isFormatSupported is only called when the MIME check passed, because the ||
        // short-circuits.
        if (!mimeMatches || !codecInfo.isFormatSupported(format, false)) {
            supported = false;
        }
        return supported ? 1 : 0;
    }

    @Override
    public Object construct() {
        // Any kind other than 26 allocates an instance of the target Class through the shared
        // InstanceAllocator. Kind 26 invokes the target no-arg Constructor instead.
        switch (this.kind) {
            default:
                try {
                    return InstanceAllocator.instance.allocate((Class) this.target);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + this.target + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            case 26:
                Constructor constructor = (Constructor) this.target;
                try {
                    return constructor.newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Wraps the cause rather than the InvocationTargetException, so the exception
                    // thrown inside the constructor shows up directly.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describe(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Kind 2 passes the target Intent on and ignores the task. Kind 22 and the default pass
        // the task together with a result holder. Kind 3 sets a null result, and kind 4 cancels
        // the target future.
        switch (this.kind) {
            case 2:
                H_2.b((Intent) this.target);
                break;
            default:
                FlutterFirebaseCorePlugin.o((GeneratedAndroidFirebaseCore.Result) this.target, task);
                break;
            case 22:
                FlutterFirebaseCorePlugin.h((GeneratedAndroidFirebaseCore.VoidResult) this.target, task);
                break;
            case 3:
                ((com.google.firebase.messaging.J_2) this.target).b.setResult(null);
                break;
            case 4:
                ((ScheduledFuture) this.target).cancel(false);
                break;
        }
    }

    @Override
    public void onFrameworkResponse(boolean handled) {
        // Passes the handled flag back together with the target callback.
        KeyChannelResponder.a((KeyboardManager.Responder.OnKeyEventHandledCallback) this.target, handled);
    }

    @Override
    public Object attachCompleter(Completer completer) {
        // Queues the release work on the source's own executor rather than running it on the
        // calling thread, and hands the completer to that queued task. It then returns a fixed
        // label string right away.
        AudioSource audioSource = (AudioSource) this.target;
        audioSource.executor.execute(new AudioTask(audioSource, completer, 2));
        return "AudioSource-release";
    }

    @Override
    public Object execute() {
        // The store must be a SqliteEventStore because of the cast below.
        WorkContext context = (WorkContext) this.target;
        Iterable<TransportContext> contexts = (Iterable<TransportContext>) ((SqliteEventStore) context.store).query(new StoreQuery(8));
        // Every context the query returns is scheduled with the same two arguments; an empty
        // result schedules nothing.
        for (TransportContext transportContext : contexts) {
            context.dispatcher.schedule(transportContext, 1, false);
        }
        return null;
    }

    @Override
    public Object then(Task task) throws IOException {
        CompletableTask completedTask = (CompletableTask) task;
        Object result;
        // Reading complete, canceled, exception and result under one lock keeps the four values
        // consistent with each other.
        synchronized (completedTask.lock) {
            if (!completedTask.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (completedTask.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            // An IOException from the task is rethrown as is, so callers see the original. Any
            // other exception is wrapped in TaskExecutionException.
            if (IOException.class.isInstance(completedTask.exception)) {
                throw IOException.class.cast(completedTask.exception);
            }
            Exception exception = completedTask.exception;
            if (exception != null) {
                throw new TaskExecutionException(exception);
            }
            result = completedTask.result;
        }
        Bundle bundle = (Bundle) result;
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // registration_id wins over every other key, then unregistered, then error. A bundle
        // holding both registration_id and error still returns the id.
        String registrationId = bundle.getString("registration_id");
        if (registrationId != null) {
            return registrationId;
        }
        String unregistered = bundle.getString("unregistered");
        if (unregistered != null) {
            return unregistered;
        }
        String error = bundle.getString("error");
        // RST gets its own message; any other non-null error text becomes the IOException message.
        if ("RST".equals(error)) {
            throw new IOException("INSTANCE_ID_RESET");
        }
        if (error != null) {
            throw new IOException(error);
        }
        // A bundle with none of the three keys is logged with a stack trace and then reported the
        // same way as a missing bundle.
        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    @Override
    public void invoke(Object obj) {
        // Kinds 7 to 12 call one PlayerListener method with the target or with data taken from it.
        // Kinds 14 and 15 update a PlaybackMetrics object. Any other kind, such as the 16 set by
        // the five-argument constructor, copies the LoadData dataType.
        switch (this.kind) {
            case 7:
                ((PlayerListener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                break;
            case 8:
                ((PlayerListener) obj).onAudioAttributesChanged((AudioAttributes) this.target);
                break;
            case 9:
                ((PlayerListener) obj).onCues((CueGroup) this.target);
                break;
            case 10:
                ((PlayerListener) obj).onMediaMetadataChanged(((PlayerHolder) this.target).player.mediaMetadata);
                break;
            case 11:
                ((PlayerListener) obj).onMetadata((Metadata) this.target);
                break;
            case 12:
                ((PlayerListener) obj).onCues((List) this.target);
                break;
            default:
                ((PlaybackMetrics) obj).dataType = ((LoadData) this.target).dataType;
                break;
            case 14:
                PlaybackMetrics metrics = (PlaybackMetrics) obj;
                DecoderCounters counters = (DecoderCounters) this.target;
                // Adds rather than assigns, so counts from several decoder reports accumulate. For
                // example, 3 frames already dropped plus 2 reported gives 5.
                metrics.droppedFrames += counters.droppedBuffers;
                metrics.skippedFrames += counters.skippedBuffers;
                break;
            case 15:
                ((PlaybackMetrics) obj).pendingTrack = (TrackInfo) this.target;
                break;
        }
    }

    private static Object recordTooOldEvents(SqliteEventStore store, Cursor cursor) {
        // Each row gives an event id in column 0 and a log source in column 1, and is recorded as
        // dropped for being too old. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            int eventId = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDropped(eventId, DropReason.MESSAGE_TOO_OLD, logSource);
        }
        return null;
    }
}
