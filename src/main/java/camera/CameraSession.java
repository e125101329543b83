/*
 * isActive reads the session's own flag, which is separate from camera.active.
 */
package camera;

public final class CameraSession {
    public final CameraState camera = new CameraState();
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
