/*
 * Resolves a main-thread Handler and reflective handles to Activity fields and ActivityThread
 * methods once, at class initialization, and opens each handle with setAccessible; the handles
 * then stay fixed.
 */
package recreate;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

// The hidden platform members that recreating an activity before API 28 needs; null where absent.
public final class ActivityRecreator {
    /**
     * Bound to the main looper, so runnables posted to it run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = find("mToken");
    public static final Field activityThreadField = find("mMainThread");
    /**
     * performStopActivity is looked up twice, with three and with two parameters; each handle is
     * null when no method has that exact signature.
     */
    public static final Method performStopMethod = find("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method legacyPerformStopMethod = find("performStopActivity", IBinder.class, boolean.class);
    public static final Method relaunchActivityMethod = find("requestRelaunchActivity",
            IBinder.class, List.class, List.class, int.class, boolean.class, Configuration.class, Configuration.class,
            boolean.class, boolean.class);

    /**
     * No parameter types means a field of Activity; any types mean a method of ActivityThread, so
     * a parameterless method can't be found this way.
     */
    private static <T extends AccessibleObject> T find(String name, Class<?>... types) {
        try {
            AccessibleObject member = types.length == 0 ? Activity.class.getDeclaredField(name)
                    : Class.forName("android.app.ActivityThread").getDeclaredMethod(name, types);
            member.setAccessible(true);
            return (T) member;
        } catch (Throwable e) {
            return null;
        }
    }
}
