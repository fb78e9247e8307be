package unnamed;

/** An easing curve: the value at {@code time} of a change from {@code begin} by {@code end} over {@code duration}. */
public interface Easing {
    double easeInOut(double time, double begin, double end, double duration);

    double easeOut(double time, double begin, double end, double duration);
}
