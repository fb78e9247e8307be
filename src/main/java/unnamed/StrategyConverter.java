/*
 * Copies a protobuf AdAutoStrategy into the AdCountHolder bean classes. The unit's id and type go
 * onto a TileDescriptor. Each strategy table becomes a StrategyDetail with its min, max, source
 * names and bounds. Values are copied across without any change or check.
 */
package unnamed;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto.AdAutoStrategy;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto.AdAutoStrategyBound;
import com.xiang.yun.component.beans.pb.AdAutoStrategyProto.AdAutoStrategyTable;

import java.util.ArrayList;
import java.util.List;

/** Turns an ad unit's strategy file into the unit's entry of the auto-strategy table. */
public final class StrategyConverter {
    private StrategyConverter() {
    }

    public static AdCountHolder.TileDescriptor convert(AdAutoStrategy strategy) {
        AdCountHolder.TileDescriptor descriptor = new AdCountHolder.TileDescriptor();
        descriptor.setId(strategy.getAdUnitId());
        descriptor.setType(strategy.getAdType());
        ArrayList<AdCountHolder.StrategyDetail> details = new ArrayList<>();
        // Table order is kept, so the details follow the file's order; an empty table list gives
        // an empty, non-null details list.
        for (AdAutoStrategyTable table : strategy.getAdAutoStrategyTablesList()) {
            AdCountHolder.StrategyDetail detail = new AdCountHolder.StrategyDetail();
            detail.setMin(table.getMin());
            detail.setMax(table.getMax());
            // The protobuf list is copied into an ArrayList, so the bean holds a list of its own
            // that it can change.
            detail.setSourceNames(new ArrayList<>(table.getSourceNamesList()));
            List<AdCountHolder.Bounds> bounds = new ArrayList<>();
            for (AdAutoStrategyBound b : table.getBoundsList()) {
                AdCountHolder.Bounds bound = new AdCountHolder.Bounds();
                bound.setLower(b.getLower());
                // Lower and upper are taken as they stand, with no check that lower does not
                // exceed upper.
                bound.setUpper(b.getUpper());
                bounds.add(bound);
            }
            detail.setBounds(bounds);
            details.add(detail);
        }
        descriptor.setDetails(details);
        return descriptor;
    }
}
