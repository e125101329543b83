/*
 * Records whether a session refresh was requested.
 */
package session;

public final class SessionState {
    public boolean refreshRequested;
}
