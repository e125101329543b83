/*
 * Task state fields; TaskSource writes result and complete under lock.
 */
package tasks;

public final class CompletableTask implements Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
}
