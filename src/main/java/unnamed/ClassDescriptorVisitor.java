/*
 * Declares a single-method callback for ClassDescriptor objects, plus a no-op default
 * implementation shared through one static instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;

public interface ClassDescriptorVisitor {
    void visit(@NotNull ClassDescriptor classDescriptor);

    final class DefaultVisitor implements ClassDescriptorVisitor {
        @NotNull
        public static final DefaultVisitor instance = new DefaultVisitor();

        @Override
        public void visit(@NotNull ClassDescriptor classDescriptor) {
            // The only effect is to throw if a null descriptor is passed despite the annotation.
            Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        }
    }
}
