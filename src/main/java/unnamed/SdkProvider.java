/*
 * Provider contract that extends ParentProvider with a readiness check and a ProviderType.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SdkProvider extends ParentProvider {

    boolean isReady();

    @NotNull
    ProviderType getType();
}
