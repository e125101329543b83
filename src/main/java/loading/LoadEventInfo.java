/*
 * A class with no fields.
 */
package loading;

public final class LoadEventInfo {
}
