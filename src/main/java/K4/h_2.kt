/*
 * Finds the first IncorrectJpegMetadataQuirk in a K.G0 list; n is null when the list holds none.
 */
package K4

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk

class h_2(camera: K.G0) {
    @JvmField val n = camera.g(IncorrectJpegMetadataQuirk::class.java)
}
