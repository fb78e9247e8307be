package unnamed;

import android.content.Context;

/** One ad network as a source of ads: its type and whether its SDK is set up. */
public abstract class AdConfig {
    protected boolean ready;
    private String blockTag;
    protected String versionName;

    public abstract String getSourceType();

    public String getRealSourceType() {
        return getSourceType();
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isSupportAsynCallback() {
        return false;
    }

    /** Sets up the network's SDK with the SDK's start parameters; a network with nothing to set up is then ready. */
    public void init(Context context, AdConfig2 params) {
        ready = true;
    }

    /** The tag under which loads of this source are left out (a block code); none by default. */
    public String getBlockTag() {
        return blockTag;
    }

    public void setBlockTag(String blockTag) {
        this.blockTag = blockTag;
    }

    /** The version of the network's SDK, where the source knows it. */
    public String getVersionName() {
        return versionName;
    }
}
