/*
 * Implements FileResolver as a no-op: resolve ignores its key and options, and getFile returns
 * null for every key.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.io.File;

public class EmptyFileProvider implements FileResolver{

    @Override
    public void resolve(Key key, Options options) {

    }

    @Override
    public File getFile(Key key) {
        return null;
    }
}
