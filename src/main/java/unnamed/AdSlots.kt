package unnamed

/** The failure callback that an ActivityAction request leaves empty. */
object AdSlots {
    @JvmField
    val DEFAULT: (String) -> Unit = {}
}
