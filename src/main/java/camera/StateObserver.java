/*
 * update receives another StateObserver.
 */
package camera;

public interface StateObserver {
    void update(StateObserver observer);
}
