/*
 * set stores result and marks done; a later set overwrites result.
 */
package futures;

public final class Completer {
    public boolean done;
    public Object result;

    public void set(Object result) {
        this.result = result;
        done = true;
    }
}
