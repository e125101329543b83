/*
 * A two-argument function interface; K0.c_2 forwards calls to one.
 */
package j5

interface p_2 {
    fun invoke(a: Any?, b: Any?): Any?
}
