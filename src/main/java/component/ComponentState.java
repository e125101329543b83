/*
 * reset sets current back to initial, so both fields then refer to the same object.
 */
package component;

public final class ComponentState {
    public Object initial;
    public Object current;

    public static void reset(ComponentState state) {
        state.current = state.initial;
    }
}
