/*
 * Holds the TrackOutput array it was given, without copying it.
 */
package captions;

import extractor.TrackOutput;

public final class SeiReader {
    public final TrackOutput[] outputs;

    public SeiReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
