package X4

object q_2 {
    fun <T> S(c: MutableCollection<in T>, i: Iterable<T>) = c.addAll(i)
}

object w_2 {
    /** A hash capacity that holds n entries without rehashing. */
    fun H(n: Int) = (n / 0.75f).toInt() + 1
}

object k_2 {
    fun <T> d0(list: Collection<T>, element: T) = list + element
}
