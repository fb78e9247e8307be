package unnamed;

/** A priority group of a position's waterfall that loads for the position's cache rather than to show. */
public class CacheChain extends AdDispatcher {
    public CacheChain(AdSettings settings) {
        super(settings);
    }
}
