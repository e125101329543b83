/*
 * c_2 exposes a ClipData, two ints and a ContentInfo; e_2 sets URI, source and extras before build
 * gives an f_2 wrapping a c_2.
 */
package A0

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import androidx.core.widget.NestedScrollView

interface c_2 {
    fun a(): ClipData
    fun i(): Int
    fun e(): Int
    fun f(): ContentInfo
}

interface e_2 {
    fun g(uri: Uri?)
    fun j(source: Int)
    fun c(extras: Bundle?)
    fun build(): f_2
}

class f_2(@JvmField val a: c_2)

class z_2(@JvmField val a: NestedScrollView)
