package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.zensaza.toolwidgets.widgets.CleanWidget
import com.zensaza.toolwidgets.widgets.FontScaleWidget

/** Whether the user has put a widget of the app on the home screen. */
class WidgetChecker {
    object Checker {
        @JvmStatic
        fun hasFontScaleWidget(context: Context) = hasWidget(context, FontScaleWidget::class.java)

        @JvmStatic
        fun hasCleanWidget(context: Context) = hasWidget(context, CleanWidget::class.java)

        private fun hasWidget(context: Context, provider: Class<*>) =
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, provider)).isNotEmpty()
    }
}
