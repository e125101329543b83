// Stand-in for the Flutter engine's MethodChannel: keeps, in order, the calls the engine would send to Dart.
package io.flutter.plugin.common

class MethodChannel {
    @JvmField val calls = ArrayList<Pair<String, Any?>>()

    /**
     * Records the call, where Flutter's MethodChannel sends it to Dart.
     */
    fun invokeMethod(method: String, arguments: Any?) {
        calls.add(method to arguments)
    }
}
