/*
 * Runnable that, when run, stores its token in the given RecreationCallbacks, so the value becomes
 * visible to readers of that field after the run.
 */
package handover;

import recreate.RecreationCallbacks;

public final class TokenTask implements Runnable {
    public final RecreationCallbacks callbacks;
    public final Object token;

    public TokenTask(RecreationCallbacks callbacks, Object token, int kind) {
        this.callbacks = callbacks;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.token = token;
    }
}
