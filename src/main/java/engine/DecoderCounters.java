/*
 * Counts the buffers a decoder dropped and skipped.
 */
package engine;

public final class DecoderCounters {
    public int droppedBuffers;
    public int skippedBuffers;
}
