package unnamed;

/** The channel from which a source's loads start: the index that the source counts give it. */
public interface ChannelResolver {
    void setIndex(int index);
}
