package X4

object w_2 {
    /** A hash capacity that holds n entries without rehashing. */
    fun H(n: Int) = (n / 0.75f).toInt() + 1
}
