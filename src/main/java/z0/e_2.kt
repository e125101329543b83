/*
 * h throws IllegalArgumentException with message when condition is false.
 */
package z0

object e_2 {
    fun h(message: String, condition: Boolean) = require(condition) { message }
}
