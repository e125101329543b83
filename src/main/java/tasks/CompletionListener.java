/*
 * onComplete receives a Task.
 */
package tasks;

public interface CompletionListener {
    void onComplete(Task task);
}
