/*
 * Reads Exif metadata from a stream once, at construction, into a.
 */
package O0

import android.media.ExifInterface
import java.io.InputStream

class g_2(stream: InputStream) {
    @JvmField val a = ExifInterface(stream)
}
