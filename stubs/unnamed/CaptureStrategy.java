// Stand-in for Matisse's CaptureStrategy (com.zhihu.android:matisse, not served), under the name the
// code imports: whether the picker offers a camera shot, and the FileProvider authority for it.
package unnamed;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
