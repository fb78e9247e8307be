/*
 * Enables the font-scale and clean widget components on Vivo ROMs, at most once per process, for
 * each widget that WidgetChecker reports as absent. Before each enable it logs an event through
 * EventTracker2.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.RomUtils
import com.zensaza.toolwidgets.widgets.CleanWidget
import com.zensaza.toolwidgets.widgets.FontScaleWidget

object WidgetInitializer {

    /**
     * This flag is cleared only after the ConfigChecks gate passes, so a call made while that gate
     * fails does not use up the single run.
     */
    private var firstRun = true

    private fun addWidgets(context: Context) {
        // Each widget is checked separately, so one that is already present does not stop the
        // other from being enabled.
        if (!WidgetChecker.Checker.hasFontScaleWidget(context)) {
            EventTracker2.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            ComponentToggler.enable(context, FontScaleWidget::class.java.name)
        }
        if (!WidgetChecker.Checker.hasCleanWidget(context)) {
            EventTracker2.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            ComponentToggler.enable(context, CleanWidget::class.java.name)
        }
    }

    fun initWidgetsIfVivo(context: Context) {
        if (!ConfigChecks.isUsable()) return
        if (!firstRun) return
        firstRun = false
        StringDecoder.decode("")
        if (RomUtils.isVivo()) {
            // Any exception from checking, tracking or enabling is printed and swallowed. Because
            // firstRun is already false, there is no later retry.
            try {
                addWidgets(context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
