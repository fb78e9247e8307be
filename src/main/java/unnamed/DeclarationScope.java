/*
 * Declares a scope that is also an Element and a JavaElement, returning the descriptors whose
 * names pass a caller-supplied filter, an FqName, and child scopes of the same type, so scopes can
 * be walked as a tree.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import org.jetbrains.annotations.NotNull;

public interface DeclarationScope extends Element, JavaElement {

    @NotNull
    Collection<DeclarationDescriptor> getContributedDescriptors(@NotNull Function1<? super Name, Boolean> nameFilter);

    @NotNull
    FqName getNestedClassNames();

    @NotNull
    Collection<DeclarationScope> getSubScopes();

}
