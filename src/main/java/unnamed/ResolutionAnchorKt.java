package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResolutionAnchorKt {
    @NotNull
    public static final ExtensionKey<Transformer> resolutionAnchorProvider = new ExtensionKey<>("ResolutionAnchorProvider");

    @Nullable
    public static final ModuleDescriptor getResolutionAnchor(@NotNull ModuleDescriptor moduleDescriptor) {
        Intrinsics.checkNotNullParameter(moduleDescriptor, "<this>");
        Transformer transformer = moduleDescriptor.getCapability(resolutionAnchorProvider);
        if (transformer != null) {
            return transformer.transform(moduleDescriptor);
        }
        return null;
    }
}
