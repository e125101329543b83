/*
 * a_2 wraps the platform ContentInfo.Builder: i starts a builder from clip data and a source, and
 * s, r and t set link URI, flags and extras on that builder in place; c_2.a is one shared K.G0.
 */
package A

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object a_2 {
    fun i(clip: ClipData, source: Int) = ContentInfo.Builder(clip, source)
    fun s(b: ContentInfo.Builder, uri: Uri?) { b.setLinkUri(uri) }
    fun r(b: ContentInfo.Builder, flags: Int) { b.setFlags(flags) }
    fun t(b: ContentInfo.Builder, extras: Bundle?) { b.setExtras(extras) }
}

/** The device's quirk set. */
object c_2 {
    @JvmField val a = K.G0()
}
