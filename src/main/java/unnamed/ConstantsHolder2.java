package unnamed;

/** A constant that the ad reports carry. */
public class ConstantsHolder2 {
    private static final String CONSTANT = StringDecoder.decode("");

    public static String getConstant() {
        return CONSTANT;
    }
}
