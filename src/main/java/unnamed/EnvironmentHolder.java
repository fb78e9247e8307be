/*
 * Exposes one shared EnvironmentType, assigned EnvironmentConstants.DEFAULT once at class load and
 * never reassigned afterwards.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class EnvironmentHolder {
    @NotNull
    public static final EnvironmentType defaultInstance;

    @NotNull
    public static final EnvironmentType getDefaultInstance() {
        return defaultInstance;
    }

    static {
        defaultInstance = EnvironmentConstants.DEFAULT;
    }
}
