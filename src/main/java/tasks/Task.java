/*
 * A marker interface with no methods.
 */
package tasks;

public interface Task {
}
