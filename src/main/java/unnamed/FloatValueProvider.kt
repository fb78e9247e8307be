package unnamed

/** A value posted once: the first reader takes it, later readers get null. */
class FloatValueProvider<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
