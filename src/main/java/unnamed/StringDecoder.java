package unnamed;

/**
 * Every string of the code reads {@code StringDecoder.decode("")}. Both calls return their argument
 * as it is: nothing is decoded here.
 */
public final class StringDecoder {

    public static String decode(String value) {
        return value;
    }

    public static String transform(String value) {
        return value;
    }
}
