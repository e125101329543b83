/*
 * h_2 holds an O0.g_2; u_2.a is one shared RectF spanning (0, 0) to (1, 1).
 */
package M

import android.graphics.RectF

class h_2(@JvmField val a: O0.g_2)

object u_2 {
    @JvmField val a = RectF(0f, 0f, 1f, 1f)
}
