// Stand-in for Flutter's callback told whether a key event was handled.
package io.flutter.embedding.android;

public interface KeyboardManager$Responder$OnKeyEventHandledCallback {
    void onKeyEventHandled(boolean handled);
}
