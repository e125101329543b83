/*
 * Holds one shared B.b_2 instance as a.
 */
package v5

object k_2 {
    @JvmField val a = B.b_2()
}
