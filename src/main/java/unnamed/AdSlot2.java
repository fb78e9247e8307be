package unnamed;

/** A place in the app that shows the price of the ads that the cache holds: it hears each cached ad's position, price and load time. */
public interface AdSlot2 {
    void dispatch(String positionId, double ecpm, long loadTime);
}
