/*
 * Holds an optional Flutter EventSink, null until one is assigned.
 */
package A4

import io.flutter.plugin.common.EventChannel.EventSink

class c_2 {
    @JvmField var t: EventSink? = null
}
