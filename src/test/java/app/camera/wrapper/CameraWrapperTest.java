/*
 * Robolectric tests for CameraWrapper, which each test builds from one object and an int and then
 * drives through a single call. The calls covered are content-info building, quirk lookup, a
 * numbered state store, stream and future callbacks, flow collection, posted frame notices,
 * image-to-JPEG processing, feature-group resolution and a method-channel error report. Each test
 * checks either the return value or the state left on the object it passed in. The static list
 * A.c_2.a that quirksAndFeatureLevels adds to is the only state that outlives a test.
 */
package app.camera.wrapper;

import static org.junit.Assert.*;

import android.content.*;
import android.graphics.*;
import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.*;
import android.util.Size;
import android.view.*;
import androidx.camera.camera2.internal.compat.quirk.*;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.core.widget.NestedScrollView;
import io.flutter.plugin.common.*;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraWrapperTest {
    /**
     * An empty anonymous c5.c_2, passed as the last argument of E. The test gives it no behaviour,
     * so the results checked depend only on the wrapped l3.d_2.
     */
    private final c5.c_2 cont = new c5.c_2() {};

    @Test
    public void contentInfo() {
        var clip = ClipData.newPlainText("l", "text");
        var uri = Uri.parse("content://a/1");
        // Clip and source go in through the constructor, then g, j and c add the link URI, the
        // flags and the extras before build.
        var b = new CameraWrapper(clip, ContentInfo.SOURCE_APP);
        b.g(uri);
        b.j(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT);
        b.c(Bundle.EMPTY);
        // build() returns an object whose field a is itself a CameraWrapper, read back through
        // a(), i(), e() and f().
        var info = (CameraWrapper) b.build().a;
        assertSame(clip, info.a());
        assertEquals(ContentInfo.SOURCE_APP, info.i());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, info.e());
        assertEquals(uri, info.f().getLinkUri());
        // The prefix shows that the compat toString wraps the text of the platform ContentInfo
        // returned by f().
        assertTrue(info.toString().startsWith("ContentInfoCompat{ContentInfo{"));

        var link = Uri.parse("https://a");
        var desc = new ClipDescription("d", new String[0]);
        // Given a content URI, a description and a link, the wrapped C0.g_2 holds in a an object
        // that returns the three in that order, as the list comparison checks.
        var input = ((C0.g_2) new CameraWrapper(uri, desc, link).wrapped).a;
        assertEquals(List.of(uri, desc, link), List.of(input.getContentUri(), input.getDescription(), input.getLinkUri()));
        var view = new NestedScrollView(RuntimeEnvironment.getApplication());
        // A single view gives an A0.z_2 that keeps the very same view instance.
        assertSame(view, ((A0.z_2) new CameraWrapper(view).wrapped).a);
    }

    /**
     * Builds characteristics through Robolectric's shadow with only CONTROL_AE_AVAILABLE_MODES
     * set, so the quirk sees no other keys.
     */
    private TorchFlashRequiredFor3aUpdateQuirk torch(int... aeModes) {
        var c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(c)).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, aeModes);
        return new TorchFlashRequiredFor3aUpdateQuirk(c);
    }

    @Test
    public void quirksAndFeatureLevels() {
        var small = new SmallDisplaySizeQuirk();
        // A.c_2.a is static, so small stays in it for later tests in the same JVM. Kind 8 returns
        // it and kind 9 returns null.
        A.c_2.a.add(small);
        assertSame(small, new CameraWrapper(8).wrapped);
        assertNull(new CameraWrapper(9).wrapped);
        var quirks = new K.G0();
        // An empty quirk list makes kind 12 answer false.
        assertFalse(new CameraWrapper(quirks, 12).shouldUseTorchFor3a());
        var closed = new CaptureSessionOnClosedNotCalledQuirk();
        quirks.add(closed);
        // Index 0 holds closed and index 1 holds a torch quirk with AE modes 0, 1 and 5. Kind 3
        // picks out closed, while kind 12 still answers false.
        quirks.add(torch(0, 1, 5));
        assertSame(closed, new CameraWrapper(quirks, 3).wrapped);
        assertFalse(new CameraWrapper(quirks, 12).shouldUseTorchFor3a());
        // Replacing index 1 with modes 0 and 1 alone turns the answer true, so the entry 5 is what
        // kept it false.
        quirks.set(1, torch(0, 1));
        assertTrue(new CameraWrapper(quirks, 12).shouldUseTorchFor3a());

        var lens = new CameraWrapper(17);
        // Facing 1 leaves wrapped as a one-element set holding K.q0_2(1). A negative facing is
        // rejected with IllegalArgumentException.
        lens.setLensFacing(1);
        assertEquals(Set.of(new K.q0_2(1)), lens.wrapped);
        assertThrows(IllegalArgumentException.class, () -> lens.setLensFacing(-1));
    }

    @Test
    public void stateStore() {
        var w = new CameraWrapper(24);
        // A fresh kind 24 wrapper starts at F0.c0_2.b.
        assertSame(F0.c0_2.b, w.getState());
        var small = new F0.c_2(1);
        w.updateState(small);
        // T_2(0) does not replace the stored c_2(1), but T_2(2) later does.
        w.updateState(new F0.T_2(0));
        assertSame(small, w.getState());
        var t = new F0.T_2(2);
        w.updateState(t);
        assertSame(t, w.getState());
        var q = new F0.Q_2(0);
        // Once Q_2(0) is stored, even T_2(2), accepted before, no longer replaces it.
        w.updateState(q);
        w.updateState(t);
        assertSame(q, w.getState());
        ((u5.u_2) w.wrapped).a = v5.k_2.a;
        // Setting the wrapped u5.u_2's a to v5.k_2.a makes getState return null and makes
        // updateState throw H3.p_2. Putting F0.b0_2(1) in that slot also makes updateState throw.
        assertNull(w.getState());
        assertThrows(H3.p_2.class, () -> w.updateState(t));
        ((u5.u_2) w.wrapped).a = new F0.b0_2(1);
        assertThrows(H3.p_2.class, () -> w.updateState(t));
    }

    @Test
    public void eventStreamAndFutureCallback() {
        var holder = new A4.c_2();
        var sink = new EventChannel.EventSink() {};
        var w = new CameraWrapper(holder, 0);
        // onListen stores the sink in holder.t, and onCancel sets it back to null.
        w.onListen(null, sink);
        assertSame(sink, holder.t);
        w.onCancel(null);
        assertNull(holder.t);

        int[] runs = {0};
        // onSuccess runs the U.i_2 exactly once, counted in runs.
        new CameraWrapper((U.i_2) () -> runs[0]++, 0).onSuccess(null);
        assertEquals(1, runs[0]);
        var image = new E.v0_2();
        var closable = new E.g0_2();
        // Kind 18 leaves image.a false on success and sets it on failure. Kind 19 sets closable.a
        // on failure.
        new CameraWrapper(image, 18).onSuccess(null);
        assertFalse(image.a);
        new CameraWrapper(image, 18).onFailure(new Exception());
        new CameraWrapper(closable, 19).onFailure(new Exception());
        assertTrue(image.a && closable.a);
    }

    @Test
    public void flowDataStoreAndM() {
        List<Object> seen = new ArrayList<>();
        Object[] back = {null};
        // The lambda passes "x" through c.b to the collector and returns whatever back holds, so
        // the test decides what the inner call hands back to E.
        var w = new CameraWrapper((l3.d_2) (c, k) -> { c.b("x", k); return back[0]; }, 0);
        // With null coming back, E returns Unit.INSTANCE. With COROUTINE_SUSPENDED it returns that
        // marker unchanged. The collector saw "x" both times.
        assertSame(kotlin.Unit.INSTANCE, w.E((v, c) -> seen.add(v), cont));
        back[0] = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        assertSame(back[0], w.E((v, c) -> seen.add(v), cont));
        assertEquals(List.of("x", "x"), seen);

        u5.d_2 data = (c, k) -> null;
        w = new CameraWrapper(new F0.h_2() {
            public Object b(j5.p_2 t, c5.j_2 f) { return t.invoke(2, f); }
            public u5.d_2 getData() { return data; }
        }, 0);
        // The inner b invokes the transform with 2, so a transform of v * 3 gives 6, which shows
        // w.b passes its transform straight through.
        assertEquals(6, w.b((v, f) -> (Integer) v * 3, new c5.j_2() {}));
        assertSame(data, w.getData());
        // m() returns the string the G2.a_2 was built with.
        assertEquals("m", new CameraWrapper(new G2.a_2("m"), 0).m());
    }

    @Test
    public void pendingValue() {
        var holder = new E.n0_2(3);
        var w = new CameraWrapper(holder, 0);
        // The holder is built with 3. With r set to 3, applyPendingValue leaves b null. With r at
        // 7, it stores 3 in b and clears r.
        holder.r.set(3);
        w.applyPendingValue();
        assertNull(holder.b);
        holder.r.set(7);
        w.applyPendingValue();
        assertEquals((Integer) 3, holder.b);
        assertNull(holder.r.get());
    }

    @Test
    public void videoFrames() {
        List<Object> got = new ArrayList<>();
        var surface = new Surface(new SurfaceTexture(0));
        // The listener records the surface and the time it is given. Its handler is on the main
        // looper, so the call is posted rather than run inline.
        var state = new A1.i_2(surface, new A1.D_2(new Handler(Looper.getMainLooper()), (s, t) -> got.add(List.of(s, t))));
        var w = new CameraWrapper(state, 0);
        var now = SystemClock.elapsedRealtime();
        // d sets state.e1_3 at once, but got stays empty until the main looper is idled.
        w.d();
        assertTrue(state.e1_3 && got.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's clock does not advance during idle(), so the time delivered equals the
        // elapsedRealtime read before d.
        assertEquals(List.of(List.of(surface, now)), got);
        // After h, state.g1 reads 1.
        w.h();
        assertEquals(1, state.g1);
    }

    /**
     * Wraps image in a 4x4 U.b_2 with an EXIF reader over an empty stream, the given format and
     * crop, and an identity Matrix. It runs this through kind 28's processImage and requires
     * image.a to be set before returning the output.
     */
    private U.b_2 process(K.G0 quirks, E.v0_2 image, int format, Rect crop) throws Exception {
        var exif = new M.h_2(new O0.g_2(new ByteArrayInputStream(new byte[0])));
        var in = new U.b_2(image, exif, format, new Size(4, 4), crop, 90, new Matrix(), null);
        var out = new CameraWrapper(quirks, 28).processImage(new J.b_2(in, 80));
        assertTrue(image.a);
        return (U.b_2) out;
    }

    private byte[] jpeg(K.G0 quirks, byte[] data) throws Exception {
        // 256 is ImageFormat.JPEG. The bytes sit in one plane and the processed bytes come back in
        // field a.
        return (byte[]) process(quirks, new E.v0_2(new E.u0_2(ByteBuffer.wrap(data), 0, 1)), 256, new Rect()).a;
    }

    @Test
    public void createJpegTrimming() throws Exception {
        // Bytes -1, -40 are the JPEG start marker FF D8, here preceded by three stray bytes.
        byte[] lead = {1, 2, 3, -1, -40, 9};
        // Without IncorrectJpegMetadataQuirk the bytes pass through untouched.
        assertArrayEquals(lead, jpeg(new K.G0(), lead));
        var quirks = new K.G0();
        quirks.add(new IncorrectJpegMetadataQuirk());
        // With the quirk, everything before FF D8 is dropped, leaving -1, -40, 9. Input with no FF
        // D8 pair, such as 1, 2, -1, is kept whole.
        assertArrayEquals(new byte[] {-1, -40, 9}, jpeg(quirks, lead));
        assertArrayEquals(new byte[] {1, 2, -1}, jpeg(quirks, new byte[] {1, 2, -1}));
    }

    @Test
    public void yuvToJpegAndUnknownFormat() throws Exception {
        var y = new byte[16];
        // Each 4-byte luma row is 0 in columns 0 and 1 and 255 in columns 2 and 3.
        for (int i = 0; i < 16; i++) y[i] = (byte) (i % 4 < 2 ? 0 : 255);
        // Chroma bytes of -128, which is 128 unsigned, are neutral, so the image stays grey. The
        // same plane serves as both chroma planes.
        var uv = new E.u0_2(ByteBuffer.wrap(new byte[] {-128, -128, -128, -128}), 2, 1);
        var image = new E.v0_2(new E.u0_2(ByteBuffer.wrap(y), 4, 1), uv, uv);
        // 35 is ImageFormat.YUV_420_888. The crop Rect(2, 1, 4, 3) keeps columns 2 to 3 of rows 1
        // to 2, all at luma 255.
        var out = process(new K.G0(), image, 35, new Rect(2, 1, 4, 3));
        // The output is JPEG (256) at the crop's 2x2 size, with the crop moved to the origin. The
        // matrix shifts by the crop's left and top, giving -2 and -1.
        assertEquals(List.of(256, new Size(2, 2), new Rect(0, 0, 2, 2)), List.of(out.c, out.d, out.e));
        float[] m = new float[9];
        out.g.getValues(m);
        assertTrue(m[Matrix.MTRANS_X] == -2 && m[Matrix.MTRANS_Y] == -1);
        var decoded = ImageIO.read(new ByteArrayInputStream((byte[]) out.a));
        assertEquals(2, decoded.getWidth());
        // A blue byte above 200 in the first pixel shows the bright luma survived encoding.
        assertTrue((decoded.getRGB(0, 0) & 0xFF) > 200);

        // Format 1 with an empty image is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> process(new K.G0(), new E.v0_2(), 1, new Rect()));
    }

    @Test
    public void featureGroupPriority() {
        F.b_2 a = new F.b_2(), b = new F.b_2(), c = new F.b_2();
        // The K.E_2 accepts a set only if it lacks c and has fewer than two members.
        var w = new CameraWrapper((K.E_2) s -> !s.contains(c) && s.size() < 2, 0);
        E.y0_2 y0 = new E.y0_2(Set.of(), List.of("preview"));
        // Starting from an empty set, a is accepted. Adding b would make two members, so the I.a_2
        // result keeps only a.
        var r = (I.a_2) w.resolveFeatureGroup(y0, new ArrayList<>(List.of(a, b)), 0, List.of());
        assertEquals(Set.of(a), r.a.a);
        y0 = new E.y0_2(Set.of(c), List.of());
        // When y0 already holds c, no set built on it passes, and the result is the I.b_2.a
        // constant.
        assertSame(I.b_2.a, w.resolveFeatureGroup(y0, new ArrayList<>(List.of(a)), 0, List.of()));
    }

    @Test
    public void htmlError() {
        MethodChannel channel = new MethodChannel();
        // The A5 chain ends at channel, which records one onHtmlError call carrying a map of the
        // error text and the job1 tag.
        new CameraWrapper(new A5.e_2(new A5.f_2(new A5.g_2(channel), "job1")), 0).reportHtmlError("bad");
        assertEquals(List.of(new kotlin.Pair<>("onHtmlError", Map.of("error", "bad", "job", "job1"))), channel.calls);
    }
}
