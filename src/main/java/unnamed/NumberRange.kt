package unnamed

/** The whole numbers from [first] to [last], both included. */
data class NumberRange(val first: Int, val last: Int)
