package unnamed;

import java.util.List;

/** The ad ids of the server's config, by kind: banner, popup and native. */
public class ConfigBundle {
    public List<String> bannerIds;
    public List<String> popupIds;
    public List<String> nativeIds;
}
