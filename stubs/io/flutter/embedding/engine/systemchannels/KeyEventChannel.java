// Stand-in for Flutter's key event channel: the handler of the framework's answer to a key event.
package io.flutter.embedding.engine.systemchannels;

public final class KeyEventChannel {
    public interface EventResponseHandler {
        void onFrameworkResponse(boolean handled);
    }
}
