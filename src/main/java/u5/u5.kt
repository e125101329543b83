/*
 * u_2 holds a volatile a that b swaps by compare-and-set through the shared updater q, returning
 * true only if a still held expect, compared by reference; d_2 and e_2 declare E and b, each
 * taking a c5.c_2.
 */
package u5

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

interface d_2 {
    fun E(collector: e_2, continuation: c5.c_2): Any?
}

interface e_2 {
    fun b(value: Any?, continuation: c5.c_2): Any?
}

class u_2(@Volatile @JvmField var a: Any?) {
    fun b(expect: Any?, update: Any?) = q.compareAndSet(this, expect, update)

    companion object {
        @JvmField
        val q: AtomicReferenceFieldUpdater<u_2, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(u_2::class.java, Any::class.java, "a")
    }
}
