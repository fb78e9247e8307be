/*
 * Follows a web deep link to the web page screen, checks that the page loads with JavaScript on,
 * and drives its file chooser from request to picked result.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;
import unnamed.WebPageActivity;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test public void deepLinkOpensThePageOnTheWebScreenAndItsFileInputTakesThePickedFile() {
    DeepLinkRouter.handleDeepLink(app, "https://example.com/faq");
    // The router starts the screen itself, so its intent is taken from the shadow application and
    // used to build the activity.
    Intent opened = shadowOf(app).getNextStartedActivity();
    WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, opened).setup().get();
    assertEquals("https://example.com/faq", shadowOf(page.webView).getLastLoadedUrl());
    assertTrue(page.webView.getSettings().getJavaScriptEnabled());

    List<Uri> picked = new ArrayList<>();
    // The chooser parameters are passed as null, and the callback records the first URI handed
    // back.
    page.webView.getWebChromeClient().onShowFileChooser(page.webView, uris -> picked.add(uris[0]), null);
    Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
    Uri file = Uri.parse("content://files/report.txt");
    // Returning RESULT_OK with the file as data should reach the callback with exactly that one
    // URI.
    shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
    assertEquals(List.of(file), picked);
  }
}
