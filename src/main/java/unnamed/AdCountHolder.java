package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The auto-strategy table: for each ad unit the price bands ({@link StrategyDetail}) that pick a network, the
 * units from the server's table and those added from the units' own strategy files.
 */
public class AdCountHolder {
    private List<TileDescriptor> items;
    private List<TileDescriptor> extraItems;

    public List<TileDescriptor> getItems() {
        return items;
    }

    public void setItems(List<TileDescriptor> items) {
        this.items = items;
    }

    public List<TileDescriptor> getExtraItems() {
        return extraItems;
    }

    public void setExtraItems(List<TileDescriptor> extraItems) {
        this.extraItems = extraItems;
    }

    public List<TileDescriptor> getEntries() {
        return items;
    }

    public List<TileDescriptor> getDescriptors() {
        return items;
    }

    public List<TileDescriptor> getFallbackEntries() {
        return extraItems;
    }

    /** One ad unit's strategy: its id, ad type, where it was loaded from and its price bands. */
    public static class TileDescriptor {
        private String id;
        private int type;
        private String source;
        private ArrayList<StrategyDetail> details;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /** The key that the unit is stored and fetched under: its id. */
        public String getKey() {
            return id;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public ArrayList<StrategyDetail> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<StrategyDetail> details) {
            this.details = details;
        }

        public ArrayList<StrategyDetail> getItems() {
            return details;
        }

        public void setItems(ArrayList<StrategyDetail> details) {
            this.details = details;
        }
    }

    /** A price band [min, max) and the networks it picks, with the offsets around the price that it bids at. */
    public static class StrategyDetail {
        private double min;
        private double max;
        private List<String> sourceNames;
        private List<Bounds> bounds;

        public double getMin() {
            return min;
        }

        public void setMin(double min) {
            this.min = min;
        }

        public double getMax() {
            return max;
        }

        public void setMax(double max) {
            this.max = max;
        }

        public List<String> getSourceNames() {
            return sourceNames;
        }

        public void setSourceNames(List<String> sourceNames) {
            this.sourceNames = sourceNames;
        }

        public List<Bounds> getBounds() {
            return bounds;
        }

        public void setBounds(List<Bounds> bounds) {
            this.bounds = bounds;
        }
    }

    public static class Bounds {
        private double lower;
        private double upper;

        public double getLower() {
            return lower;
        }

        public void setLower(double lower) {
            this.lower = lower;
        }

        public double getUpper() {
            return upper;
        }

        public void setUpper(double upper) {
            this.upper = upper;
        }
    }
}
