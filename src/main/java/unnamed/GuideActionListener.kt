package unnamed

/** What the user does with a guide overlay. */
interface GuideActionListener {
    fun onClick()

    fun onSkip()

    fun onDismiss() {
    }
}
