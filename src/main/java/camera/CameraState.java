/*
 * A camera's state value and active flag, which onActive sets and onInactive clears.
 */
package camera;

public final class CameraState {
    public int state;
    public boolean active;

    public void onActive(boolean fromSession) {
        active = true;
    }

    public void onInactive(boolean fromSession) {
        active = false;
    }
}
