/*
 * Appends one identifier segment to a Kotlin fully qualified name. child and childSafe simply
 * delegate to childOf and childSafeOf. The safe variant builds on an unsafe name and converts the
 * result. Each result is checked for null before it is returned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe;
import kotlin.reflect.jvm.internal.impl.name.Name;


public final class FqNamesKt {
    public static final FqName child(FqName fqName, String name) {
        return childOf(fqName, name);
    }

    public static final FqName childSafe(FqNameUnsafe fqNameUnsafe, String name) {
        return childSafeOf(fqNameUnsafe, name);
    }

    public static final FqName childSafeOf(FqNameUnsafe fqNameUnsafe, String name) {
        // The child is built on the unsafe form first, and toSafe() then converts it into a
        // FqName.
        FqName safe = fqNameUnsafe.child(Name.identifier(name)).toSafe();
        Intrinsics.checkNotNullExpressionValue(safe, "child(Name.identifier(name)).toSafe()");
        return safe;
    }

    public static final FqName childOf(FqName fqName, String name) {
        FqName child = fqName.child(Name.identifier(name));
        Intrinsics.checkNotNullExpressionValue(child, "child(Name.identifier(name))");
        return child;
    }
}
