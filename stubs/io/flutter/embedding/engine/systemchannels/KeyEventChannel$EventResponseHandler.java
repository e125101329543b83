// Stand-in for Flutter's handler of the framework's answer to a key event.
package io.flutter.embedding.engine.systemchannels;

public interface KeyEventChannel$EventResponseHandler {
    void onFrameworkResponse(boolean handled);
}
