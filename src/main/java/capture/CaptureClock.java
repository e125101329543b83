package capture;

public final class CaptureClock {
    public final long baseNs;

    public CaptureClock(long baseNs) {
        this.baseNs = baseNs;
    }

    // A sensor timestamp in nanoseconds to microseconds since the base time.
    public Long convert(Long timestampNs) {
        // Integer division truncates. Example: base 1000000 and timestamp 3500000 give 2500.
        return (timestampNs - baseNs) / 1000;
    }
}
