/*
 * a_2 and b_2 both extend e_2; a_2 carries a G.c_2, and the object b_2 exposes itself as a.
 */
package I

open class e_2

class a_2(@JvmField val a: G.c_2) : e_2()

object b_2 : e_2() {
    @JvmField val a: e_2 = this
}
