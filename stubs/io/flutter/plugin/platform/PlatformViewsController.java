// Stand-in for the Flutter engine's platform views controller: c hands it to the engine, which the
// caller supplies.
package io.flutter.plugin.platform;

public final class PlatformViewsController {
    public Runnable engine;

    public static void c(PlatformViewsController controller) {
        controller.engine.run();
    }
}
