/*
 * c_2 declares m, returning any value; p_2 is an IllegalStateException with no message.
 */
package H3

interface c_2 {
    fun m(): Any?
}

class p_2 : IllegalStateException()
