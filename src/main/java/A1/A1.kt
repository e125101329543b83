package A1

import android.os.Handler
import android.view.Surface

/** Hands a rendered surface and its time to the dispatcher's listener. */
class C_2(private val a: D_2, private val b: Surface, private val c: Long) : Runnable {
    /**
     * Passes the surface and time on unchanged. The listener is fixed for the dispatcher's life.
     */
    override fun run() = a.b.a(b, c)
}

/** Video frame dispatcher: its handler, or null, and its listener. */
class D_2(@JvmField val a: Handler?, @JvmField val b: F_2)

interface F_2 {
    fun a(surface: Surface, time: Long)
}

interface E_2 {
    fun d()
    fun h()
}

/**
 * b1 may be replaced or cleared. Q0 stays fixed.
 */
class i_2(@JvmField var b1: Surface?, @JvmField val Q0: D_2) {
    @JvmField var e1_3 = false
    @JvmField var f1 = 0
    @JvmField var g1 = 0

    /** Counts skipped and dropped frames. */
    fun J0(skipped: Int, dropped: Int) {
        // Totals only grow here. Nothing in this class resets them.
        f1 += skipped
        g1 += dropped
    }
}
