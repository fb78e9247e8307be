package unnamed

/** The crash messages told to the user in this process: the last one and all of them. */
object CrashMessageStore {
    @JvmStatic
    var message: String? = null

    @JvmField
    val messages = mutableListOf<String?>()

    @JvmStatic
    fun add(msg: String?) {
        messages.add(msg)
    }
}
