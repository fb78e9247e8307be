/*
 * Describes one class declaration: its kind, modality, visibility and flags such as companion,
 * fun, inline, data and expect, plus its type parameters, constructors, sealed subclasses and
 * source. Its members are reached through MemberScope objects: an unsubstituted member scope, a
 * static scope, an inner-classes scope, and getMemberScope, which takes a KotlinTypeRefiner.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClassDescriptor extends DeclarationDescriptor, ClassifierDescriptor {
   boolean isCompanionObject();

   @NotNull
   ClassKind getKind();

   boolean isFun();

   boolean isInline();

   boolean isData();

   @Override
   @NotNull
   Modality getModality();

   @Override
   @NotNull
   Visibility2 getVisibility();

   boolean isExpect();

   @Override
   @NotNull
   CoroutineContext2 getName();

   @Nullable
   ClassDescriptor getSuperClassNotAny();

   @Override
   @NotNull
   List<ResolvedType> getTypeParameters();

   @NotNull
   MemberScope getUnsubstitutedMemberScope();

   @NotNull
   MemberScope getStaticScope();

   @NotNull
   MemberScope getUnsubstitutedInnerClassesScope();

   @NotNull
   MemberScope getMemberScope(@NotNull KotlinTypeRefiner kotlinTypeRefiner);

   @NotNull
   ClassDescriptor getOriginal();

   @Override
   @NotNull
   TypeConstructor getTypeConstructor();

   @NotNull
   Collection<ClassDescriptor> getSealedSubclasses();

   @NotNull
   Collection<ConstructorDescriptor> getConstructors();

   @NotNull
   SourceElement getSource();

   @Nullable
   InlineClassRepresentation<CoroutineContext2> getInlineClassRepresentation();

   @Nullable
   ConstructorDescriptor getPrimaryConstructor();
}
