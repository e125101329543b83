/*
 * An unchecked wrapper that carries a checked Exception as its cause.
 */
package tasks;

public final class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Exception cause) {
        super(cause);
    }
}
