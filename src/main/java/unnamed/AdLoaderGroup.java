package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/** The loaders made for one load of a position; once the chains stand they are handed to the controller's request. */
public class AdLoaderGroup {
    public final String positionId;
    public final List<AdLoader> loaders = new ArrayList<>();

    public AdLoaderGroup(String positionId) {
        this.positionId = positionId;
    }

    public void add(AdLoader loader) {
        loaders.add(loader);
    }

    /** Binds every loader to the controller's request under the position's id. */
    public void dispatch(AdLoadManager2 controller, String id) {
        if (controller == null) {
            return;
        }
        for (AdLoader loader : loaders) {
            loader.setHandler(controller.getAdHandler(), id);
        }
    }
}
