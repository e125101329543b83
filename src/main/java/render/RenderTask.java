/*
 * signal releases threads awaiting done; the latch opens once and then stays open.
 */
package render;

import java.util.concurrent.CountDownLatch;

public final class RenderTask {
    public final CountDownLatch done = new CountDownLatch(1);

    public void signal() {
        done.countDown();
    }
}
