/*
 * Compares two nullable values where identical references tie and null sorts before any non-null
 * value.
 */
package unnamed

object ComparableUtils {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return (a as Comparable<T>).compareTo(b)
    }
}
