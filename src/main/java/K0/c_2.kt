/*
 * A j5.p_2 that forwards each invoke to the wrapped a, keeping b alongside.
 */
package K0

class c_2(@JvmField val a: j5.p_2, @JvmField val b: c5.c_2?) : j5.p_2 {
    override fun invoke(a: Any?, b: Any?) = this.a.invoke(a, b)
}
