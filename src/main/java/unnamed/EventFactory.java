/*
 * Builds the JSON event of one ad operation for the UROI stats. Each setter writes one field under
 * a key from StringDecoder and returns the same builder, so calls can be chained. Enum fields are
 * stored by their name().
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the ad-operation event of the UROI ad stats. */
public class EventFactory {
    public static class EventBuilder {
        private final JSONObject event = new JSONObject();

        /**
         * A JSONException is printed and skipped, and the builder is still returned, so the chain
         * goes on without that field. With org.json, a null value removes the key instead of
         * storing it.
         */
        private EventBuilder put(String key, Object value) {
            try {
                event.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public EventBuilder setAdId(String adId) {
            return put(StringDecoder.decode(""), adId);
        }

        public EventBuilder setOperate(UROIAdEnum.Operate operate) {
            // A null operate throws a NullPointerException from name() before anything is put. The
            // same holds for adn and unionType.
            return put(StringDecoder.decode(""), operate.name());
        }

        public EventBuilder setAdNetwork(UROIAdEnum.ADN adn) {
            return put(StringDecoder.decode(""), adn.name());
        }

        public EventBuilder setShown(boolean shown) {
            return put(StringDecoder.decode(""), shown);
        }

        public EventBuilder setAdSlot(String adSlot) {
            return put(StringDecoder.decode(""), adSlot);
        }

        public EventBuilder setSdkVersion(String sdkVersion) {
            return put(StringDecoder.decode(""), sdkVersion);
        }

        public EventBuilder setExtra(Object extra) {
            return put(StringDecoder.decode(""), extra);
        }

        public EventBuilder setUnionType(UROIAdEnum.UnionType unionType) {
            return put(StringDecoder.decode(""), unionType.name());
        }

        public EventBuilder setPrice(String price) {
            return put(StringDecoder.decode(""), price);
        }

        /**
         * The builder's own object is returned, not a copy, so later setter calls still change the
         * JSON the caller already holds.
         */
        public JSONObject build() {
            return event;
        }
    }
}
