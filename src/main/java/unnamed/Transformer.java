/*
 * Single-method contract mapping a Kotlin module descriptor to another descriptor, or to null.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Transformer {
    @Nullable
    ModuleDescriptor transform(@NotNull ModuleDescriptor moduleDescriptor);
}
