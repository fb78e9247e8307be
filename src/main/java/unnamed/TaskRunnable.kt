package unnamed

/** A task that a web page hands to the app, by its id and data, posted on the app's event bus. */
class TaskRunnable(@JvmField val id: Int, @JvmField val data: String)
