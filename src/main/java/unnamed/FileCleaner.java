/*
 * Resolves strategy details for a batch of ad tiles and fills in the ones it cannot resolve. It
 * first looks up each tile in the locally cached AdCountHolder and hands every tile back through
 * the callback at once. Tiles without details are then requested through the TileStore held in
 * cache, which must be set with setCache beforehand. Each successful request leads to
 * processStrategy, which reads a protobuf strategy file named after the tile id from the app's
 * external files directory. A strategy with tables is converted and saved to AdPositionCache;
 * otherwise the store is asked to update the item.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto.AdAutoStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FileCleaner{

    /**
     * Name of the subdirectory, under the external files directory, that holds one strategy file
     * per tile id.
     */
    public static final String dirName = StringDecoder.decode("");
    /**
     * Passing null to getExternalFilesDir selects the root of the app's external files directory
     * rather than a typed subfolder.
     */
    public static final String externalType = null;
    public static FileCleaner instance;
    public final Context context;
    public TileStore cache;

    public FileCleaner(Context context) {
        this.context = context;
    }

    /**
     * Created lazily on first use, with the application context rather than a caller's context.
     */
    public static FileCleaner getInstance() {
        if (instance == null) {
            instance = new FileCleaner(AppBootstrap2.getAppContext());
        }
        return instance;
    }

    @WorkerThread
    public void processItems(ArrayList<AdCountHolder.TileDescriptor> list, AdResultCallback<List<AdCountHolder.TileDescriptor>> adResultCallback) {
        if (list == null || list.size() == 0) {
            if (adResultCallback != null) {
                adResultCallback.onResult(new ArrayList<>());
            }
            return;
        }
        List<AdCountHolder.TileDescriptor> noDetailList = new ArrayList<>();
        List<AdCountHolder.TileDescriptor> result = new ArrayList<>();
        AdCountHolder adCountHolder = AdPositionCache.loadAdCountHolder();
        for (int i = 0; i < list.size(); i++) {
            AdCountHolder.TileDescriptor item = list.get(i);
            // A null result means no matching id was found, while an empty list means a match
            // without details; both cases end in the else branch.
            ArrayList<AdCountHolder.StrategyDetail> details = findDetails(adCountHolder, item.getId());
            if (details != null && details.size() > 0) {
                // item带有detail
                item.setDetails(details);
                result.add(item);
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + item.getId() + StringDecoder.decode("");
            } else {
                // item find 本地策略失败
                if (details == null) {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + item.getId() + StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + item.getId() + StringDecoder.decode("");
                }
                // Missing items still go into result, so the callback list matches the input list.
                // For example, 3 inputs with 1 unresolved give a callback list of 3 and a load
                // list of 1.
                noDetailList.add(item);
                result.add(item);
            }

        }
        if (adResultCallback != null) {
            adResultCallback.onResult(result);
        }
        if (noDetailList.size() > 0) {
            loadMissing(result, noDetailList);
        }
    }

    /**
     * 加载缺失策略的单元, 通过接口拉取身缓存
     *
     * @param result         已交给回调的结果, 其中已有这些单元
     * @param noDetailTotals 没找到策略的广告单元
     */
    public final void loadMissing(List<AdCountHolder.TileDescriptor> result, List<AdCountHolder.TileDescriptor> noDetailTotals) {
        // The latch starts at one count per unit, so every path through the loop must count down
        // exactly once.
        if (noDetailTotals.size() == 0) return;
        //同步计数
        CountDownLatch latch = new CountDownLatch(noDetailTotals.size());
        long startTime = System.currentTimeMillis();
        for (AdCountHolder.TileDescriptor unit : noDetailTotals) {
            String loadSource = unit.getKey();
            String loadId = unit.getId();
            // Units that already carry details are counted down immediately and are not requested
            // again.
            if (unit.getDetails() != null && unit.getDetails().size() > 0) {
                latch.countDown();
                continue;
            }
            // The request completes asynchronously. On success, the count drops before
            // processStrategy runs, so the latch can reach zero before the strategy is saved.
            cache.loadItem(loadId, loadSource, new BidCallback2() {
                @Override
                public void onFail(String s) {
                    latch.countDown();
                }

                @Override
                public void onSuccess(Object o) {
                    String o1 = (String) o;
                    latch.countDown();
                    processStrategy(loadId, loadSource);
                }
            });
        }
        // The wait happens on an executor thread so the caller is never blocked. After at most 30
        // seconds it reports the remaining count and the elapsed time; for example, 3 units with
        // one unanswered give a count of 1 after the timeout.
        TaskExecutor.execute(() -> {
            try {
                String error = latch.await(30, TimeUnit.SECONDS) ? StringDecoder.decode("") : StringDecoder.decode("");
                long costTime = System.currentTimeMillis() - startTime;
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + error + StringDecoder.decode("") + latch.getCount() + StringDecoder.decode("") + costTime + StringDecoder.decode("");
            } catch (InterruptedException ignore) {
            }
        });
    }

    /**
     * Searches the primary entries before the fallback entries and returns the details of the
     * first id match, even when those are null or empty. A primary match therefore hides any
     * fallback match with the same id.
     */
    public final ArrayList<AdCountHolder.StrategyDetail> findDetails(AdCountHolder adCountHolder, String adUnitId) {
        if (adCountHolder == null) return null;
        if (adCountHolder.getEntries() != null && adCountHolder.getEntries().size() > 0) {
            for (AdCountHolder.TileDescriptor adUnitCountBean : adCountHolder.getEntries()) {
                if (adUnitId.equals(adUnitCountBean.getId())) {
                    return adUnitCountBean.getDetails();
                }
            }
        }
        if (adCountHolder.getFallbackEntries() != null && adCountHolder.getFallbackEntries().size() > 0) {
            for (AdCountHolder.TileDescriptor bean : adCountHolder.getFallbackEntries()) {
                if (adUnitId.equals(bean.getId())) {
                    return bean.getDetails();
                }
            }
        }

        return null;
    }

    @Nullable
    public AdAutoStrategy strategyOf(File file) throws Exception {
        // The whole stream is parsed as one message and closed afterwards. Parse failures
        // propagate to the caller.
        try (FileInputStream inputStream = new FileInputStream(file)) {
            return AdAutoStrategy.parseFrom(inputStream);
        }
    }

    /**
     * Creates the strategy directory on demand and returns the path for the id, whether or not the
     * file exists.
     */
    public File getStrategyFile(String fileName) {
        File androidData = context.getExternalFilesDir(externalType);
        File directory = new File(androidData, dirName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }

    @Nullable
    public AdAutoStrategy readStrategy(String fileId) throws Exception {
        File policyFile = getStrategyFile(fileId);
        if (policyFile.exists() && policyFile.canRead()) {
            return strategyOf(policyFile);
        }
        return null;
    }

    /**
     * 处理策略文件, 若有则获取并缓存, 否则通过接口拉取
     */
    public void processStrategy(String adUnitId, String loadStyle) {
        // A read failure is printed and treated like a missing file, which routes the tile to
        // cache.updateItem.
        AdAutoStrategy adAutoStrategy = null;
        try {
            adAutoStrategy = readStrategy(adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adAutoStrategy != null && adAutoStrategy.getAdAutoStrategyTablesList() != null && adAutoStrategy.getAdAutoStrategyTablesList().size() > 0) {
            // 策略存在且有效
            AdCountHolder.TileDescriptor cache = StrategyConverter.convert(adAutoStrategy);
            // The tile built from the file is tagged with the load style before it is saved.
            cache.setSource(loadStyle);
            AdPositionCache.savePositionCountsToCache(cache);
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adUnitId + StringDecoder.decode("");
        } else {
            // 该广告ID本地策略无效
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + adUnitId;
            cache.updateItem(adUnitId, loadStyle);
        }
    }

    public void persistItem(AdCountHolder.TileDescriptor item) {
        // Unlike processStrategy, this saves through savePositionCountsToUtil. The detail count
        // reported is 0 when the details are null.
        AdPositionCache.savePositionCountsToUtil(item);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + item.getId() + StringDecoder.decode("") + (item.getDetails() != null ? item.getDetails().size() : 0);
    }

    private void runCompile() {
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Returns false for null, missing files or a thrown exception, and otherwise returns the
     * result of File.delete.
     */
    public boolean deleteFile(File file) {
        runCompile();
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            return file.delete();
        } catch (Exception e) {
            String message = StringDecoder.decode("") + file.getAbsoluteFile();
        }
        return false;
    }


    /**
     * Uses the same path and checks as readStrategy, but returns the File instead of parsing it.
     */
    public File getReadableFile(String fileId) {
        runCompile();
        File file = getStrategyFile(fileId);
        if (file.exists() && file.canRead()) {
            return file;
        }
        return null;
    }

    /**
     * Must be called before loadMissing or the fallback in processStrategy, both of which use
     * cache.
     */
    public void setCache(TileStore cache) {
        runCompile();
        this.cache = cache;
    }
}
