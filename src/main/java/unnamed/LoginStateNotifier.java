package unnamed;

/** Hands a changed sign-in on to what waited for a user: the device's cdid that waits to be bound to it. */
public class LoginStateNotifier {
    private static final LoginStateNotifier INSTANCE = new LoginStateNotifier();

    public static LoginStateNotifier getInstance() {
        return INSTANCE;
    }

    public void onForegroundChanged() {
        DeviceIdManager.getInstance().uploadPendingCdid();
    }
}
