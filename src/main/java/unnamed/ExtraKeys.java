package unnamed;

/** Intent extras of the permission list: whether it opens from the settings flow, and the result flag. */
public class ExtraKeys {
    public static final String FROM_SETTINGS = "from_settings";
    public static final String EXTRA_FLAG = "extra_flag";
}
