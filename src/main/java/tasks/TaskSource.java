package tasks;

/**
 * Completes its {@link #task} with a result.
 */
public final class TaskSource {
    public final CompletableTask task = new CompletableTask();

    public void setResult(Object result) {
        // Result and flag are set under the lock, so readers holding it see both together.
        synchronized (task.lock) {
            task.result = result;
            task.complete = true;
        }
    }
}
