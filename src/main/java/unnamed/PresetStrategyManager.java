/*
 * Loads preset ad strategies from a protobuf file in the app assets, turns each entry into a
 * StrategyResult item, and reports which of three outcomes occurred: no bytes, bytes that gave no
 * items, or parsed items. load drives the path: readAsset supplies the raw bytes, parseStrategies
 * decodes them, and reportLoadState receives the outcome flags. In debuggable builds, readAsset
 * can also fall back to the external cache directory. In those builds load also passes the items
 * to writeCache on the thread pool, which writes them as JSON into the external cache or deletes
 * that file when there are none. StrategyFile holds the cache file's location and its write and
 * delete steps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.Utils;
import com.xiang.yun.component.beans.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PresetStrategyManager {
    
    public static final String FILE_NAME = StringDecoder.decode("");
    public static final String CONFIG_VALUE = StringDecoder.decode("");
    
    @NonNull
    public StrategyResult load(Context context) {
        StrategyResult result = new StrategyResult();
        // The asset path is AppBootstrap2's prefix joined with FILE_NAME; the result is null when
        // neither the asset nor the debug fallback could be opened.
        byte[] fileBytes = readAsset(AppBootstrap2.getAssetPrefix() + FILE_NAME);
        boolean hasBytes = fileBytes != null && fileBytes.length > 0;
        // Parsing is skipped for null or zero-length input, so items is null both when there are
        // no bytes and when parsing yields nothing.
        List<StrategyResult.StrategyItem> items = hasBytes ? parseStrategies(fileBytes) : null;
        result.items = items;
        result.hasBytes = hasBytes;
        // loaded is true only when parseStrategies returned a list, and it returns one only for at
        // least one entry.
        result.loaded = items != null;
        // Maps the outcome to reportLoadState's flags: (false, false) for no bytes, (true, false)
        // for bytes but no items, (true, true) for parsed items.
        if (items == null) {
            if (!hasBytes) {
                reportLoadState(false, false);
            } else {
                reportLoadState(true, false);
            }
        } else {
            reportLoadState(true, true);
        }
        if (AppBootstrap2.isDebuggable()) {
            // writeCache is marked for worker threads, so it is queued on the pool instead of
            // running on the caller; a null or empty list there leads to the cache file being
            // deleted.
            ThreadPool.runOnPool(() -> cacheResult(result));
        }
        return result;
    }
    
    private void cacheResult(StrategyResult result) {
        writeCache(result.items);
    }
    
    @WorkerThread
    public final void writeCache(List<StrategyResult.StrategyItem> items) {
        // Only a non-empty list is written; null or empty input removes any cache file written
        // earlier.
        if (items != null && items.size() > 0) {
            StrategyFile.writeAsync(items, new AdResultCallback<File>() {
                @Override
                public void onResult(File result) {
                    if (!result.exists()) {
                        StringDecoder.decode("");
                    } else {
                        String message = StringDecoder.decode("") + result.getAbsoluteFile();
                    }
                }
            });
        } else {
            StrategyFile.deleteCache();
        }
    }
    
    public static void reportLoadState(boolean hasBytes, boolean startStrategies) {
        String message;
        String logTag;
        // startStrategies is checked first, so when it is true hasBytes is ignored and no tag is
        // chosen.
        if (startStrategies) {
            message = StringDecoder.decode("");
            logTag = null;
        } else if (hasBytes) {
            message = StringDecoder.decode("");
            logTag = StringDecoder.decode("");
        } else {
            message = StringDecoder.decode("");
            logTag = StringDecoder.decode("");
        }
        String msg = StringDecoder.decode("") + message;
        if (AppBootstrap2.isDebuggable()) {
            TextUtils.isEmpty(logTag);
        }
    }
    
    /**
     * An IOException on open leaves the stream null rather than propagating; the method returns
     * the full stream contents, or null when nothing could be opened.
     */
    public final byte[] readAsset(String fileName) {
        InputStream inputStream = null;
        try {
            inputStream = Utils.getApp().getAssets().open(fileName);
        } catch (IOException ignored) {
        }
        // In debug builds, fall back to the copy in the external cache directory
        if (AppBootstrap2.isDebuggable() && inputStream == null) {
            try {
                // The fallback path joins the external cache directory, a decoded string and the
                // same name used for the asset.
                String path = AppBootstrap2.getContext().getExternalCacheDir() + StringDecoder.decode("") + fileName;
                String message = StringDecoder.decode("") + path;
                inputStream = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        byte[] result = null;
        if (inputStream != null) {
            result = ConvertUtils.input2OutputStream(inputStream).toByteArray();
        }
        return result;
    }

    /**
     * Returns null rather than an empty list when the bytes fail to parse or hold no entries,
     * which load uses to mark the result as not loaded; three entries give three items in the same
     * order.
     */
    public final List<StrategyResult.StrategyItem> parseStrategies(byte[] bytes) {
        List<StrategyResult.StrategyItem> items = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData data = null;
        try {
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data == null || data.getDataCount() == 0) {
            return null;
        }
        for (int i = 0; i < data.getDataCount(); i++) {
            StrategyResult.StrategyItem item = new StrategyResult.StrategyItem();
            AdPresetStrategyProto.PersetStrategy persetStrategy = data.getData(i);
            // Each item takes its converted ad config, position id list and position type from the
            // matching proto entry.
            item.config = PositionConfigConverter.convert(persetStrategy.getAdConfig());
            item.positionIds = persetStrategy.getAdPositionIdListList();
            StrategyResult.StrategyItem finalItem = item;
            ThreadPool.runOnPool(() -> {
                String message = StringDecoder.decode("") + finalItem;
            });
            item.positionType = persetStrategy.getAdPositionType();
            // The type name is set only when conversion produced a config, so a null config is
            // left as is.
            if (item.config != null) {
                item.config.setAdPositionTypeName(persetStrategy.getAdPositionTypeName());
            }
            items.add(item);
        }
        return items;
    }

    /**
     * The JSON cache file is FILE_NAME inside the app's external cache directory; writing and
     * deleting both resolve it the same way.
     */
    public static final class StrategyFile {

        public static final String NAME_PREFIX = StringDecoder.decode("");
        public static final String FILE_NAME = AppBootstrap2.getAssetPrefix()
                + StringDecoder.decode("");
        
        public static void writeAsync(List items, AdResultCallback callback) {
            // Delegates straight to writeToFile, so the write and the callback happen on the
            // calling thread.
            writeToFile(items, callback);
        }
        
        public static void writeToFile(List<StrategyResult.StrategyItem> items, AdResultCallback<File> callback) {
            File dir = cacheDir();
            if (!dir.exists()) {
                // Creates the cache directory first so the file write has an existing parent.
                dir.mkdirs();
            }
            File file = resolveFile(dir, FILE_NAME);
            FileIOUtils.writeFileFromString(file, JSON.toJSONString(items));
            callback.onResult(file);
        }
        
        public static File resolveFile(File cacheDir, String fileName) {
            return new File(cacheDir, fileName);
        }
        
        public static void deleteCache() {
            removeCacheFile();
        }
        
        public static File cacheDir() {
            return AppBootstrap2.getContext().getExternalCacheDir();
        }
        
        public static void removeCacheFile() {
            File file = resolveFile(cacheDir(), FILE_NAME);
            // Deletes only a file that exists and is writable; any other file is left in place
            // without notice.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
        }
    }
}
