package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

import org.jetbrains.annotations.NotNull;

public final class PackagePartSource implements SourceBase {
    @NotNull
    public final LazyJavaPackageFragment packageFragment;

    @Override
    @NotNull
    public String toString() {
        return this.packageFragment + ": " + this.packageFragment.匑椳孻賹杶().keySet();
    }

    @Override
    @NotNull
    public SourceFile getContainingFile() {
        SourceFile sourceFile = SourceFile.NO_SOURCE_FILE;
        NullChecks.checkExpressionNotNull(sourceFile, "NO_SOURCE_FILE");
        return sourceFile;
    }

    public PackagePartSource(@NotNull LazyJavaPackageFragment packageFragment) {
        NullChecks.checkParameterNotNull(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }
}
