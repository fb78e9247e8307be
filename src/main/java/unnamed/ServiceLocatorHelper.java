package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Debug device ids: in a debug build a tester may pin the device id of a product in the files of
 * the app's folder on external storage, one line per product id (as PrdConfigStore reads them).
 */
public class ServiceLocatorHelper {

    public static String prefetchDeviceUniqueId(Context context, String prdId) {
        return readId(StringDecoder.decode(""), prdId);
    }

    public static String setSecondaryId(Context context, String prdId) {
        DeviceInfoCollector.cachedSecondaryId = readId(StringDecoder.decode(""), prdId);
        return DeviceInfoCollector.cachedSecondaryId;
    }

    public static String readFallbackId(Context context, String prdId) {
        return readId(StringDecoder.decode(""), prdId);
    }

    public static String readId(String fileName, String prdId) {
        File file = new File(StorageConstants.appDir + fileName);
        return file.isFile() ? PrdConfigStore.readValueFromFile(file, prdId) : "";
    }
}
