/*
 * Checks how the app's channel is read. The channel comes from the manifest meta-data or, in the
 * tests without meta-data, from the name of an entry in the APK, with the environment's default
 * channel when that entry carries no value. Each APK test writes a small zip to a temp file and
 * points the app's sourceDir at it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkChannelTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ApplicationInfo info;

  @Before public void forgetTheReadChannel() {
    // These three static fields keep what an earlier read found; resetting them makes each test
    // read its own setup.
    ApkChannelUtils.channelCache = null;
    ApkChannelUtils.channelIdCache = null;
    ApkChannelUtils.channelEntry = null;
    info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
  }

  /** An APK whose entries have the given names, the channel entry last. */
  private void apkWithEntries(String... names) throws Exception {
    // Entries are written empty and in the given order, so the last name given becomes the last
    // entry.
    File apk = File.createTempFile("channel", ".apk");
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      for (String name : names) {
        zip.putNextEntry(new ZipEntry(name));
        zip.closeEntry();
      }
    }
    // The channel lookup now opens this zip through sourceDir.
    info.sourceDir = apk.getPath();
  }

  @Test public void theManifestsMetaDataNamesTheChannel() {
    info.metaData = new Bundle();
    info.metaData.putString(ApkChannelUtils.metaKeyChannel, "store7");
    assertEquals("store7", ApkChannelUtils.getChannel(app));
  }

  // The entry's prefix and separator are hidden (empty): the last entry is the channel entry, and
  // what follows its first character is the channel.
  @Test public void withoutMetaDataTheApksChannelEntryGivesTheChannelAndItsId() throws Exception {
    apkWithEntries("AndroidManifest.xml", "c360");
    assertEquals("360", ApkChannelUtils.getChannel(app));
    // The id is the channel read as a number: "360" gives 360.
    assertEquals(360, ApkChannelUtils.getChannelId(app));
  }

  @Test public void aChannelEntryWithoutAValueFallsBackToTheDefaultChannel() throws Exception {
    apkWithEntries("c");
    assertEquals(AppConfig.getInstance().getEnvironment().getDefaultChannel(), ApkChannelUtils.getChannel(app));
  }
}
