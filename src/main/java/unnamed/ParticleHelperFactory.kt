package unnamed

import android.app.Activity
import android.view.ViewGroup

/** Makes the particle burst of a screen, drawn in the given container. */
object ParticleHelperFactory {
    @JvmStatic
    fun create(activity: Activity, container: ViewGroup) = ParticleHelper(container)
}
