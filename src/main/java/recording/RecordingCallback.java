/*
 * Holds an AudioSource reference, null until assigned.
 */
package recording;

import audio.AudioSource;

public final class RecordingCallback {
    public AudioSource audioSource;
}
