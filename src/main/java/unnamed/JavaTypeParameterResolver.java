/*
 * Maps a Java type parameter to a Kotlin reflection type parameter descriptor, where null means it
 * could not be resolved.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface JavaTypeParameterResolver {
    @Nullable
    TypeParameterDescriptor resolve(@NotNull JavaTypeParameter javaTypeParameter);

    /**
     * The shared instance resolves nothing: Intrinsics throws on a null argument, and any other
     * argument gets null.
     */
    final class NullResolver implements JavaTypeParameterResolver {

        @NotNull
        public static final NullResolver instance = new NullResolver();

        @Override
        @Nullable
        public TypeParameterDescriptor resolve(@NotNull JavaTypeParameter javaTypeParameter) {
            Intrinsics.checkNotNullParameter(javaTypeParameter, "javaTypeParameter");
            return null;
        }
    }
}
