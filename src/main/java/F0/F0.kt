package F0

open class b0_2(@JvmField val a: Int)

object c0_2 {
    /**
     * A single shared instance holding 0.
     */
    @JvmField val b = b0_2(0)
}

class c_2(a: Int) : b0_2(a)

class T_2(a: Int) : b0_2(a)

class Q_2(a: Int) : b0_2(a)

/** Hands each value on to the collector. */
class s_2(@JvmField val a: u5.e_2, @JvmField val b: Int) : u5.e_2 {
    /**
     * Forwards each value and continuation to a without change.
     */
    override fun b(value: Any?, continuation: c5.c_2) = a.b(value, continuation)
}
