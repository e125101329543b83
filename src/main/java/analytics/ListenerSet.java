/*
 * A copy-on-write list whose release removes every listener at once.
 */
package analytics;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet<T> extends CopyOnWriteArrayList<T> {
    public void release() {
        clear();
    }
}
