/*
 * Lifecycle callbacks that watch one activity: the reference is dropped when that exact instance
 * is destroyed, and TokenTask writes token from outside; the other callbacks do nothing.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    public void onActivityDestroyed(Activity a) {
        // Compares by identity, so only the watched instance clears the reference; destroying
        // other activities leaves it set.
        if (a == activity) {
            activity = null;
        }
    }

    public void onActivityCreated(Activity a, Bundle b) {}
    public void onActivityStarted(Activity a) {}
    public void onActivityResumed(Activity a) {}
    public void onActivityPaused(Activity a) {}
    public void onActivityStopped(Activity a) {}
    public void onActivitySaveInstanceState(Activity a, Bundle b) {}
}
