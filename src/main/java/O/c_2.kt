/*
 * A callback pair: onSuccess receives a result value, onFailure the Throwable.
 */
package O

interface c_2 {
    fun onSuccess(unit: Any?)
    fun onFailure(t: Throwable)
}
