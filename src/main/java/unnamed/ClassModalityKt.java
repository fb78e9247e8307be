/*
 * Tells whether a Kotlin class descriptor is final: its modality must be FINAL and its kind must
 * not be ENUM_CLASS, so an enum class never counts as final, even when its modality is FINAL.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;

import org.jetbrains.annotations.NotNull;

public final class ClassModalityKt {

    public static final boolean isFinalClass(@NotNull ClassDescriptor $this$isFinalClass) {
        Intrinsics.checkNotNullParameter($this$isFinalClass, "<this>");
        return $this$isFinalClass.getModality() == Modality.FINAL &&
                $this$isFinalClass.getKind() != ClassKind.ENUM_CLASS;
    }

}
