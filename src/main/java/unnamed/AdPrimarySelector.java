package unnamed;

/**
 * The controller of a position's bidding sources when they load for the position's cache: the sources bid in
 * parallel and the best one goes first, as AdShowController does for a load that shows.
 */
public class AdPrimarySelector extends AdShowController {
    public AdPrimarySelector(AdSettings settings) {
        super(settings);
    }
}
