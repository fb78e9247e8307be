package unnamed;

/** A loaded ad of a position with its priority. */
public class AdItem3 {
    public int priority;
    public com.xiang.yun.major.adcore.ad.loader.AdLoader loader;
    public AdItem2 content;
    public int source;
    public int positionType;

    public AdItem3() {
    }

    /** A cached loader of the pools: its eCPM is its priority. */
    public AdItem3(com.xiang.yun.major.adcore.ad.loader.AdLoader loader) {
        this.loader = loader;
        this.content = loader.getAdItem();
        this.priority = (int) loader.getEcpm();
    }

    /** The ad of a high-eCPM position that loaded, from the given source, for the position type. */
    public AdItem3(AdItem2 content, int source, int positionType) {
        this.content = content;
        this.source = source;
        this.positionType = positionType;
    }
}
