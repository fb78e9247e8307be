package unnamed

/** The callback that an ActivityAction request leaves empty. */
object AdTypes {
    @JvmField
    val DEFAULT: () -> Unit = {}
}
