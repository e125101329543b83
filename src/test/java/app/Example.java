/*
 * Runs four library paths under Robolectric and prints each result: clipboard text into content
 * info, a cropped grey image with 90 through CameraWrapper.processImage, an in-memory event store
 * with one waiting event through a TaskRunnable, then the scheduler, and a completed task holding
 * a reply bundle through CallbackAdapter.then.
 */
package app;

import android.content.ClipData;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Size;
import android.view.ContentInfo;

import app.camera.wrapper.CameraWrapper;
import app.task.CallbackAdapter;
import app.task.TaskRunnable;
import app.task.WorkContext;
import app.task.WorkScheduler;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.SqliteEventStore;

import tasks.CompletableTask;

/**
 * A caller of the library, run under Robolectric: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        CameraWrapper builder = new CameraWrapper(ClipData.newPlainText("note", "hello"), ContentInfo.SOURCE_CLIPBOARD);
        builder.j(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        System.out.println("content info: " + builder.build().a);

        // A 4x4 grey YUV_420_888 image, cropped to 2x2 and encoded at quality 90.
        E.u0_2 chroma = new E.u0_2(ByteBuffer.wrap(new byte[] {-128, -128, -128, -128}), 2, 1);
        byte[] luma = new byte[16];
        java.util.Arrays.fill(luma, (byte) 120);
        // The same chroma plane serves as both second and third plane; under the conversion in
        // G3.b_2.K, -128 masks to 128 for a chroma offset of 0, so each pixel would be grey 120.
        E.v0_2 image = new E.v0_2(new E.u0_2(ByteBuffer.wrap(luma), 4, 1), chroma, chroma);
        // Crop Rect(1, 1, 3, 3) spans rows and columns 1 to 2, a 2x2 area inside the 4x4 size,
        // whose chroma reads fall on indices 0 to 3.
        U.b_2 packet = new U.b_2(image, null, 35, new Size(4, 4), new Rect(1, 1, 3, 3), 0, new Matrix(), null);
        U.b_2 jpeg = (U.b_2) new CameraWrapper(new K.G0(), 28).processImage(new J.b_2(packet, 90));
        System.out.println("jpeg: " + ((byte[]) jpeg.a).length + " bytes, " + jpeg.d);

        // A null name gives SQLiteOpenHelper an in-memory database that lasts while this helper is
        // open.
        SqliteEventStore store = new SqliteEventStore(RuntimeEnvironment.getApplication(), null);
        store.getWritableDatabase().execSQL("INSERT INTO transport_contexts (backend_name) VALUES (?), (?)", new Object[] {"cct", "idle"});
        // On the empty table the two contexts get _id 1 and 2; the event points at 1, so only cct
        // has an event waiting, which is what the join in StoreQuery returns.
        store.getWritableDatabase().execSQL("INSERT INTO events (context_id) VALUES (?)", new Object[] {1});
        WorkScheduler scheduler = new WorkScheduler();
        // Runnable::run runs each submitted task at once on the calling thread, so the scheduler
        // is filled before the next line prints it.
        new TaskRunnable(new WorkContext(Runnable::run, store, scheduler, store), 0).run();
        System.out.println("scheduled: " + scheduler.scheduled);

        Bundle reply = new Bundle();
        reply.putString("registration_id", "token-42");
        CompletableTask task = new CompletableTask();
        task.complete = true;
        // The task is already complete with the bundle as its result before the adapter receives
        // it, so nothing has to wait.
        task.result = reply;
        System.out.println("token: " + new CallbackAdapter(null, 0).then(task));
    }
}
