package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;

/** The view of a package of a module: its name and the scope of its members. */
public abstract class LazyPackageViewDescriptor {
    @NotNull
    public final ModuleDescriptor module;
    @NotNull
    public final FqName fqName;

    public LazyPackageViewDescriptor(@NotNull ModuleDescriptor module, @NotNull FqName fqName) {
        this.module = module;
        this.fqName = fqName;
    }

    @NotNull
    public abstract MemberScope getMemberScope();
}
