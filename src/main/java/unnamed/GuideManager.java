package unnamed;

/** Ends the guides' background checks when a guide closes. */
public class GuideManager {
    public static final GuideManager instance = new GuideManager();

    public static GuideManager getInstance() {
        return instance;
    }

    public void release() {
        PermissionHelper2.disposables.clear();
    }
}
