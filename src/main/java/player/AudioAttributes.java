/*
 * A class with no fields.
 */
package player;

public final class AudioAttributes {
}
