package unnamed

/** Once the eCPM limits are known, the splash flow goes on to its permission check. */
class EcpmCallback(private val splash: SplashAdBase) : Callback3<Unit> {
    override fun invoke() {
        splash.runCheckPermission()
    }
}
