/*
 * Receives one sample's bytes with its timestamp in microseconds.
 */
package extractor;

public interface TrackOutput {
    void sample(long timeUs, byte[] data);
}
