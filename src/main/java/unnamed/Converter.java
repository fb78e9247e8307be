/*
 * Declares a converter from a fully qualified name (FqName) to a nullable value of T. The nested
 * Defaults singleton holds one shared default Converter, a NullabilityAnnotationStatesImpl built
 * from JavaNullabilityAnnotations.getStates() when Defaults is initialized, and both
 * DEFAULT_HOLDER and getDefaultStates lead to it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Converter<T> {

    @NotNull
    public static final Defaults DEFAULT_HOLDER = Defaults.INSTANCE;

    @Nullable
    T convert(@NotNull FqName fqName);

    public static final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        @NotNull
        public static final Converter DEFAULT_STATES = new NullabilityAnnotationStatesImpl<>(JavaNullabilityAnnotations.getStates());

        @NotNull
        public final Converter getDefaultStates() {
            return DEFAULT_STATES;
        }
    }
}
