package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JavaTypeParameterResolver {
    @Nullable
    ResolvedType resolve(@NotNull JavaTypeParameter javaTypeParameter);

    final class NullResolver implements JavaTypeParameterResolver {

        @NotNull
        public static final NullResolver instance = new NullResolver();

        @Override
        @Nullable
        public ResolvedType resolve(@NotNull JavaTypeParameter javaTypeParameter) {
            Intrinsics.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
            return null;
        }
    }
}
