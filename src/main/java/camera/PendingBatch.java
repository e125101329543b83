/*
 * Hands the receiver a new copy of each batch, so later changes to either list don't reach the
 * other; set receiver before calling dispatch.
 */
package camera;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class PendingBatch {
    public final Object lock = new Object();
    public final List<Object> pending = new ArrayList<>();
    public Consumer<List<Object>> receiver;

    public void dispatch(List<Object> items) {
        receiver.accept(new ArrayList<>(items));
    }
}
