package unnamed;

/** The start channel of one source type. */
public final class ResolvedChannel implements ChannelResolver {
    public final String sourceType;
    public int index;

    public ResolvedChannel(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
