package E

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference

open class g0_2 {
    @JvmField var a = false
    /**
     * Closing is one-way. Nothing here sets a back to false.
     */
    fun close() { a = true }
}

/** Holds a pending value; L() applies the current value I(). */
class n0_2(@JvmField var a: Int) {
    /**
     * r is read and written only through the AtomicReference, never by L().
     */
    @JvmField val r = AtomicReference<Int?>()
    @JvmField var b: Int? = null
    fun I() = a
    /**
     * Copies the current a into b at the moment of the call.
     */
    fun L() { b = I() }
}

class o0_2(message: String, cause: Throwable) : Exception(message, cause)

/** An image plane: its bytes, row stride and pixel stride. */
class u0_2(@JvmField val buffer: ByteBuffer, @JvmField val r: Int, @JvmField val s: Int)

/**
 * Planes keep the order they are passed in. b_2.K reads them as Y, U, V.
 */
class v0_2(private vararg val p: u0_2) : g0_2() {
    fun c() = p
}

class y0_2(@JvmField val r: Set<F.b_2>, @JvmField val p: List<Any?>)
