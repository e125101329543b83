// Stand-in for the Firebase core plug-in: reports a finished task's outcome to Dart.
package io.flutter.plugins.firebase.core;

import tasks.CompletableTask;
import tasks.Task;

public final class FlutterFirebaseCorePlugin {
    public static void o(GeneratedAndroidFirebaseCore.Result result, Task task) {
        CompletableTask t = (CompletableTask) task;
        if (t.exception != null) {
            result.error(t.exception);
        } else {
            result.success(t.result);
        }
    }

    public static void h(GeneratedAndroidFirebaseCore.VoidResult result, Task task) {
        CompletableTask t = (CompletableTask) task;
        if (t.exception != null) {
            result.error(t.exception);
        } else {
            result.success();
        }
    }
}
