package unnamed

import kotlin.SinceKotlin

/**
 * Checks that `toIndex` is not greater than `size`.
 *
 * @throws IndexOutOfBoundsException when the bounds check fails.
 */
@SinceKotlin("1.3")
internal fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size)
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
