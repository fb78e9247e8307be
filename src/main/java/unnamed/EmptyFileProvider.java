package unnamed;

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
