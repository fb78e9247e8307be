package unnamed;

/** The category text that the session reports carry. */
public class CategoryHolder {
    private static final String CATEGORY_TEXT = StringDecoder.decode("");

    public static String getCategoryText() {
        return CATEGORY_TEXT;
    }
}
