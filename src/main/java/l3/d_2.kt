/*
 * E takes a u5.e_2 and a c5.c_2 and returns any value.
 */
package l3

interface d_2 {
    fun E(collector: u5.e_2, continuation: c5.c_2): Any?
}
