/*
 * Declares the visitor-based contract for reading a compiled Kotlin class. An implementation
 * reports its location, ClassId and KotlinClassHeader, and replays the class contents into the
 * visitors passed to readClassFile and readMetadata. The nested interfaces form a tree of
 * callbacks: visiting a member or annotation returns a further visitor for its values, arrays and
 * nested annotations, and each level closes with visitEnd.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface KotlinClassFinder {
    @NotNull
    String getLocation();

    @NotNull
    ClassId getClassId();

    /**
     * cachedContents may be null, so an implementation must be able to work without pre-read
     * bytes.
     */
    void readClassFile(@NotNull KotlinClassFinder.ClassAnnotationVisitor visitor, @Nullable byte[] cachedContents);

    @NotNull
    KotlinClassHeader getClassHeader();

    void readMetadata(@NotNull KotlinClassFinder.MemberVisitor visitor, @Nullable byte[] cachedContents);

    public interface ArrayValueVisitor {
        void visitEnd();

        /**
         * An array element that is itself an annotation gets its own ValueVisitor, identified by
         * that annotation's ClassId. A null return is allowed.
         */
        @Nullable
        KotlinClassFinder.ValueVisitor visitElement(@NotNull ClassId classId);

        void visitPrimitive(@Nullable Object value);

        void visitClassValue(@NotNull ClassLiteralValue value);

        void visitEnumConstant(@NotNull ClassId enumClassId, @NotNull Name entryName);
    }

    public interface ValueVisitor {
        void visitEnd();

        void visitEnumEntry(@NotNull Name name, @NotNull ClassId enumClassId, @NotNull Name entryName);

        @Nullable
        KotlinClassFinder.ArrayValueVisitor visitArray(@NotNull Name name);

        @Nullable
        KotlinClassFinder.ValueVisitor visitAnnotationValue(@NotNull Name name, @NotNull ClassId classId);

        /**
         * Both name and value may be null here, unlike the other visit methods, which require a
         * name.
         */
        void visitLiteral(@Nullable Name name, @Nullable Object value);

        void visitClassLiteral(@NotNull Name name, @NotNull ClassLiteralValue value);
    }

    public interface IndexedAnnotationVisitor extends KotlinClassFinder.MemberVisitor {
        /**
         * Works like visitAnnotation, but also tags the annotation with an integer index.
         */
        @Nullable
        KotlinClassFinder.ValueVisitor visitIndexedAnnotation(int index, @NotNull ClassId classId, @NotNull SourceElement source);
    }

    public interface MemberVisitor {
        void visitEnd();

        @Nullable
        KotlinClassFinder.ValueVisitor visitAnnotation(@NotNull ClassId classId, @NotNull SourceElement source);
    }

    public interface ClassAnnotationVisitor {
        @Nullable
        KotlinClassFinder.MemberVisitor visitAnnotation(@NotNull Name name, @NotNull String desc, @Nullable Object initializer);

        @Nullable
        KotlinClassFinder.IndexedAnnotationVisitor visitTypeAnnotation(@NotNull Name name, @NotNull String desc);
    }
}
