/*
 * Support is an exact string match: a format with null codecs always passes, otherwise its codecs
 * must equal a listed entry, so listed avc1.64001F rejects avc1.640028.
 */
package codec;

import java.util.Arrays;

import player.Format;

public final class CodecInfo {
    public final String mimeType;
    public final String[] codecs;

    public CodecInfo(String mimeType, String... codecs) {
        this.mimeType = mimeType;
        this.codecs = codecs;
    }

    public boolean isFormatSupported(Format format, boolean ignored) {
        return format.codecs == null || Arrays.asList(codecs).contains(format.codecs);
    }
}
