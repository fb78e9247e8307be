package unnamed;

/** One ad network as a source of ads: its type and whether its SDK is set up. */
public abstract class AdConfig {
    protected boolean ready;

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
}
