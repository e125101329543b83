package A5

import io.flutter.plugin.common.MethodChannel

class e_2(@JvmField val d: f_2)

/** A print job: its plugin and its name. */
class f_2(@JvmField val b: g_2, @JvmField val g: String)

/**
 * The Flutter channel that carries the plugin's method calls.
 */
class g_2(@JvmField val o: MethodChannel)
