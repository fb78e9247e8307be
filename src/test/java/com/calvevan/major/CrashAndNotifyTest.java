/*
 * Robolectric tests of crash handling, restart and notifications. A main-thread crash goes through
 * CrashHandler, which writes one record file, passes the exception on to its default handler, and
 * leads via CrashReportDialog to CrashActivity showing that record. Other tests cover the
 * block-report variant, ReStartManager killing the process and relaunching, the resident
 * notification's open and dismiss intents, and the close broadcast that cancels push notification
 * 6666. The NotificationManager here is the shadowed system service, so posted notifications can
 * be read back by id.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.core.app.NotificationCompat;
import com.calvevan.major.module.lauch.LaunchActivity;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.notify.NotificationDismissedReceiver;
import com.obraren.toolapm.R;
import com.ralnevan.crash.CrashActivity;
import com.ralnevan.crash.ReStartManager;
import com.telravik.tool.statistics.internal.crashreport.CrashReportDialog;
import com.xm.push.bean.PushConfig;
import com.xm.push.factory.NotifyPushFactory;
import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import unnamed.CrashHandler;
import unnamed.CrashLogger;
import unnamed.PrefsHelper;
import unnamed.ShortcutIntents;
import unnamed.ShortcutRefresher;

@RunWith(RobolectricTestRunner.class)
public class CrashAndNotifyTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  @Test public void mainThreadCrashIsRecordedHandedOnAndItsRecordShownOnTheCrashScreen() throws Exception {
    CrashHandler handler = CrashHandler.getInstance();
    // The application must already have installed the handler as the JVM-wide default before this
    // test runs.
    assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
    List<Throwable> handedOn = new ArrayList<>();
    handler.defaultHandler = (thread, e) -> handedOn.add(e); // the system's handler, which ends the process
    File dir = new File(handler.getCrashDir());
    // Matches siblings of the crash directory whose names begin with the directory's name but are
    // not the directory itself. For a directory named "x", the filter matches "x_1" but not "x".
    FilenameFilter isRecord = (d, name) -> name.startsWith(dir.getName()) && !name.equals(dir.getName());
    File[] earlier = dir.getParentFile().listFiles(isRecord); // crashes of the app's worker threads in earlier tests
    // listFiles returns null when the parent cannot be listed, hence the null check. Clearing
    // earlier records lets the count below be exactly one.
    for (int i = 0; earlier != null && i < earlier.length; i++) earlier[i].delete();
    IllegalStateException crash = new IllegalStateException("boom on main");
    // The crash is reported as coming from the main looper's thread, the main-thread path.
    handler.uncaughtException(Looper.getMainLooper().getThread(), crash);
    assertEquals(1, handedOn.size());
    assertSame(crash, handedOn.get(0));

    File[] records = dir.getParentFile().listFiles(isRecord);
    // Exactly one record appears next to the crash directory, not inside it.
    assertEquals(1, records.length);
    File kept = new File(dir, "kept"); // a record as the hidden separators would place it
    kept.createNewFile();
    // listCrashFiles must list the names of the files inside the crash directory. The probe file
    // is deleted straight after so it does not leak into other tests.
    assertTrue(java.util.Arrays.asList(handler.listCrashFiles()).contains("kept"));
    kept.delete();
    // The record is read as UTF-8 so it can be compared with the intent extra and the on-screen
    // text.
    String recorded = new String(Files.readAllBytes(records[0].toPath()), "UTF-8");
    // the record's trace, with the hidden separator put between its characters
    assertTrue(handler.crashInfo.getProperty(CrashHandler.KEY_STACK_TRACE).replace("\n", "").contains("boom on main"));

    // the crash notification's intent (the notification itself needs the hidden service name)
    Intent report = new Intent(app, CrashReportDialog.class).putExtra(CrashHandler.EXTRA_CRASH_INFO, records[0].getPath());
    // The dialog activity finishes itself at once after starting the crash screen.
    assertTrue(Robolectric.buildActivity(CrashReportDialog.class, report).setup().get().isFinishing());
    Intent crashScreen = shadowOf(app).getNextStartedActivity();
    assertEquals(recorded, crashScreen.getStringExtra("crashInfo")); // written in the hidden charset: empty here
    CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crashScreen).setup().get();
    // tv_crash shows the same text that the intent's "crashInfo" extra carried.
    assertEquals(recorded, ((TextView) activity.findViewById(R.id.tv_crash)).getText().toString());

    activity.findViewById(R.id.tv_confirm).performClick();
    assertTrue(activity.isFinishing());
    // Confirming logs under CrashLogger.TAG. The first entry must carry the crash marker text.
    assertTrue(ShadowLog.getLogsForTag(CrashLogger.TAG).get(0).msg.contains("发生了崩溃"));
  }

  @Test public void blockReportGetsItsTitleAndTheDeviceHeader() {
    // isBlock=true switches the title to "Block Report" and the logged marker to the stall text.
    Intent intent = new Intent(app, CrashActivity.class).putExtra("crashInfo", "main thread stalled").putExtra("isBlock", true);
    CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
    assertEquals("Block Report", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    activity.findViewById(R.id.tv_confirm).performClick();
    String sent = ShadowLog.getLogsForTag(CrashLogger.TAG).get(0).msg;
    // The logged message holds the device header and ends with the crash info, so the info is
    // appended after the header.
    assertTrue(sent.contains("发生了卡顿") && sent.contains("Log Head") && sent.endsWith("main thread stalled"));
  }

  @Test public void restarterKillsTheOldProcessRelaunchesInANewTaskAndExits() {
    // restartApp does not relaunch directly; it starts the ReStartManager activity and hands it
    // the target intent.
    ReStartManager.RestartHelper.restartApp(app, new Intent(app, MainActivity.class));
    Intent restart = shadowOf(app).getNextStartedActivity();
    assertEquals(ReStartManager.class.getName(), restart.getComponent().getClassName());

    SecurityManager original = System.getSecurityManager();
    List<Integer> exits = new ArrayList<>();
    // Intercepts System.exit by recording the status and throwing, so the test JVM keeps running.
    // The overridden permission checks do nothing, so no other operation is blocked.
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkPermission(Permission perm) {}
      @Override public void checkPermission(Permission perm, Object context) {}
      @Override public void checkExit(int status) { exits.add(status); throw new SecurityException("exit"); }
    });
    try {
      // Creating the activity runs the restart, which ends in the intercepted exit and the
      // SecurityException caught below.
      Robolectric.buildActivity(ReStartManager.class, restart).create();
    } catch (SecurityException expected) {
    } finally {
      // The previous security manager is restored in finally so later tests can exit normally.
      System.setSecurityManager(original);
    }
    // Exactly one exit, with status 0.
    assertEquals(List.of(0), exits);
    // ShadowProcess records killProcess calls, so this proves the current pid was killed before
    // the exit.
    assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    Intent relaunched = shadowOf(app).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), relaunched.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK must be set so the relaunch starts in a fresh task.
    assertTrue((relaunched.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
  }

  @Test public void residentNotificationOpensTheAppAndItsDismissGoesToTheDismissedReceiver() {
    // Notification 1001 must already have been posted during app start; the test posts nothing
    // itself.
    Notification shown = shadowOf(notifications).getNotification(1001);
    assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    // The shadow of a PendingIntent exposes the Intent it wraps.
    Intent open = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
    assertTrue(open.hasExtra(ShortcutIntents.EXTRA_PARCEL));
    Intent dismiss = shadowOf(shown.deleteIntent).getSavedIntent();
    // The dismiss intent is resolved through the package manager, so the receiver must be declared
    // for it.
    assertEquals(NotificationDismissedReceiver.class.getName(),
        app.getPackageManager().queryBroadcastReceivers(dismiss, 0).get(0).activityInfo.name);
    // Posting the notification also stores a last-refresh time greater than zero.
    assertTrue(PrefsHelper.getLong(ShortcutRefresher.KEY_LAST_REFRESH, 0) > 0);
  }

  @Test public void closeActionCancelsPushNotification6666AndOpensTheApp() {
    // The push config carries id 6666, which the close broadcast targets.
    NotifyPushFactory.setConfig(new PushConfig(6666));
    notifications.notify(6666, new NotificationCompat.Builder(app, "push").setSmallIcon(android.R.drawable.ic_dialog_info).build());
    // The broadcast is limited to this package and names the notification to close through
    // "notify_id".
    app.sendBroadcast(new Intent("com.xm.notify.CLOSE_NOTIFY").setPackage(app.getPackageName()).putExtra("notify_id", 6666));
    // Delivers the broadcast to its receiver on the main looper.
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(notifications).getNotification(6666));
    Intent opened = shadowOf(app).getNextStartedActivity();
    assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());
    // The opened launch screen gets the notification id as a String in "from".
    assertEquals("6666", opened.getStringExtra("from"));
    // Advancing the main looper by one second runs the delayed step that clears the push config.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(NotifyPushFactory.getConfig());
  }
}
