package audio;

import java.util.concurrent.Executor;

/**
 * An audio source and its state: 1 configured, 2 started, 3 released. The microphone is a device,
 * so {@link #capturing} shows whether capture runs.
 */
public final class AudioSource {
    public final Executor executor;
    /**
     * Starts configured. Ordinals maps states 1..3 to 0..2.
     */
    public int state = 1;
    public boolean active;
    public boolean capturing;

    public AudioSource(Executor executor) {
        this.executor = executor;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Only flips the capture flag. Callers such as AudioTask set state separately.
     */
    public void startInternal() {
        capturing = true;
    }

    public void stopInternal() {
        capturing = false;
    }
}
