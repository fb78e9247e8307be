package unnamed;

/** The user's id, type and level as the app's server last gave them (none here: empty and 0). */
public class UserProfile {

    public static String getUserId() {
        return PrefsHelper.getString("user_id", "");
    }

    public static int getUserType() {
        return PrefsHelper.getInt("user_type", 0);
    }

    public static int getUserLevel() {
        return PrefsHelper.getInt("user_level", 0);
    }
}
