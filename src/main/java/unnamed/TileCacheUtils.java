/*
 * Resolves ad position settings from the holder that AdPositionCache loads into Tile objects,
 * first picking a descriptor by position id or, for source type 5, by normalized tile type.
 * findTile then takes the first strategy detail whose source names contain the requested name and
 * whose min/max range holds the timestamp, using details that list EMPTY only when no detail lists
 * the name at all. Descriptors with no details are recorded in one shared, lazily created
 * TileStore as id to key. getOrCreateTile always returns a Tile, with a null parent when nothing
 * matched.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.AdCountHolder.Bounds;
import unnamed.AdCountHolder.StrategyDetail;
import unnamed.AdCountHolder.TileDescriptor;

public class TileCacheUtils {

    /**
     * Source name that marks default details; findTile also maps a name equal to the same decoded
     * constant onto it.
     */
    public static final String EMPTY = StringDecoder.decode("");

    /**
     * Created on the first getInstance call; because the field is public, setting it to null makes
     * the next call build a new store.
     */
    public static TileStore instance;

    /**
     * Mutable holder; zoom carries minZoom when built by create and the lookup timestamp when
     * built by newTile.
     */
    public static final class Tile {
        public String id;
        public String key;
        public StrategyDetail parent;
        public double zoom;
        public double minZoom;
        public double scale;
        public String path;
        public String name;

        /**
         * Name and key both take the path, and parent stays null.
         */
        public static Tile create(String id, double minZoom, double scale, String path) {
            Tile tile = new Tile();
            tile.id = id;
            tile.minZoom = minZoom;
            tile.scale = scale;
            tile.path = path;
            tile.name = path;
            tile.key = path;
            tile.zoom = minZoom;
            return tile;
        }

        /**
         * Joins zoom with the parent's min, max and the parent itself, so parent must be set, as
         * when newTile received a detail.
         */
        public String describe() {
            return StringDecoder.decode("") + zoom + StringDecoder.decode("") + parent.getMin() + StringDecoder.decode("") + parent.getMax() + StringDecoder.decode("") + parent;
        }
    }

    /**
     * Types 1 to 6 and 8 pass through; 7, 0, negatives and anything else become -1, which
     * findDescriptor then compares against descriptor types.
     */
    public static int normalizeType(int rawType) {
        switch (rawType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return rawType;
            default:
                return -1; // unsupported type
        }
    }

    @Nullable
    public static Bounds findNearby(double timestamp, Tile tile) {
        // The negated comparison rejects NaN as well as negative timestamps.
        if (tile == null || tile.parent == null || tile.parent.getBounds() == null || !(timestamp >= 0)) {
            return null;
        }
        double zoom = tile.zoom;
        for (Bounds bounds : tile.parent.getBounds()) {
            // Bounds are offsets from the tile's zoom: zoom 10 with lower 2 and upper 5 gives [12,
            // 15), so timestamp 13 matches.
            if (isInRange(timestamp, zoom + bounds.getLower(), zoom + bounds.getUpper())) {
                return bounds;
            }
        }
        return null;
    }

    // utility methods
    public static boolean hasTiles(TileDescriptor descriptor) {
        // True only when the descriptor has at least one detail.
        return descriptor != null && descriptor.getDetails() != null && descriptor.getDetails().size() > 0;
    }

    // registers a descriptor without details in the store
    public static void storeTile(TileDescriptor descriptor) {
        // Only descriptors with null or empty details are stored, mapping their id to their key.
        if (descriptor != null && (descriptor.getDetails() == null || descriptor.getDetails().size() == 0)) {
            StringDecoder.decode("");
            String type = StringDecoder.decode("") + descriptor.getId() + StringDecoder.decode("");
            getInstance().put(descriptor.getId(), descriptor.getKey());
        }
    }

    /**
     * Synchronized so two first calls cannot each create a store.
     */
    public static synchronized TileStore getInstance() {
        if (instance == null) {
            instance = TileStore.create();
        }
        return instance;
    }

    /**
     * Half-open and order-free: isInRange(5, 10, 0) is true, a value equal to the larger end is
     * false, and NaN is always false.
     */
    public static boolean isInRange(double value, double lower, double upper) {
        double min = Math.min(lower, upper);
        double max = Math.max(lower, upper);
        return value >= min && value < max;
    }

    // Looks up a tile for the given source name, falling back to the default source name
    public static Tile findTile(int type, @Nullable String id, int tileType, double timestamp, String name) {

        // The holder is loaded again on every call.
        TileDescriptor descriptor = findDescriptor(type, AdPositionCache.loadAdCountHolder(), id, tileType);
        if (descriptor != null) {
            storeTile(descriptor);
        }

        String sourceName = StringDecoder.decode("").equals(name) ? EMPTY : name;
        if (hasTiles(descriptor)) {
            boolean found = false;
            for (StrategyDetail detail : descriptor.getDetails()) {
                // The first detail in list order that lists the name and holds the timestamp wins.
                if (detail.getSourceNames() != null && detail.getSourceNames().size() > 0 && detail.getSourceNames().contains(sourceName)) {
                    found = true;
                    // timestamp satisfies zoom property
                    if (isInRange(timestamp, detail.getMin(), detail.getMax())) {
                        return newTile(descriptor.getId(), name, detail, timestamp);
                    }
                }
            }
            // If some detail lists the name but none holds the timestamp, the default details are
            // skipped and the result is null.
            if (!found) {
                for (StrategyDetail detail : descriptor.getDetails()) {
                    // Look for a default tile
                    if (detail.getSourceNames() != null && detail.getSourceNames().size() > 0 && detail.getSourceNames().contains(EMPTY)) {
                        if (isInRange(timestamp, detail.getMin(), detail.getMax())) {
                            return newTile(descriptor.getId(), name, detail, timestamp);
                        }
                    }
                }
            }
        }
        return null;
    }

    @Nullable
    public static TileDescriptor findDescriptor(int type, AdCountHolder index, @Nullable String positionId, int tileType) {
        TileDescriptor foundDescriptor = null;
        // The tile type is normalized before it is compared with descriptor types.
        tileType = normalizeType(tileType);
        // Type 5 ignores positionId and takes the first descriptor of the tile type; other types
        // need a non-empty id and match it exactly.
        if (type == 5) {
            // Look for correct tileType
            if (index != null && index.getDescriptors() != null && index.getDescriptors().size() > 0) {
                String posName = StringDecoder.decode("");
                String name = StringDecoder.decode("");
                for (TileDescriptor descriptor : index.getDescriptors()) {
                    if (tileType == descriptor.getType()) {
                        foundDescriptor = descriptor;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(positionId) && index != null && index.getDescriptors() != null) {

            for (TileDescriptor descriptor : index.getDescriptors()) {
                if (positionId.equals(descriptor.getId())) {
                    foundDescriptor = descriptor;
                    break;
                }
            }
        }
        return foundDescriptor;
    }

    public static Tile newTile(String id, String name, StrategyDetail detail, double timestamp) {
        Tile tile = new Tile();
        tile.id = id;
        tile.key = StringDecoder.decode("").equals(name) ? StringDecoder.decode("") : name;
        tile.parent = detail;
        tile.zoom = timestamp;
        return tile;
    }

    @NonNull
    public static Tile getOrCreateTile(int type, @Nullable String id, int tileType, double timestamp, String name) {
        Tile tile = findTile(type, id, tileType, timestamp, name);
        if (tile == null) {
            // Without a match, the fallback tile keeps the given id, which may be null, and has no
            // parent.
            tile = newTile(id, name, null, timestamp);
        }
        return tile;
    }

    public static boolean storeAndCheck(int source, String id, int type) {
        // Performs the same lookup and store step as findTile, then only reports whether the
        // descriptor has details.
        TileDescriptor descriptor = TileCacheUtils.findDescriptor(source, AdPositionCache.loadAdCountHolder(), id, type);
        if (descriptor != null) {
            TileCacheUtils.storeTile(descriptor);
        }
        return TileCacheUtils.hasTiles(descriptor);
    }
}
