/*
 * Defines how annotations and property constants are read from Kotlin metadata protobuf messages.
 * A is the annotation type and C the constant type. Each load method takes the container, proto
 * message and kind it needs and returns a non-null list, so an element without annotations yields
 * an empty list. Type and type-parameter annotations resolve type references through a TypeTable.
 */
package unnamed;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnnotationLoader<A, C> {
    @NotNull
    List<A> loadClassAnnotations(@NotNull ProtoContainer.Class container);

    @NotNull
    List<A> loadExtensionAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadCallableAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite proto, @NotNull AnnotatedCallableKind kind);

    @NotNull
    List<A> loadValueParameterAnnotations(@NotNull ProtoContainer container, @NotNull MessageLite callableProto, @NotNull AnnotatedCallableKind kind, int parameterIndex, @NotNull ProtoBuf.ValueParameter proto);

    @NotNull
    List<A> loadReceiverAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto);

    @NotNull
    List<A> loadTypeParameterAnnotations(@NotNull ProtoBuf.TypeParameter proto, @NotNull TypeTable typeTable);

    @NotNull
    List<A> loadTypeAnnotations(@NotNull ProtoBuf.Type proto, @NotNull TypeTable typeTable);

    /**
     * The only nullable result: it is null when the property has no constant. The descriptor is
     * passed along with the container and the property proto.
     */
    @Nullable
    C loadPropertyConstant(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto, @NotNull DescriptorContainer descriptor);

    @NotNull
    List<A> loadEnumEntryAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.EnumEntry proto);

    @NotNull
    List<A> loadPropertyDelegateAnnotations(@NotNull ProtoContainer container, @NotNull ProtoBuf.Property proto);
}
