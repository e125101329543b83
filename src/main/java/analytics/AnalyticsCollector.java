/*
 * Sends each event to every listener in registration order; the copy-on-write set iterates a
 * snapshot, so changes made during sendEvent apply only to later sends.
 */
package analytics;

public final class AnalyticsCollector {
    public final ListenerSet<AnalyticsListener> listeners = new ListenerSet<>();

    public EventTime currentEventTime() {
        return new EventTime();
    }

    public void sendEvent(EventTime eventTime, int eventType, AnalyticsEvent event) {
        for (AnalyticsListener listener : listeners) {
            listener.onEvent(eventTime, eventType, event);
        }
    }
}
