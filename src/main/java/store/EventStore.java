/*
 * A marker interface with no methods; SqliteEventStore implements it.
 */
package store;

public interface EventStore {
}
