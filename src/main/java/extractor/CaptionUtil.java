package extractor;

import java.util.Arrays;

import parsing.ParsableBytes;

public final class CaptionUtil {
    public static void consume(long timeUs, ParsableBytes data, TrackOutput[] outputs) {
        // Each message is a type and a size, then the payload; a last lone byte is the stop bit.
        while (data.bytes.length - data.position > 1) {
            int type = readValue(data);
            int size = readValue(data);
            // Only type 4 is passed on. Other types are skipped by their size.
            if (type == 4) {
                byte[] payload = Arrays.copyOfRange(data.bytes, data.position, data.position + size);
                for (TrackOutput output : outputs) {
                    // Every output gets the same array instance.
                    output.sample(timeUs, payload);
                }
            }
            // Skips the payload whether or not it was sent.
            data.position += size;
        }
    }

    // The sum of a run of 0xFF bytes and the byte after it.
    private static int readValue(ParsableBytes data) {
        int value = 0;
        int b;
        do {
            // Example: bytes FF FF 05 read as 255 + 255 + 5 = 515.
            b = data.bytes[data.position++] & 0xFF;
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
