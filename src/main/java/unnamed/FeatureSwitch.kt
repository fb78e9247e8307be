package unnamed

/** The server's switch that ties the wallpaper's balls to the plaque lock; off until the server turns it on. */
class FeatureSwitch {
    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = PrefsHelper.getBoolean("feature_switch", false)
    }
}
