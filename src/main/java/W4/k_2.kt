package W4

object k_2 {
    @JvmField val a = Unit
}
