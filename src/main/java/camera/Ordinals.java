package camera;

public final class Ordinals {
    // Audio source state 1 configured, 2 started, 3 released to ordinal 0, 1, 2.
    public static int of(int state) {
        // Example: released 3 gives 2. Other inputs pass unchecked, outside 0..2.
        return state - 1;
    }
}
