/*
 * b returns camera.a for a one-element set holding just this instance.
 */
package F

class b_2 {
    fun b(y0: E.y0_2, camera: K.E_2) = camera.a(setOf(this))
}
