package unnamed

/** The callback that an ActivityAction request leaves empty. */
object AdPlacements {
    @JvmField
    val DEFAULT: () -> Unit = {}
}
