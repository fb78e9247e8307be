package unnamed

/** Lists that the code changes afterwards. */
object ArrayHelper {
    @JvmStatic
    fun <T> asList(vararg items: T): MutableList<T> = items.toMutableList()
}
