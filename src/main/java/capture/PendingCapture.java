/*
 * complete marks the capture done; calling it again leaves it done.
 */
package capture;

public final class PendingCapture {
    public boolean completed;

    public void complete() {
        completed = true;
    }
}
