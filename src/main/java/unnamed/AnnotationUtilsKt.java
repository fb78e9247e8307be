package unnamed;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnnotationUtilsKt {
    @Nullable
    public static final AnnotationWrapper findAnnotation(@NotNull Annotation[] annotations, @NotNull FqName fqName) {

        Annotation found;
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        int index = 0;
        int length = annotations.length;

        int next;
        while(true) {
            if (index < length) {
                found = annotations[index];
                next = index + 1;
                if (!Intrinsics.areEqual(ReflectClassUtilKt.旋釄櫚簦(JavaClassUtil.getClassId(JavaClassUtil.getAnnotationClass(found))).眫饔戾梱祪脋爐璩忻屮騯粬(), fqName)) {
                    index = next;
                    continue;
                }
                break;
            }

            found = null;
            break;
        }

        return found != null ? new AnnotationWrapper(found) : null;
    }

    @NotNull
    public static final List<AnnotationWrapper> toAnnotationList(@NotNull Annotation[] annotations) {
        Intrinsics.checkNotNullParameter(annotations, "<this>");
        ArrayList<AnnotationWrapper> list = new ArrayList<>(annotations.length);

        int index = 0;
        int length = annotations.length;
        while (index < length) {
            Annotation annotation = annotations[index];
            index++;
            list.add(new AnnotationWrapper(annotation));
        }
        return list;
    }
}
