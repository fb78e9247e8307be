package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptorVisitor {
    void visit(@NotNull ClassDescriptor classDescriptor);

    final class DefaultVisitor implements ClassDescriptorVisitor {
        @NotNull
        public static final DefaultVisitor instance = new DefaultVisitor();

        @Override
        public void visit(@NotNull ClassDescriptor classDescriptor) {
            ParameterChecks.checkNotNullParameter(classDescriptor, "classDescriptor");
        }
    }
}
