/*
 * Carries a single int event type, fixed at construction.
 */
package analytics;

public final class AnalyticsEvent {
    public final int type;

    public AnalyticsEvent(int type) {
        this.type = type;
    }
}
