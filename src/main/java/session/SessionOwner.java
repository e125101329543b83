/*
 * Holds one state object, null until assigned.
 */
package session;

public final class SessionOwner {
    public Object state;
}
