package unnamed;

import com.google.common.base.Preconditions;

import java.math.RoundingMode;

/** Argument and state checks of the math and future helpers. */
public final class Checks {

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkState(boolean expression, String template, Object arg) {
        Preconditions.checkState(expression, template, arg);
    }

    /** Rounding with {@link RoundingMode#UNNECESSARY} needs an exact value. */
    public static void checkUnnecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /** A rounded value must fit the target type. */
    public static void checkRange(boolean condition, double input, RoundingMode mode) {
        if (!condition) {
            throw new ArithmeticException("rounded value is out of range for input " + input + " and rounding mode " + mode);
        }
    }
}
