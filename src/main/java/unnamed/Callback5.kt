package unnamed

/** A callback of one value with a result: a Kotlin function type under the name that the code uses. */
typealias Callback5<T, R> = (T) -> R
