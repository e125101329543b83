/*
 * Formats a constructor as its declaring class's binary name followed by parameter simple names in
 * parentheses: a (String, int) constructor of x.Y gives x.Y(String, int), and none gives x.Y().
 */
package reflection;

import java.lang.reflect.Constructor;
import java.util.StringJoiner;

public final class ReflectionHelper {
    public static String describe(Constructor constructor) {
        StringJoiner joiner = new StringJoiner(", ", constructor.getDeclaringClass().getName() + "(", ")");
        for (Class type : constructor.getParameterTypes()) {
            joiner.add(type.getSimpleName());
        }
        return joiner.toString();
    }
}
