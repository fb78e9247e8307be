package unnamed;

/** A permission that a countdown waits for. */
public interface PermissionRequest {
    boolean isGranted();
}
