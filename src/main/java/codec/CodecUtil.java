package codec;

import player.Format;

public final class CodecUtil {
    public static String alternativeMimeType(Format format) {
        // Dolby Vision plays on a decoder of its base layer: dvhe/dvh1 HEVC, dvav/dva1 AVC.
        if (!"video/dolby-vision".equals(format.sampleMimeType) || format.codecs == null) {
            return null;
        }
        // Example: "dvhe.05.06" gives video/hevc. Any other prefix gives null.
        return format.codecs.startsWith("dvh") ? "video/hevc" : format.codecs.startsWith("dva") ? "video/avc" : null;
    }
}
