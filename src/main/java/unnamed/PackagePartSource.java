/*
 * Source element tied to a lazily loaded Java package fragment. It reports no containing source
 * file and prints the fragment together with the keys of its binary-class map.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;

import org.jetbrains.annotations.NotNull;

public final class PackagePartSource implements SourceElement {
    @NotNull
    public final LazyJavaPackageFragment packageFragment;

    @Override
    @NotNull
    public String toString() {
        // Prints the fragment followed by the key set of its binary-classes map, giving readable
        // debug output.
        return this.packageFragment + ": " + this.packageFragment.getBinaryClasses$org_jetbrains_kotlin_descriptors_jvm().keySet();
    }

    @Override
    @NotNull
    public SourceFile getContainingFile() {
        SourceFile sourceFile = SourceFile.NO_SOURCE_FILE;
        Intrinsics.checkExpressionValueIsNotNull(sourceFile, "NO_SOURCE_FILE");
        return sourceFile;
    }

    public PackagePartSource(@NotNull LazyJavaPackageFragment packageFragment) {
        // Kotlin's intrinsic check throws on a null fragment before the final field is stored.
        Intrinsics.checkParameterIsNotNull(packageFragment, "packageFragment");
        this.packageFragment = packageFragment;
    }
}
