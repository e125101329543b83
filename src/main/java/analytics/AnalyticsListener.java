/*
 * Receives each event with its time and type from AnalyticsCollector.sendEvent.
 */
package analytics;

public interface AnalyticsListener {
    void onEvent(EventTime eventTime, int eventType, AnalyticsEvent event);
}
