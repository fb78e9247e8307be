package unnamed;

/** The parts of a double's bits. */
public final class DoubleUtils {
    public static final long SIGNIFICAND_MASK = 0x000fffffffffffffL;
    public static final long IMPLICIT_BIT = SIGNIFICAND_MASK + 1;

    public static boolean isFinite(double d) {
        return Math.getExponent(d) <= Double.MAX_EXPONENT;
    }

    /** The significand of a finite double, with the implicit leading bit of a normal number. */
    public static long getSignificand(double d) {
        long bits = Double.doubleToRawLongBits(d) & SIGNIFICAND_MASK;
        return Math.getExponent(d) == Double.MIN_EXPONENT - 1 ? bits << 1 : bits | IMPLICIT_BIT;
    }
}
