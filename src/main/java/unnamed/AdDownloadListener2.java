package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * The download listener of a Pangle ad that installs an app: it notes on the loader's statistics record how far
 * the download of the advertised app went.
 */
public class AdDownloadListener2 implements TTAppDownloadListener {
    private final AdLoader loader;

    public AdDownloadListener2(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        loader.getStatisticsAdBean().setAppName(appName);
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        loader.getStatisticsAdBean().setAppName(appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loader.getStatisticsAdBean().setAppName(appName);
    }
}
