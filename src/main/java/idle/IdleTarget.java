/*
 * A class with no fields or methods.
 */
package idle;

public final class IdleTarget {
}
