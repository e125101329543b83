/*
 * Pairs a cancelled flag with a CameraSession of its own.
 */
package camera;

public final class StateCheck {
    public boolean cancelled;
    public final CameraSession session = new CameraSession();
}
