package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

/**
 * A declared member with visibility, modality and external/expect/actual flags.
 */
public interface MemberDescriptor extends CoroutineScopeBase, Annotated {

    @Override
    @NotNull
    public Visibility2 getVisibility();

    public boolean isExternal();

    @NotNull
    public Modality getModality();

    public boolean isExpect();

    public boolean isActual();

}
