// Stand-in for androidx NestedScrollView: a plain FrameLayout.
package androidx.core.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * Unlike androidx, this has no scrolling of its own.
 */
class NestedScrollView(context: Context) : FrameLayout(context)
