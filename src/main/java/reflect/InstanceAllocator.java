/*
 * A shared instance that, on each call, reaches theUnsafe by reflection and invokes
 * allocateInstance on the given class; failures propagate, with errors from the allocation wrapped
 * in InvocationTargetException.
 */
package reflect;

import java.lang.reflect.Field;

public final class InstanceAllocator {
    public static final InstanceAllocator instance = new InstanceAllocator();

    // Unsafe.allocateInstance creates the object without running a constructor.
    public Object allocate(Class type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return field.getType().getMethod("allocateInstance", Class.class).invoke(field.get(null), type);
    }
}
