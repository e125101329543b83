package K

/** A quirk set. */
class G0 : ArrayList<Any>() {
    /**
     * Returns the first quirk of that type, or null if there is none. When several match, list
     * order decides.
     */
    fun g(c: Class<*>) = firstOrNull { c.isInstance(it) }
}

data class q0_2(@JvmField val a: Int)

/** Camera info: whether the camera runs these features together. */
interface E_2 {
    fun a(features: Set<F.b_2>): Boolean
}
