/*
 * runGuarded runs a GuardedWork and returns its result; SqliteEventStore wraps the work in a
 * transaction.
 */
package guard;

public interface Guard {
    Object runGuarded(GuardedWork work);
}
