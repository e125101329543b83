// Stand-in for the Firebase core plug-in's reply to Dart without a value.
package io.flutter.plugins.firebase.core;

public interface GeneratedAndroidFirebaseCore$VoidResult {
    void success();

    void error(Throwable error);
}
