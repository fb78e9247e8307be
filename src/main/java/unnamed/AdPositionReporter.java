package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Which position types and positions have had a config request in this run, so that a request can say it is the first. */
public final class AdPositionReporter {
    private static final Set<Integer> positionTypes = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> positionIds = Collections.synchronizedSet(new HashSet<>());

    private AdPositionReporter() {
    }

    public static boolean isSupportedType(int positionType) {
        return positionTypes.contains(positionType);
    }

    public static void recordPositionType(int positionType) {
        positionTypes.add(positionType);
    }

    /** A config of the position type came back. */
    public static void report(int positionType) {
        recordPositionType(positionType);
    }

    public static boolean isReported(String posId) {
        return positionIds.contains(posId);
    }

    public static void markReported(String posId) {
        positionIds.add(posId);
    }
}
