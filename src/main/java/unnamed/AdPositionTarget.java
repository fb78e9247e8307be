/*
 * Holds the inputs of one config request, filled through its Builder. Each Builder setter writes
 * one field of a single target that the builder creates up front, and build hands out that same
 * object. Callers read the fields back through the getters. Fields that no setter touched keep
 * Java defaults: null for objects, 0 for ints and false for cacheDisabled.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** One request for a position's config: the position, what the request already holds, and who hears the answer. */
public class AdPositionTarget {
    private String prodId;
    private String posId;
    private String sessionId;
    private int positionType;
    private int stgType;
    private int type;
    private int realTimeBidType;
    /**
     * Boxed, so it stays null when setTimeout was not called or was given null, which a caller can
     * tell apart from a price of 0.
     */
    private Double cachePrice;
    private boolean cacheDisabled;
    private List<?> pendingList;
    private Map<String, Double> maxBidEcpmMap;
    private AdLoadListener listener;

    public static Builder builder() {
        return new Builder();
    }

    public String getProdId() {
        return prodId;
    }

    public String getPosId() {
        return posId;
    }

    /**
     * Reads the same posId field as getPosId.
     */
    public String getPositionId() {
        return posId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public int getStgType() {
        return stgType;
    }

    public int getType() {
        return type;
    }

    public int getRealTimeBidType() {
        return realTimeBidType;
    }

    public Double getCachePrice() {
        return cachePrice;
    }

    public boolean isCacheDisabled() {
        return cacheDisabled;
    }

    public List<?> getPendingList() {
        return pendingList;
    }

    public Map<String, Double> getMaxBidEcpmMap() {
        return maxBidEcpmMap;
    }

    public AdLoadListener getListener() {
        return listener;
    }

    public static final class Builder {
        /**
         * Created together with the builder, so every setter writes straight into the object that
         * build returns. Setters called after build still change that target, and a second build
         * returns the same object.
         */
        private final AdPositionTarget target = new AdPositionTarget();

        /** Whether the position's stored config may not stand in when the request fails. */
        public Builder setLoaded(boolean cacheDisabled) {
            target.cacheDisabled = cacheDisabled;
            return this;
        }

        /** The loaders still pending for the position. */
        public Builder setLoading(List<?> pendingList) {
            target.pendingList = pendingList;
            return this;
        }

        public Builder setPlacementId(String posId) {
            target.posId = posId;
            return this;
        }

        /**
         * setPriority stores the position type; the target has no separate priority field.
         */
        public Builder setPriority(int positionType) {
            target.positionType = positionType;
            return this;
        }

        /** The price of the best ad already cached for the position. */
        public Builder setTimeout(Double cachePrice) {
            target.cachePrice = cachePrice;
            return this;
        }

        public Builder setRetry(String sessionId) {
            target.sessionId = sessionId;
            return this;
        }

        /**
         * setCount stores the real-time bid type.
         */
        public Builder setCount(int realTimeBidType) {
            target.realTimeBidType = realTimeBidType;
            return this;
        }

        /** The best bid price of each network. */
        public Builder setPrices(Map<String, Double> maxBidEcpmMap) {
            target.maxBidEcpmMap = maxBidEcpmMap;
            return this;
        }

        public Builder setListener(AdLoadListener listener) {
            target.listener = listener;
            return this;
        }

        /**
         * Nothing is copied or checked here, so a null posId or listener is passed through as
         * given.
         */
        public AdPositionTarget build() {
            return target;
        }
    }
}
