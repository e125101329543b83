// Stand-in for the Flutter engine's EventChannel: its sink and stream handler interfaces.
package io.flutter.plugin.common

class EventChannel {
    /**
     * Flutter's EventSink declares success, error and endOfStream; this one declares none.
     */
    interface EventSink

    interface StreamHandler {
        fun onListen(arguments: Any?, events: EventSink?)
        fun onCancel(arguments: Any?)
    }
}
