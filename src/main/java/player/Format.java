/*
 * An immutable pair of sample MIME type and codecs string; codecs may be null, which CodecInfo
 * treats as supported.
 */
package player;

public final class Format {
    public final String sampleMimeType;
    public final String codecs;

    public Format(String sampleMimeType, String codecs) {
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
    }
}
