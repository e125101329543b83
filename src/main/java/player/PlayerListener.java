/*
 * Player change callbacks; onCues is overloaded for CueGroup and a raw List, so a call with null
 * needs a cast to choose one.
 */
package player;

import java.util.List;

import text.CueGroup;

public interface PlayerListener {
    void onMediaMetadataChanged(MediaMetadata mediaMetadata);

    void onAudioAttributesChanged(AudioAttributes audioAttributes);

    void onCues(CueGroup cueGroup);

    void onMetadata(Metadata metadata);

    void onCues(List cues);
}
