package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface DeclarationScope extends Element, Declaration {

    @NotNull
    Collection<DeclarationDescriptor> getContributedDescriptors(@NotNull UnaryFunction<? super Name, Boolean> nameFilter);

    @NotNull
    FqName getNestedClassNames();

    @NotNull
    Collection<DeclarationScope> getSubScopes();

}
