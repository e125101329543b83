/*
 * Wraps a byte array, without copying it, with a read position starting at 0.
 */
package parsing;

public final class ParsableBytes {
    public final byte[] bytes;
    public int position;

    public ParsableBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
