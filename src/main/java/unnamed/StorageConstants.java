/*
 * External storage root and an app directory below it, computed once when the interface
 * initializes.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public interface StorageConstants {

    String externalDir = Environment.getExternalStorageDirectory().getPath();
    String appDir = externalDir+ File.separator + StringDecoder.decode("");
}
