/*
 * construct returns a new object.
 */
package reflect;

public interface ObjectFactory {
    Object construct();
}
