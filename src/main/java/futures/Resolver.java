/*
 * attachCompleter receives a Completer and returns an object.
 */
package futures;

public interface Resolver {
    Object attachCompleter(Completer completer);
}
