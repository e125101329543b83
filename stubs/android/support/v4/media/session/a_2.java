// Stand-in for the support library's logging helper: debug and warning lines through
// android.util.Log.
package android.support.v4.media.session;

import android.util.Log;

public final class a_2 {
    public static void g(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void h(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void S(String tag, String msg) {
        Log.w(tag, msg);
    }
}
