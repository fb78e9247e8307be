package unnamed;

/** The stand-in source of a network that no loader class is registered for: it is never ready. */
public class AdPlatformTag extends AdConfig {
    private final String sourceType;

    public AdPlatformTag(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }
}
