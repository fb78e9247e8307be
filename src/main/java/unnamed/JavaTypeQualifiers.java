/*
 * Immutable value holding a Java type's nullability and mutability qualifiers plus two not-null
 * flags, with one shared all-empty DEFAULT instance. Every constructor path ends in the
 * four-argument constructor. The six-argument form follows the Kotlin default-argument convention,
 * where set bits in the mask replace arguments with their defaults. Companion.getDefault and the
 * static defaultQualifiers both return that same DEFAULT object rather than new ones.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JavaTypeQualifiers {

    /**
     * Built through the marker constructor, which never reads its argument, so the null has no
     * effect.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Both qualifiers are null, and mask 8 forces the last flag to false whatever is passed; here
     * false is passed anyway.
     */
    @NotNull
    public static final JavaTypeQualifiers DEFAULT = new JavaTypeQualifiers(null, null, false, false, 8, null);

    @Nullable
    public final NullabilityQualifier nullabilityQualifier;
    @Nullable
    public final MutabilityQualifier mutabilityQualifier;
    public final boolean definitelyNotNull;
    public final boolean notNullTypeParameter;


    @Nullable
    public final NullabilityQualifier getNullabilityQualifier() {
        return nullabilityQualifier;
    }

    @Nullable
    public final MutabilityQualifier getMutabilityQualifier() {
        return mutabilityQualifier;
    }

    public final boolean getDefinitelyNotNull() {
        return definitelyNotNull;
    }

    public final boolean getNotNullTypeParameter() {
        return notNullTypeParameter;
    }


    public JavaTypeQualifiers(@Nullable NullabilityQualifier nullabilityQualifier,
                              @Nullable MutabilityQualifier mutabilityQualifier,
                              boolean definitelyNotNull, boolean notNullTypeParameter) {
        this.nullabilityQualifier = nullabilityQualifier;
        this.mutabilityQualifier = mutabilityQualifier;
        this.definitelyNotNull = definitelyNotNull;
        this.notNullTypeParameter = notNullTypeParameter;
    }

    // default-argument constructor: bit 8 of the mask leaves notNullTypeParameter false
    public JavaTypeQualifiers(NullabilityQualifier nullabilityQualifier, MutabilityQualifier mutabilityQualifier,
                              boolean definitelyNotNull, boolean notNullTypeParameter, int mask,
                              DefaultConstructorMarker marker) {
        // With mask 0 the passed flag is kept; with mask 8, 8 & 8 = 8 is non-zero, so false is
        // used. No other mask bit is read.
        this(nullabilityQualifier, mutabilityQualifier, definitelyNotNull,
                (mask & 8) != 0 ? false : notNullTypeParameter);
    }

    /**
     * Returns the shared instance, so every caller gets the identical object.
     */
    public static final JavaTypeQualifiers defaultQualifiers() {
        return DEFAULT;
    }

    public final static class Companion {

        @NotNull
        public final JavaTypeQualifiers getDefault() {
            return JavaTypeQualifiers.defaultQualifiers();
        }

        public Companion() {
        }

        /**
         * The marker only tells this signature apart from the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
