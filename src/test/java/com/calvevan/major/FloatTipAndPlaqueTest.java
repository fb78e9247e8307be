package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import com.calvevan.base.R;
import com.tool.shortcut.bean.TablePlaqueConfigBean;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AdLoadListener3;
import unnamed.AppBootstrap2;
import unnamed.FloatTipManager;
import unnamed.InterstitialAdController;
import unnamed.PlaqueConfigManager;
import unnamed.ServiceManager;

@RunWith(RobolectricTestRunner.class)
public class FloatTipAndPlaqueTest {

  /** The tip inflates its view over the top activity; the hidden window service name leaves it without a window. */
  @Test public void tipInflatesOverTheTopActivityAndDismissClearsIt() {
    FloatTipManager tip = FloatTipManager.getInstance();
    tip.showView(false, "hello", null, -1); // no activity in the foreground: nothing to show it over
    assertNull(tip.viewRef);
    Robolectric.buildActivity(ComponentActivity.class).setup();
    tip.show("hello", "");
    assertNull(tip.viewRef);
    tip.showView(false, "hello", null, -1);
    View view = tip.viewRef.get();
    assertEquals("hello", ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
    assertNull(view.getParent());
    tip.dismiss();
    assertNull(tip.viewRef.get());
    assertTrue(ShadowLooper.shadowMainLooper().isIdle()); // dismiss leaves nothing queued that would remove the next tip
  }

  /** A server list that switches an interstitial on opens the second ad; an empty one closes all (the hidden keys are one key, so the last switch written is read for every flag). */
  @Test public void plaqueConfigsSwitchTheAds() {
    TablePlaqueConfigBean config = new TablePlaqueConfigBean();
    config.setFunctionType(3903);
    PlaqueConfigManager.INSTANCE.processConfigs(Collections.singletonList(config));
    assertTrue(PlaqueConfigManager.INSTANCE.canShowSecondAd());
    PlaqueConfigManager.INSTANCE.processConfigs(Collections.emptyList());
    assertFalse(PlaqueConfigManager.INSTANCE.canShowSecondAd());
    assertFalse(PlaqueConfigManager.INSTANCE.canShowFirstAd());
  }

  /** With the second interstitial switched on, a failed first load goes on to the fallback position, whose failure closes. */
  @Test public void interstitialFallsBackThenCloses() throws Exception {
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    AppBootstrap2.startApp(RuntimeEnvironment.getApplication(), false); // as the splash step does after the privacy consent
    ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
    TablePlaqueConfigBean config = new TablePlaqueConfigBean();
    config.setFunctionType(3903);
    PlaqueConfigManager.INSTANCE.processConfigs(Collections.singletonList(config));
    int[] closed = {0};
    InterstitialAdController controller = new InterstitialAdController();
    controller.setListener(new AdLoadListener3() {
      @Override public void onAdClosed() {
        closed[0]++;
      }
    });
    controller.loadAd(activity);
    for (int i = 0; i < 250 && closed[0] == 0; i++) { // the config fetch runs off the main thread
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(1, closed[0]);
    assertTrue(ReflectionHelpers.getField(controller, "handler") != null);
    controller.destroy();
  }
}
