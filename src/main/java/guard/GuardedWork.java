/*
 * A unit of work that returns a result from execute.
 */
package guard;

public interface GuardedWork {
    Object execute();
}
