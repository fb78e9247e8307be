/*
 * Checks the registry of AppLog instances and a font scale helper. Constructing an instance puts
 * it into the static plugins list. There, PluginUtils looks instances up by app id, builds
 * suffixed names, tests filters and forwards Args to the instances that a filter accepts. The
 * Instance subclass logs each apply to applied and then changes the args it received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLogPluginsTest {
  private final List<String> applied = new ArrayList<>();

  private class Instance extends AppLog {
    Instance(String appId, boolean enabled) {
      super(appId);
      this.enabled = enabled;
    }

    @Override public void apply(Args args) {
      // Logs name and n, for example "2:x", before changing n.
      applied.add(name + ":" + args.get("n"));
      args.put("n", "changed");
    }
  }

  /**
   * The list is static; clearing it keeps instances made by other tests out of the lookups and
   * forwarding.
   */
  @Before public void noInstances() {
    AppLog.plugins.clear();
  }

  @Test public void instancesAreFoundByAppIdAndArgsGoToTheMatchingOnesEachAsItsOwnCopy() {
    Instance first = new Instance("1", false);
    Instance second = new Instance("2", true);
    assertSame(second, PluginUtils.findByName("2"));
    assertNull(PluginUtils.findByName(""));
    assertFalse(PluginUtils.containsName("3"));
    assertEquals("sp", PluginUtils.suffixWithAppId(first, "sp"));
    assertEquals("sp_2", PluginUtils.suffixWithAppId(second, "sp"));

    int[] made = {0};
    // The supplier runs only once. Only the enabled instance 2 receives its args, logged as "2:1",
    // while the disabled instance 1 receives nothing.
    PluginUtils.forwardLazy(() -> { made[0]++; Args args = new Args(); args.put("n", made[0]); return args; }, PluginUtils.enabledFilter);
    assertEquals(1, made[0]);
    new Instance("3", true);
    Args args = new Args();
    args.put("n", "x");
    PluginUtils.forwardMatching(args, PluginUtils.enabledFilter);
    // Instance 3 still sees "x" although instance 2 had set n to "changed", so each instance
    // applies to its own copy.
    assertEquals(List.of("2:1", "2:x", "3:x"), applied);
  }

  @Test public void pausedOrInactiveConfigsAreFilteredOut() {
    AppLog instance = new Instance("1", true);
    // With no config the instance matches only the inactive filter; a config marked both active
    // and paused moves it to the active filter.
    assertFalse(PluginUtils.anyMatch(PluginUtils.activeFileFilter));
    assertTrue(PluginUtils.anyMatch(PluginUtils.inactiveFileFilter));
    instance.config = new AppLog.Config();
    instance.config.active = instance.config.paused = true;
    assertTrue(PluginUtils.anyMatch(PluginUtils.activeFileFilter));
    assertFalse(PluginUtils.anyMatch(PluginUtils.inactiveFileFilter));
  }

  @Test public void fontScaleSnapsTheSystemScaleToItsNearestStepAndAppliesIt() {
    RuntimeEnvironment.setFontScale(1.2f);
    FontScaleHelper helper = new FontScaleHelper();
    Resources resources = helper.getScaledResources(RuntimeEnvironment.getApplication().getResources());
    // A system scale of 1.2 snaps to the step 1.15, and resetFontScale returns resources at 1.0.
    assertEquals(1.15f, resources.getConfiguration().fontScale, 0f);
    assertEquals(1.15, helper.roundedScale, 0);
    assertEquals(1.0f, helper.resetFontScale(resources).getConfiguration().fontScale, 0f);
  }
}
