// Stand-in for the Flutter Firebase plug-in registry: registered plug-ins' constants by channel.
package io.flutter.plugins.firebase.core;

import java.util.LinkedHashMap;
import java.util.Map;

import tasks.TaskSource;

public final class FlutterFirebasePluginRegistry {
    public static final Map<String, Map<String, Object>> plugins = new LinkedHashMap<>();

    public static void a(TaskSource source) {
        source.setResult(new LinkedHashMap<>(plugins));
    }
}
