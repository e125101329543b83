// Stand-in for Flutter's keyboard manager: the callback its responders tell whether a key event
// was handled.
package io.flutter.embedding.android;

public final class KeyboardManager {
    /**
     * Flutter's Responder declares handleEvent; this one declares no methods.
     */
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean handled);
        }
    }
}
