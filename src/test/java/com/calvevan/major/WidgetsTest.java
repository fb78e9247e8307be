/*
 * Creates each of the five home screen widgets, clicks its root view, and checks that the click
 * starts the launch screen with a shortcut parcel whose type matches that widget.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import com.calvevan.major.business.shortcut.ShortcutParcel;
import com.calvevan.major.business.shortcut.ShortcutType;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.widgets.CleanWidget;
import com.zensaza.toolwidgets.widgets.FontScaleWidget;
import com.zensaza.toolwidgets.widgets.Os1Widget;
import com.zensaza.toolwidgets.widgets.Os2Widget;
import com.zensaza.toolwidgets.widgets.Os3Widget;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import unnamed.ShortcutIntents;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void eachWidgetFillsItsViewsAndItsClickOpensTheAppWithItsType() {
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    // Each row pairs a provider class with the layout it is created with and the shortcut type its
    // click must carry.
    Object[][] cases = {
        {CleanWidget.class, R.layout.layout_widget_clean, ShortcutType.WIDGET_CLEAN},
        {FontScaleWidget.class, R.layout.layout_widget_font_scale, ShortcutType.WIDGET_FONT_SCALE},
        {Os1Widget.class, R.layout.layout_widget_os_1, ShortcutType.WIDGET_OUTSIDE_1},
        {Os2Widget.class, R.layout.layout_widget_os_2, ShortcutType.WIDGET_OUTSIDE_2},
        {Os3Widget.class, R.layout.layout_widget_os_3, ShortcutType.WIDGET_OUTSIDE_3},
    };
    for (Object[] c : cases) {
      // The rows are Object arrays, so the provider and the layout are cast back to their types.
      @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) c[0];
      int id = widgets.createWidget(provider, (Integer) c[1]);
      // The click goes to the view with the root id inside the layout that the shadow manager
      // inflated for this widget.
      View root = widgets.getViewFor(id).findViewById(R.id.root);
      root.performClick();
      // Taking the next started intent once per row pairs each click with its own launch; a click
      // that started nothing leaves null here, and the next line fails.
      Intent opened = shadowOf(app).getNextStartedActivity();
      assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
      assertEquals(c[2], ((ShortcutParcel) opened.getSerializableExtra(ShortcutIntents.EXTRA_PARCEL)).getShortcutType());
    }
  }
}
