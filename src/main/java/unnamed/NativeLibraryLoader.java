/*
 * Implements ReLinker's loader hooks with System.loadLibrary and System.load, adding library-name
 * mapping and ABI discovery from Build.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.getkeepsafe.relinker.ReLinker;

/** A simple class to load native libraries on Android platform. */
public final class NativeLibraryLoader
        implements ReLinker.LibraryLoader {

    /** {@inheritDoc} */
    @Override
    public void loadLibrary(final String libname) {
        System.loadLibrary(libname);
    }

    /** {@inheritDoc} */
    @Override
    public String mapLibraryName(final String name) {
        // Names already shaped like libX.so pass through unchanged. Others go to
        // System.mapLibraryName, so "foo" becomes "libfoo.so", while "libfoo" becomes
        // "liblibfoo.so".
        if (!name.startsWith("lib") || !name.endsWith(".so")) {
            return System.mapLibraryName(name);
        }
        return name;
    }

    /** {@inheritDoc} */
    @Override
    public String unmapLibraryName(final String libname) {
        // Drops three characters from each end, so "libfoo.so" gives "foo". Input shorter than six
        // characters throws StringIndexOutOfBoundsException.
        return libname.substring(3, libname.length() - 3);
    }

    /** {@inheritDoc} */
    @Override
    public void loadPath(final String absolutePath) {
        System.load(absolutePath);
    }

    /** {@inheritDoc} */
    @Override
    public String[] supportedAbis() {
        // Uses SUPPORTED_ABIS from API 21 on. Older devices fall back to CPU_ABI, adding CPU_ABI2
        // only when it is non-empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        } else if (!TextUtils.isEmpty(Build.CPU_ABI2)) {
            return new String[] {Build.CPU_ABI, Build.CPU_ABI2};
        } else {
            return new String[] {Build.CPU_ABI};
        }
    }
}
