/*
 * Owns one Trigger, created with the controller.
 */
package camera;

public final class CameraController {
    public final Trigger trigger = new Trigger();
}
