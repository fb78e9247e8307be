/*
 * Finds a module's resolution anchor through a module capability. The Transformer stored on the
 * module under the shared key maps the module to its anchor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResolutionAnchorKt {
    @NotNull
    public static final ModuleCapability<Transformer> resolutionAnchorProvider = new ModuleCapability<>("ResolutionAnchorProvider");

    @Nullable
    public static final ModuleDescriptor getResolutionAnchor(@NotNull ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "<this>");
        Transformer transformer = moduleDescriptor.getCapability(resolutionAnchorProvider);
        // A module without this capability yields null rather than an error.
        if (transformer != null) {
            return transformer.transform(moduleDescriptor);
        }
        return null;
    }
}
