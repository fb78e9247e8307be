package unnamed

import kotlin.random.Random

object RandomNumbers {
    /** A number of the range, drawn from [random]. */
    @JvmStatic
    fun nextNumber(range: NumberRange, random: Random): Int = random.nextInt(range.first, range.last + 1)
}
