package unnamed

import com.github.chrisbanes.photoview.OnScaleChangedListener

/** Hears the zoom of a PhotoView. */
interface ScaleChangeListener : OnScaleChangedListener
