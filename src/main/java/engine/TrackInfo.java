/*
 * A track class with no fields.
 */
package engine;

public final class TrackInfo {
}
