/*
 * Walks the app's launch chain, starting from the launcher activity or the one named by the
 * activity system property. For up to five screens it builds the activity and dumps the decor view
 * tree to stdout and a text file. It also renders the tree to a PNG, presses a button on any
 * AlertDialog still showing, and waits for the screen to finish. The next screen is the activity
 * that the finished one started, read from the application's shadow; a screen that stays ends the
 * walk.
 */
package com.calvevan.major;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * "Start the app": launches the manifest's LAUNCHER activity (or -Dactivity=...) under Robolectric,
 * follows each screen that it goes on to, prints every screen's view tree and writes a PNG of each.
 * Not a *Test class, so `mvn test` skips it; run it with
 *   mvn -B -q test -Dtest=StartApp          (views and PNGs: target/start/)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test public void start() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
    // The activity property, when set, overrides the resolved launcher name.
    String name = System.getProperty("activity", ri == null ? null : ri.activityInfo.name);
    File dir = new File(System.getProperty("start.out", "target/start"));
    dir.mkdirs();
    Intent intent = main.setClassName(app, name);
    // The loop stops after screen 5, or earlier when a screen does not finish, because intent then
    // becomes null.
    for (int screen = 1; intent != null && screen <= 5; screen++) {
      String cls = intent.getComponent().getClassName();
      System.out.println("== screen " + screen + ": " + cls);
      // Loaded by name from the intent's component, so any activity class in the chain can be
      // built.
      @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
      Activity a = Robolectric.buildActivity(type, intent).setup().get();
      // Idles the main looper so that work posted during setup runs before the tree is dumped.
      ShadowLooper.idleMainLooper();
      View root = a.getWindow().getDecorView();
      StringBuilder sb = new StringBuilder();
      dump(root, 0, sb);
      System.out.print(sb);
      java.nio.file.Files.writeString(new File(dir, "views" + screen + ".txt").toPath(), sb);
      // Width and height are raised to at least 1 because createBitmap refuses zero sizes, which a
      // view that was never laid out reports.
      Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bmp));
      File png = new File(dir, "screen" + screen + ".png");
      try (FileOutputStream out = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
      System.out.println("== screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + png.getAbsolutePath());
      // a dialog over the screen (the privacy dialog): its views and picture, then the button that
      // -Dprivacy=agree (the default) or disagree names; then the screen's server requests may end
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      // Only an AlertDialog still showing is handled, since getButton belongs to AlertDialog.
      if (dialog instanceof android.app.AlertDialog && dialog.isShowing()) {
        View d = dialog.getWindow().getDecorView();
        StringBuilder ds = new StringBuilder();
        dump(d, 0, ds);
        System.out.print("== dialog\n" + ds);
        java.nio.file.Files.writeString(new File(dir, "views" + screen + "-dialog.txt").toPath(), ds);
        Bitmap dbmp = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(dbmp));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen" + screen + "-dialog.png"))) { dbmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
        // Any privacy value other than disagree, including no value, presses the positive button.
        boolean agree = !"disagree".equals(System.getProperty("privacy", "agree"));
        System.out.println("== pressed " + (agree ? "agree" : "disagree"));
        ((android.app.AlertDialog) dialog).getButton(agree ? android.content.DialogInterface.BUTTON_POSITIVE : android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
      }
      // Waits up to 200 rounds of 50 ms, about ten seconds, for the screen to finish.
      for (int i = 0; i < 200 && !a.isFinishing(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
      System.out.println(a.isFinishing() ? "== finished" : "== stays");
      // A finished screen hands on the next intent from the application's started-activity queue.
      intent = a.isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
    }
  }

  /**
   * Writes one line per view, indented two spaces per depth level, with the class, the id, the
   * bounds in the parent, GONE or INVISIBLE when not visible, and the text of a TextView; it then
   * recurses into the children in order.
   */
  private static void dump(View v, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(v.getClass().getName());
    if (v.getId() != View.NO_ID) {
      // An id with no resource entry name makes the lookup throw, and the id is then written in
      // hex instead.
      try { sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { sb.append(" id=0x").append(Integer.toHexString(v.getId())); }
    }
    sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append("][").append(v.getRight()).append(',').append(v.getBottom()).append(']');
    if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
    sb.append('\n');
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1, sb);
  }
}
