/*
 * Holds mutable media metadata, null until set.
 */
package player;

public final class Player {
    public MediaMetadata mediaMetadata;
}
