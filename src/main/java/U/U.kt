/*
 * b_2 fixes a payload, an optional M.h_2, two ints, a Size, a crop Rect, a Matrix and an optional
 * extra; i_2 declares run.
 */
package U

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size

class b_2(
    @JvmField val a: Any, @JvmField val b: M.h_2?, @JvmField val c: Int, @JvmField val d: Size,
    @JvmField val e: Rect, @JvmField val f: Int, @JvmField val g: Matrix, @JvmField val h: Any?
)

interface i_2 {
    fun run()
}
