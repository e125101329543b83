/*
 * Counts how many times fire has been called, starting at 0.
 */
package camera;

public final class Trigger {
    public int fired;

    public void fire() {
        fired++;
    }
}
