package unnamed

/** A callback that takes nothing and returns its result. */
fun interface Callback3<R> : () -> R {
    override fun invoke(): R
}
