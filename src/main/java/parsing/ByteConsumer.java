/*
 * Consumes bytes from a ParsableBytes at a time given in microseconds.
 */
package parsing;

public interface ByteConsumer {
    void consume(long timeUs, ParsableBytes data);
}
