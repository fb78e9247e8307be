package unnamed;

/** Picks the start channel's index of a source type. */
public interface IndexSelector {
    int selectIndex(String sourceType);
}
