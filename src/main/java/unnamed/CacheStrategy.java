package unnamed;

/**
 * The timer of a controller under the server's auto strategy: like the bidding (AdRequestController), the client's
 * results go to the server, and the config that comes back lists the sources that the chain loads next.
 */
public class CacheStrategy extends AdRequestController {
    public CacheStrategy(AdLoadManager2 host) {
        super(host);
    }
}
