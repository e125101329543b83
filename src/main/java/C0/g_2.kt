/*
 * Builds one InputContentInfo from a content URI, its description and a link URI at construction.
 */
package C0

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class g_2(uri: Uri, description: ClipDescription, linkUri: Uri) {
    @JvmField val a = InputContentInfo(uri, description, linkUri)
}
