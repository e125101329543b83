/*
 * Names a transport context by backend name; StoreQuery and WorkScheduler key on that name.
 */
package transport;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
