/*
 * Codec flush and shutdown state under lock; onFlushCompleted raises flushCompleted and changes no
 * other field.
 */
package codec;

public final class CodecCallback {
    public final Object lock = new Object();
    public boolean shutDown;
    public long pendingFlushes;
    public IllegalStateException pendingError;
    public boolean flushCompleted;

    public void onFlushCompleted() {
        flushCompleted = true;
    }
}
