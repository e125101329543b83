// Stand-in for Tika's external parser helper that drains a process stream.
package org.apache.tika.parser.external;

import java.io.IOException;
import java.io.InputStream;

public final class ExternalParser {
    public static void a(InputStream stream) {
        try (InputStream in = stream) {
            while (in.read() != -1) {
            }
        } catch (IOException ignored) {
        }
    }
}
