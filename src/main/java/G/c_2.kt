/*
 * Wraps a set of F.b_2 values, which G3.b_2.I checks against a camera.
 */
package G

class c_2(@JvmField val a: Set<F.b_2>)
