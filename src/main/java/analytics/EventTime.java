/*
 * Stamps elapsedRealtime milliseconds, which include deep sleep, at construction.
 */
package analytics;

import android.os.SystemClock;

public final class EventTime {
    public final long realtimeMs = SystemClock.elapsedRealtime();
}
