/*
 * Maps one object to another through apply.
 */
package arch;

public interface Mapper {
    Object apply(Object obj);
}
