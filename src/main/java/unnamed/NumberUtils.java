/*
 * Reports whether an int is below zero; zero itself counts as not negative.
 */
package unnamed;

public class NumberUtils {

    public static boolean isNegative(int iValue) {
        if (iValue < 0) return true;
        return false;
    }
}
