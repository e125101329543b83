/*
 * Wraps one object in `wrapped` and chooses its behaviour by the integer `kind` that each
 * constructor sets. Every method casts `wrapped` to the one type it expects, so a method only
 * works on an instance built by the matching constructor; otherwise it throws
 * `ClassCastException`. The code covers several unrelated jobs. It wraps content-info clips and
 * builders, and it updates a flow-held state with a compare-and-set retry loop. It turns camera
 * frames into JPEG packets and checks camera quirks. It also resolves a feature group by recursive
 * search, holds a Flutter event sink and forwards HTML errors over a method channel.
 */
package app.camera.wrapper

import A0.e_2
import A0.f_2
import A0.z_2

import A1.C_2
import A1.E_2
import A1.i_2

import E.g0_2
import E.n0_2
import E.o0_2
import E.v0_2
import E.y0_2

import F0.Q_2
import F0.T_2
import F0.b0_2
import F0.c0_2
import F0.h_2
import F0.s_2

import K.G0
import K.q0_2

import M.u_2

import O0.g_2

import X4.w_2

import android.content.ClipData
import android.content.ClipDescription
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Size
import android.view.ContentInfo

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.core.widget.NestedScrollView

import c5.j_2

import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodChannel

import j5.p_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import u5.d_2

import x.n_2

class CameraWrapper(@JvmField var wrapped: Any?, @JvmField val kind: Int)
    : A0.c_2, e_2, E_2, StreamHandler, O.c_2, d_2, H3.c_2, h_2 {

    /**
     * The feature level doubles as `kind`. Levels 8 and 9 store a quirk lookup, 17 stores an
     * ordered lens-facing set, 22 a counter and 24 a state flow. Level 27 leaves `wrapped` null,
     * and any other level gets an empty `HashSet`.
     */
    constructor(featureLevel: Int) : this(null, featureLevel) {
        when (featureLevel) {
            8 -> wrapped = A.c_2.a.g(SmallDisplaySizeQuirk::class.java)
            9 -> wrapped = A.c_2.a.g(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            17 -> wrapped = LinkedHashSet<q0_2>()
            22 -> wrapped = AtomicInteger(0)
            24 -> wrapped = u5.u_2(c0_2.b)
            27 -> {}
            else -> wrapped = HashSet<Any>()
        }
    }
    /**
     * Always uses kind 3, and picks the scroll helper by SDK level, with a separate path from
     * Android 15 up.
     */
    constructor(scrollView: NestedScrollView) : this(null, 3) {
        wrapped = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            z_2(scrollView)
        } else C2.h_2()
    }
    /**
     * Kind 12 stores the torch quirk, which `shouldUseTorchFor3a` reads. Kind 28 stores the holder
     * that `createJpeg` casts to. Any other kind stores the closed-not-called quirk.
     */
    constructor(quirks: G0, kind: Int) : this(null, kind) {
        wrapped =
            if (kind == 12) quirks.g(TorchFlashRequiredFor3aUpdateQuirk::class.java)
            else if (kind == 28) K4.h_2(quirks)
            else quirks.g(CaptureSessionOnClosedNotCalledQuirk::class.java)
    }
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(null, 14) {
        wrapped =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) C0.g_2(contentUri, description, linkUri)
            else A2.e_2(contentUri, description, linkUri, 1)
    }
    /**
     * Kind 2 makes `toString` print the wrapped clip; `build` creates its result through this
     * constructor.
     */
    constructor(clip: ContentInfo) : this(clip, 2)

    constructor(clip: ClipData, source: Int) : this(A.a_2.i(clip, source), 1)

    /**
     * Clearing the sink stops events from going to a listener that has cancelled; `onListen` sets
     * it again.
     */
    override fun onCancel(arguments: Any?)  { (wrapped as A4.c_2).t = null }

    /**
     * Only kinds 18 and 19 react to a failure, by closing their wrapped resource; other kinds
     * ignore it.
     */
    override fun onFailure(t: Throwable) {
        if (kind == 18) (wrapped as v0_2).close()
        else if (kind == 19) (wrapped as g0_2).close()
    }

    override fun onListen(arguments: Any?, events: EventSink?) {
        (wrapped as A4.c_2).t = events
    }

    /**
     * On success, kinds 18 and 19 do nothing, and every other kind must wrap a runnable, which is
     * run here.
     */
    override fun onSuccess(unit: Any?) {
        when (kind) {
            18, 19 -> {}
            else -> (wrapped as U.i_2).run()
        }
    }

    /**
     * `g`, `j` and `c` need a wrapped builder, while `a`, `i`, `e` and `f` need a built
     * `ContentInfo`.
     */
    override fun g(uri: Uri?) { A.a_2.s(wrapped as ContentInfo.Builder, uri) }
    override fun a(): ClipData = (wrapped as ContentInfo).clip
    override fun j(source: Int) { A.a_2.r(wrapped as ContentInfo.Builder, source) }
    override fun i(): Int = (wrapped as ContentInfo).source
    override fun c(extras: Bundle?) { A.a_2.t(wrapped as ContentInfo.Builder, extras) }
    override fun e(): Int = (wrapped as ContentInfo).flags
    /**
     * The built clip is wrapped again as a kind-2 instance, so its getters work and it prints its
     * contents.
     */
    override fun build(): f_2 = f_2(CameraWrapper((wrapped as ContentInfo.Builder).build()))
    override fun f(): ContentInfo = wrapped as ContentInfo
    override fun m(): Any? = (wrapped as G2.a_2).m

    /**
     * A suspended marker is passed back unchanged so the caller suspends too; any finished result
     * becomes `Unit`.
     */
    override fun E(collector: u5.e_2, continuation: c5.c_2): Any? {
        val result = (wrapped as l3.d_2).E(s_2(collector, 0), continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    override fun b(data: p_2, frame: j_2): Any? =
        (wrapped as h_2).b(K0.c_2(data, null), frame)
    override fun getData(): d_2 = (wrapped as h_2).data

    override fun toString(): String = when (kind) {
        2 -> "ContentInfoCompat{" + wrapped + "}"
        else -> super.toString()
    }

    fun getState(): b0_2? {
        val flow = wrapped as u5.u_2
        val nullSymbol: B.b_2 = v5.k_2.a
        val value = u5.u_2.q.get(flow)
        // A marker object is stored in place of null.
        return (if (value === nullSymbol) null else value) as b0_2?
    }

    /**
     * The check passes only when `lensFacing` is not -1; each accepted value is appended to the
     * insertion-ordered set.
     */
    fun setLensFacing(lensFacing: Int) {
        z0.e_2.h("The specified lens facing is invalid.", lensFacing != -1)
        (wrapped as LinkedHashSet<q0_2>).add(q0_2(lensFacing))
    }

    /**
     * The pending value is taken and cleared together under the lock. For example, with a pending
     * value of 2 and `I()` also returning 2, nothing more happens, but the pending slot is still
     * emptied.
     */
    fun applyPendingValue() {
        val holder = wrapped as n0_2
        synchronized(holder.r) {
            val pendingValue = holder.r.getAndSet(null) as Int?

            if (pendingValue != null && pendingValue != holder.I()) {
                holder.L()
            }
        }
    }

    private fun handleError(e: Throwable) {}

    fun updateState(newState: b0_2) {
        var flow: u5.u_2
        var expected: Any?
        var update: Any?
        // Retry until the compare-and-set of the stored state succeeds.
        do {
            flow = wrapped as u5.u_2
            update = v5.k_2.a
            expected = u5.u_2.q.get(flow)
            if (expected === update) {
                expected = null
            }
            var currentState = expected as b0_2?
            if (currentState is T_2 || currentState == c0_2.b) {
                currentState = newState
            } else if (currentState is F0.c_2) {
                if (newState.a > currentState.a) currentState = newState
            } else if (currentState !is Q_2) {
                throw H3.p_2()
            }
            // The stored form of null is the marker, so the comparison must expect the marker to
            // match what is actually held.
            if (expected == null) {
                expected = update
            }
            if (currentState != null) {
                update = currentState
            }
        } while (!flow.b(expected, update))
    }

    /**
     * The timestamp is taken at call time, before posting, so the dispatched runnable gets the
     * moment of the event and not when it runs. The flag is set even when there is no handler.
     */
    override fun d() {
        val state = wrapped as i_2
        val surface = state.b1
        if (surface != null) {
            val dispatcher = state.Q0
            val handler = dispatcher.a
            if (handler != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                handler.post(C_2(dispatcher, surface, elapsedRealtime))
            }
            state.e1_3 = true
        }
    }

    /**
     * `J0(0, 1)` is called only while a surface is set.
     */
    override fun h() {
        val state = wrapped as i_2
        if (state.b1 != null) state.J0(0, 1)
    }

    /**
     * Both converters read the image proxy, so it is closed only after conversion. It is closed
     * once on success and once before an exception is rethrown, so a failed frame does not stay
     * open.
     */
    @Throws(Exception::class)
    fun processImage(input: Any?): Any {
        val packet = input as J.b_2
        val image = packet.a
        val result: U.b_2
        // YUV_420_888 is encoded, JPEG and JPEG_R are copied. Any other format throws.
        try {
            val format = image.c
            result = if (format == ImageFormat.YUV_420_888) {
                convertYuvToJpeg(packet)
            } else if (format == ImageFormat.JPEG || format == ImageFormat.JPEG_R) {
                createJpeg(packet, format)
            } else {
                throw IllegalArgumentException("Unexpected format: $format")
            }
        } catch (e: Throwable) {
            (image.a as v0_2).close()
            throw e
        }
        (image.a as v0_2).close()
        return result
    }

    fun createJpeg(image: J.b_2, outputFormat: Int): U.b_2 {
        val input = image.a
        val proxy = input.a as v0_2
        val quirk = (wrapped as K4.h_2).n as IncorrectJpegMetadataQuirk?
        var jpegBuffer: ByteArray

        // With the metadata quirk present, the bytes are searched for real JPEG data instead of
        // being copied as they are.
        if (quirk != null) {
            val buffer = proxy.c()[0].buffer
            val capacity = buffer.capacity()
            jpegBuffer = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(jpegBuffer)

            var jpegStart = 0
            var searchIndex = 2
            var markerIndex = 2
            while (true) {
                // Segments are walked from index 2, just after the start-of-image bytes. For
                // example, FF E1 00 10 at index 2 gives a length of 16, so the next marker is
                // checked at 2 + 16 + 2 = 20. Reaching the start-of-scan marker keeps `jpegStart`
                // at 0.
                if (markerIndex + 4 <= capacity && jpegBuffer[markerIndex] == 0xFF.toByte()) {
                    if (jpegBuffer[markerIndex + 1] != 0xDA.toByte()) {
                        // Skip this segment using its two-byte length field.
                        markerIndex += (((jpegBuffer[markerIndex + 2].toInt() and 0xff) shl 8) or
                            (jpegBuffer[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // No start-of-scan marker reached: look for a later start-of-image marker.
                    while (true) {
                        val next = searchIndex + 1
                        if (next >= capacity) {
                            jpegStart = -1
                            break
                        }
                        if (jpegBuffer[searchIndex] == 0xFF.toByte() && jpegBuffer[next] == 0xD8.toByte()) {
                            jpegStart = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // If no later start-of-image marker is found, the whole copied buffer is kept.
                    if (jpegStart == -1) {
                        break
                    }
                }
                // The copy runs from the found start to the buffer limit, which drops any bytes
                // before it.
                jpegBuffer = Arrays.copyOfRange(jpegBuffer, jpegStart, buffer.limit())
                break
            }
        } else {
            val buffer = proxy.c()[0].buffer
            jpegBuffer = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(jpegBuffer)
        }

        // The encoded bytes are returned with the input's remaining fields, and a null `input.b`
        // throws here.
        return U.b_2(
            jpegBuffer,
            Objects.requireNonNull(input.b),
            outputFormat,
            input.d,
            input.e,
            input.f,
            input.g,
            input.h
        )
    }

    fun shouldUseTorchFor3a(): Boolean {
        val quirk = wrapped as TorchFlashRequiredFor3aUpdateQuirk?
        var result = false
        // The result is true only when the quirk is present and either the SDK is below 28 or
        // the camera has no external flash AE mode.
        if (quirk != null) {
            val isModeSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                n_2.v(quirk.a, CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) ==
                CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH
            if (!isModeSupported) {
                result = true
            }
        }
        android.support.v4.media.session.a_2.g("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: $result")
        return result
    }

    /**
     * The search walks `preferredFeatures` by index and tries each feature included before
     * excluded, so earlier features get priority. For [A, B] the order tried is {A, B}, {A}, {B},
     * {}, and the first supported set wins. In the worst case 2^n sets are checked.
     */
    fun resolveFeatureGroup(y0: y0_2, preferredFeatures: ArrayList<F.b_2>, i: Int,
                            supportedFeatureGroup: List<F.b_2>): I.e_2 {
        if (i >= preferredFeatures.size) {
            // The required features come first in the ordered set, and duplicates between the two
            // lists are merged.
            val originalRequiredFeatures = y0.r as Set<F.b_2>
            val requiredFeatures = LinkedHashSet<F.b_2>(
                w_2.H(originalRequiredFeatures.size + supportedFeatureGroup.size))
            requiredFeatures.addAll(originalRequiredFeatures)
            requiredFeatures.addAll(supportedFeatureGroup)
            android.support.v4.media.session.a_2.g(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $requiredFeatures, " + "useCases = ${y0.p}"
            )

            val featureSettings = G.c_2(requiredFeatures)

            val camera = this.wrapped as K.E_2

            // Any single unsupported feature, or a rejected combination of settings below, gives
            // the `I.b_2.a` result, which makes the caller try the next set.
            for (feature in requiredFeatures) {
                if (!feature.b(y0, camera)) {
                    android.support.v4.media.session.a_2.g("CameraInfoInternal", "$feature is not supported.")
                    return I.b_2.a
                }
            }
            try {
                G3.b_2.I(camera, y0, featureSettings)
            } catch (e: IllegalArgumentException) {
                android.support.v4.media.session.a_2.h("CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return I.b_2.a
            } catch (e: P.e_2) {
                android.support.v4.media.session.a_2.h("CameraInfoInternal",
                    "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                return I.b_2.a
            }

            return I.a_2(G.c_2(requiredFeatures))
        }
        // Try with the feature at this position first, then without it.
        val result = resolveFeatureGroup(y0, preferredFeatures, i + 1,
            supportedFeatureGroup + preferredFeatures[i])
        if (result is I.a_2) {
            return result
        }
        return resolveFeatureGroup(y0, preferredFeatures, i + 1, supportedFeatureGroup)
    }

    /**
     * Sends the message and the job's `g` value to the Flutter side under the keys "error" and
     * "job".
     */
    fun reportHtmlError(errorMessage: String?) {
        val job = (wrapped as A5.e_2).d
        val plugin = job.b
        val args = HashMap<String, Any?>()
        args["error"] = errorMessage
        args["job"] = job.g
        (plugin.o as MethodChannel).invokeMethod("onHtmlError", args)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: CameraWrapper? = null

        @JvmStatic
        @Throws(o0_2::class)
        fun convertYuvToJpeg(packet: J.b_2): U.b_2 {
            val image = packet.a
            val proxy = image.a as v0_2
            val cropRect = image.e
            val jpegBytes: ByteArray
            try {
                jpegBytes = G3.b_2.K(proxy, cropRect, packet.b, image.f)
            } catch (e: T.a_2) {
                throw o0_2("Failed to encode the image to JPEG.", e)
            }
            val exif: M.h_2
            try {
                val stream = ByteArrayInputStream(jpegBytes)
                exif = M.h_2(g_2(stream))
            } catch (e: IOException) {
                throw o0_2("Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The output covers only the crop. For example, a crop of (100, 50, 740, 530) gives a
            // 640×480 size, a rect at the origin, and a transform shifted by (-100, -50).
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val sensorToBuffer = image.g
            val normalizedRect: RectF = u_2.a
            val matrix = Matrix(sensorToBuffer)
            // Shift the transform so the crop rect's corner becomes the origin.
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            return U.b_2(jpegBytes, exif, ImageFormat.JPEG, size, rect, image.f, matrix, image.h)
        }
    }
}
