// Stand-in for the Firebase core plug-in's reply to Dart carrying a value.
package io.flutter.plugins.firebase.core;

public interface GeneratedAndroidFirebaseCore$Result {
    void success(Object result);

    void error(Throwable error);
}
