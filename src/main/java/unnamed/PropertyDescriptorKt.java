/*
 * Tells whether a Kotlin property descriptor lacks a getter by checking getGetter for null; the
 * Intrinsics parameter check rejects a null descriptor before that.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import org.jetbrains.annotations.NotNull;

public final class PropertyDescriptorKt {
    public static final boolean hasNoGetter(@NotNull PropertyDescriptor propertyDescriptor) {
        Intrinsics.checkNotNullParameter(propertyDescriptor, "<this>");
        return propertyDescriptor.getGetter() == null;
    }
}
