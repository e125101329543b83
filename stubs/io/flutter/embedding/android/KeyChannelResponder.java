// Stand-in for Flutter's key channel responder: answers the waiting key callback.
package io.flutter.embedding.android;

public final class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean handled) {
        callback.onKeyEventHandled(handled);
    }
}
