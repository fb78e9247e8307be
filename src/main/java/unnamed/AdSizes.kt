package unnamed

/** The failure callback that an ActivityAction request leaves empty. */
object AdSizes {
    @JvmField
    val DEFAULT: (String) -> Unit = {}
}
