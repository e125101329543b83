/*
 * Holds two URIs, a ClipDescription and an int, all fixed at construction.
 */
package A2

import android.content.ClipDescription
import android.net.Uri

class e_2(@JvmField val a: Uri, @JvmField val b: ClipDescription, @JvmField val c: Uri, @JvmField val d: Int)
