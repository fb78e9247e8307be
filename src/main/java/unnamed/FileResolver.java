package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import java.io.File;

/** Finds the cached file of a key. */
public interface FileResolver {
    void resolve(Key key, Options options);

    File getFile(Key key);
}
