/*
 * Top-level set helpers, named SetUtils for Java: two reach Kotlin's internal SetBuilder through
 * suppressed visibility checks, and one returns an immutable one-element set.
 */
@file:JvmName("SetUtils")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Collections
import kotlin.collections.builders.SetBuilder

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> buildSet(builder: MutableSet<E>): Set<E> {
    // The cast throws ClassCastException unless builder came from createSetBuilder, so create the
    // builder, fill it, then call this.
    return (builder as SetBuilder<E>).build()
}

@PublishedApi
@SinceKotlin("1.3")
internal fun <E> createSetBuilder(capacity: Int): MutableSet<E> {
    return SetBuilder(capacity)
}

fun <T> singletonSet(element: T): Set<T> {
    return Collections.singleton(element)
}
