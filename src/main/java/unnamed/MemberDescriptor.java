/*
 * Kotlin reflection descriptor contract for a declared member, adding a non-null modality and
 * external, expect and actual flags to the visibility and annotation access of its supertypes.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;

import org.jetbrains.annotations.NotNull;

/**
 * A declared member with visibility, modality and external/expect/actual flags.
 */
public interface MemberDescriptor extends DeclarationDescriptorWithVisibility, Annotated {

    /**
     * Redeclares the inherited getter to promise a non-null visibility.
     */
    @Override
    @NotNull
    public DescriptorVisibility getVisibility();

    public boolean isExternal();

    @NotNull
    public Modality getModality();

    public boolean isExpect();

    public boolean isActual();

}
