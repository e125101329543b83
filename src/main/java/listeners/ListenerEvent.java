/*
 * Invokes an action on one object.
 */
package listeners;

public interface ListenerEvent {
    void invoke(Object obj);
}
