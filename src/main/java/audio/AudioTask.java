/*
 * Runnable that shuts an AudioSource down: it stops capture, sets state 3, then completes the
 * Completer with null, so anyone checking done sees the source already stopped.
 */
package audio;

import futures.Completer;

public final class AudioTask implements Runnable {
    public final AudioSource source;
    public final Completer completer;
    public final int kind;

    public AudioTask(AudioSource source, Completer completer, int kind) {
        this.source = source;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2, the only one in use, releases the source.
        source.stopInternal();
        source.setState(3);
        completer.set(null);
    }
}
