package unnamed;

import android.content.Context;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

/** The ad SDK's settings as the SDK's parts read them. */
public class AdConfigManager2 {

    /** The SDK's context: the application's, which the scene-ad service was started with. */
    public static Context getContext() {
        return ServiceManager.getService(IModuleSceneAdService.class).getApplicationContext();
    }
}
