/*
 * Mutable playback counters: data type, dropped and skipped frames, and a pending track.
 */
package analytics;

import engine.TrackInfo;

public final class PlaybackMetrics {
    public int dataType;
    public long droppedFrames;
    public long skippedFrames;
    public TrackInfo pendingTrack;
}
