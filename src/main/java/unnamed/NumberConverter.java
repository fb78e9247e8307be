package unnamed;

/** Reads a number that a report carries as text; text that is no number stays as it is. */
public class NumberConverter {
    public static Object decode(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
