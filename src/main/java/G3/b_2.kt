/*
 * Turns a cropped region of three 8-bit planes into JPEG bytes by converting each pixel to RGB in
 * an ARGB bitmap, and checks a feature set against a camera.
 */
package G3

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import java.io.ByteArrayOutputStream

object b_2 {
    /** Encodes the crop of a YUV_420_888 image as JPEG. */
    fun K(image: E.v0_2, crop: Rect, quality: Int, rotation: Int): ByteArray {
        val (y, u, v) = image.c()
        val pixels = IntArray(crop.width() * crop.height())
        var i = 0
        // Chroma is read at half the row and column, so luma pixel (3, 5) uses chroma sample (1,
        // 2).
        for (r in crop.top until crop.bottom) for (c in crop.left until crop.right) {
            val l = at(y, r, c).toFloat()
            val cb = at(u, r / 2, c / 2) - 128
            val cr = at(v, r / 2, c / 2) - 128
            pixels[i++] = Color.rgb(ch(l + 1.402f * cr), ch(l - 0.344f * cb - 0.714f * cr), ch(l + 1.772f * cb))
        }
        val out = ByteArrayOutputStream()
        val bitmap = Bitmap.createBitmap(pixels, crop.width(), crop.height(), Bitmap.Config.ARGB_8888)
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) throw T.a_2("JPEG encoding failed")
        return out.toByteArray()
    }

    /**
     * Absolute read at row times row stride plus column times pixel stride, leaving the buffer
     * position unchanged; masking maps byte -128 to 128.
     */
    private fun at(p: E.u0_2, r: Int, c: Int) = p.buffer.get(r * p.r + c * p.s).toInt() and 255

    /**
     * Truncates toward zero, then clamps: 260.7 gives 255 and -3.2 gives 0.
     */
    private fun ch(x: Float) = x.toInt().coerceIn(0, 255)

    /** Throws when the camera can't run the features together. */
    fun I(camera: K.E_2, y0: E.y0_2, settings: G.c_2) =
        require(camera.a(settings.a)) { "Unsupported feature combination: ${settings.a}" }
}
