/*
 * Runnable that, when run, unregisters the given activity lifecycle callbacks from the
 * application, so posting it defers the removal to whichever thread runs it.
 */
package lifecycle;

import android.app.Application;

public final class ApplicationTask implements Runnable {
    public final Application application;
    public final Application.ActivityLifecycleCallbacks callbacks;

    public ApplicationTask(Application application, Application.ActivityLifecycleCallbacks callbacks, int kind) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
