/*
 * Computes cubic easing curves, where begin is the start value, end the total change added to it,
 * and duration the length of the time range.
 */
package unnamed;

/**
 * Cubic easing functions.
 */
public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double time, double begin, double end, double duration) {
        // time is rescaled in place to half-durations, so the first half follows an accelerating
        // cube; for example time 1 and duration 4 give 0.5 and return begin + end/16.
        if ((time /= duration / 2) < 1) {
            return end / 2 * time * time * time + begin;
        }

        double oddTime = time - 2;
        return end / 2 * (oddTime * oddTime * oddTime + 2) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double end, double duration) {
        // Shifted so oddTime runs from -1 to 0; at time 0 this returns begin, and at time equal to
        // duration it returns begin + end.
        double oddTime = time / duration - 1;

        return end * (oddTime * oddTime * oddTime + 1) + begin;
    }
}
