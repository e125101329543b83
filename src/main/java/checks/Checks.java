/*
 * checkState throws IllegalStateException with the message whenever condition is false.
 */
package checks;

public final class Checks {
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
