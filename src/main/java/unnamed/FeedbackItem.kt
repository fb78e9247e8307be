package unnamed

/** One reason on the uninstall-feedback list, and whether the user chose it. */
class FeedbackItem(val text: String, var selected: Boolean = false)
