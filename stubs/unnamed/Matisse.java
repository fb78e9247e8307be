// Stand-in for Matisse (com.zhihu.android:matisse, not served), under the name the code imports: the
// picker is the system's image picker (ACTION_GET_CONTENT); the result is the picked file's path.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** The paths of the picked images in the picker's result. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Uri uri = data.getData();
        if (uri != null) paths.add(uri.getPath());
        return paths;
    }

    public SelectionCreator choose(Set<MimeType> types, boolean mediaTypeExclusive) {
        return new SelectionCreator(types);
    }

    /** The picker's settings; the system picker shows one image type set and hands back one image. */
    public class SelectionCreator {
        private final Set<MimeType> types;

        SelectionCreator(Set<MimeType> types) {
            this.types = types;
        }

        public SelectionCreator countable(boolean countable) { return this; }

        public SelectionCreator gridExpectedSize(int size) { return this; }

        public SelectionCreator thumbnailScale(float scale) { return this; }

        public SelectionCreator maxSelectable(int max) { return this; }

        public SelectionCreator capture(CaptureStrategy strategy) { return this; }

        public SelectionCreator spanCount(int count) { return this; }

        public SelectionCreator imageEngine(GlideEngine engine) { return this; }

        public void forResult(int requestCode) {
            String[] mimes = new String[types.size()];
            int i = 0;
            for (MimeType type : types) mimes[i++] = type.mimeTypeName;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimes);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
