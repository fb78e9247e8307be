package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.VisibleForTesting;

import java.math.RoundingMode;

/**
 * A utility class for rounding doubles using any {@link RoundingMode}, to a {@code double}.
 */
@GwtCompatible(emulated = true)
public final class DoubleRounding {

    public static final double LN_2 = Math.log(2);


    /**
     * Returns {@code true} if the input is a mathematical integer.
     */
    @GwtIncompatible
    public static boolean isIntegral(double x) {
        return DoubleUtils.isFinite(x)
                && (x == 0.0
                || 52 - Long.numberOfTrailingZeros(DoubleUtils.getSignificand(x)) <= Math.getExponent(x));
    }

    /**
     * Rounds the double {@code x} to an integer using the specified rounding mode.
     *
     * @throws ArithmeticException If {@code x} is infinite or NaN
     */
    @GwtIncompatible
    public static double roundToDouble(double x, RoundingMode mode) {
        if (!DoubleUtils.isFinite(x)) {
            throw new ArithmeticException("input is infinite or NaN");
        }
        switch (mode) {
            case UNNECESSARY:
                Checks.checkUnnecessary(isIntegral(x));
                return x;
            case FLOOR:
                if (isIntegral(x)) {
                    return x;
                } else {
                    return (long) x - (x < 0.0 ? 1 : 0);
                }
            case CEILING:
                if (isIntegral(x)) {
                    return x;
                } else {
                    return (long) x + (x > 0.0 ? 1 : 0);
                }
            case DOWN:
                return isIntegral(x) ? x : (long) x;
            case UP:
                if (isIntegral(x)) {
                    return x;
                } else {
                    return (long) x + (x > 0 ? 1 : -1);
                }
            case HALF_EVEN:
                return Math.rint(x);
            case HALF_UP:
                {
                    double z = Math.rint(x);
                    if (Math.abs(x - z) == 0.5) {
                        return x + Math.copySign(0.5, x);
                    } else {
                        return z;
                    }
                }
            case HALF_DOWN:
                {
                    double z = Math.rint(x);
                    if (Math.abs(x - z) == 0.5) {
                        return (long) x;
                    } else {
                        return z;
                    }
                }
            default:
                throw new AssertionError();
        }
    }

    /**
     * Rounds the double {@code x} to an integer, and returns that integer in {@code long} form.
     * Rounding is performed using the specified rounding mode.
     *
     * @throws ArithmeticException if {@code x} is infinite or NaN
     */
    @GwtIncompatible
    public static long roundToLong(double x, RoundingMode mode) {
        double z = roundToDouble(x, mode);
        Checks.checkRange(
                                       (double) Long.MIN_VALUE - z < 1.0
                       & z < (double) Long.MAX_VALUE,
                x,
                mode);
        return (long) z;
    }


    /**
     * Every sixteenth factorial: entry {@code i} is {@code (16 * i)!}.
     */
    @VisibleForTesting
    public static final double[] THRESHOLD_TABLE =
            new double[]{
                    1.0,
                    2.0922789888E13,
                    2.631308369336935E35,
                    1.2413915592536073E61,
                    1.2688693218588417E89,
                    7.156945704626381E118,
                    9.916779348709496E149,
                    1.974506857221074E182,
                    3.856204823625804E215,
                    5.5502938327393044E249,
                    4.7147236359920616E284
            };

}
