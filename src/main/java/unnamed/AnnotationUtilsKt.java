/*
 * Bridges a raw array of JVM annotations to Kotlin reflection's ReflectJavaAnnotation wrappers,
 * either finding one annotation by fully qualified name or wrapping the whole array in order. Both
 * methods take the array as a Kotlin extension receiver, which is why its null check reports the
 * parameter as "<this>".
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotationUtilsKt {
    @Nullable
    public static final ReflectJavaAnnotation findAnnotation(@NotNull Annotation[] annotations, @NotNull FqName fqName) {

        Annotation found;
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        int index = 0;
        int length = annotations.length;

        int next;
        // Linear scan: each annotation's class is mapped to its Java class, turned into a ClassId
        // and compared as a single FqName, and the loop breaks on the first match, so among
        // duplicates the earliest wins.
        while(true) {
            if (index < length) {
                found = annotations[index];
                next = index + 1;
                if (!Intrinsics.areEqual(ReflectClassUtilKt.getClassId(JvmClassMappingKt.getJavaClass(JvmClassMappingKt.getAnnotationClass(found))).asSingleFqName(), fqName)) {
                    index = next;
                    continue;
                }
                break;
            }

            // Reached only once index reaches length, including for an empty array, so no match
            // yields null rather than the last element examined.
            found = null;
            break;
        }

        return found != null ? new ReflectJavaAnnotation(found) : null;
    }

    @NotNull
    public static final List<ReflectJavaAnnotation> toAnnotationList(@NotNull Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        // Presized to the input length; the result keeps array order and is empty for an empty
        // array.
        ArrayList<ReflectJavaAnnotation> list = new ArrayList<>(annotations.length);

        int index = 0;
        int length = annotations.length;
        while (index < length) {
            Annotation annotation = annotations[index];
            index++;
            list.add(new ReflectJavaAnnotation(annotation));
        }
        return list;
    }
}
