/*
 * Holds a Runnable action, null until assigned.
 */
package component;

public final class PendingAction {
    public Runnable action;
}
