package unnamed

/** The callback that an ActivityAction request leaves empty. */
object AdFormats {
    @JvmField
    val DEFAULT: () -> Unit = {}
}
