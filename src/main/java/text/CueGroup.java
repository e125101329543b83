/*
 * A class with no fields.
 */
package text;

public final class CueGroup {
}
