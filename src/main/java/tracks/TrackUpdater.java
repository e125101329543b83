/*
 * Counts update calls, starting from 0.
 */
package tracks;

public final class TrackUpdater {
    public int updates;

    public void update() {
        updates++;
    }
}
