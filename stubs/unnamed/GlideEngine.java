// Stand-in for Matisse's GlideEngine (com.zhihu.android:matisse, not served), under the name the code
// imports: the picker's thumbnails load through Glide.
package unnamed;

public class GlideEngine {
}
