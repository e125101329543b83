// Stand-in for the Firebase core plug-in's generated Dart interface: its replies with and without
// a value.
package io.flutter.plugins.firebase.core;

public final class GeneratedAndroidFirebaseCore {
    public interface Result {
        void success(Object result);

        void error(Throwable error);
    }

    public interface VoidResult {
        void success();

        void error(Throwable error);
    }
}
