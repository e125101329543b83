/*
 * Holds elapsed milliseconds and one SessionOwner created with the tracker.
 */
package session;

public final class SessionTracker {
    public long elapsedMs;
    public final SessionOwner owner = new SessionOwner();
}
