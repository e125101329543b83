/*
 * perform marks the task performed; repeated calls keep it true.
 */
package input;

public final class InputTask {
    public boolean performed;

    public void perform() {
        performed = true;
    }
}
