/*
 * SqliteEventStore stores the ordinal, so adding constants before this one would change stored
 * values.
 */
package events;

public enum DropReason {
    MESSAGE_TOO_OLD
}
