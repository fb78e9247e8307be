/*
 * Exercises the shortcut module's screens. The uninstall-feedback page has a reason list and
 * submit, hint and exit buttons, and the trampoline activity forwards its launch intent to
 * HomeShortcutActivity. HomeShortcutViewModel's ad flow is watched through its state LiveData.
 * Views are driven by performClick and are measured and laid out by hand so that the RecyclerView
 * binds its rows.
 */
package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.tool.shortcut.HomeShortcutActivity;
import com.tool.shortcut.HomeShortcutTempActivity;
import com.tool.shortcut.UninstallFeedbackActivity;
import com.tool.shortcut.vm.HomeShortcutViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import unnamed.PrefsHelper;
import unnamed.ServiceManager;
import unnamed.WebPageActivity;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
  @Test public void reasonsShowAChoiceIsSubmittedAndAnEmptySubmissionIsRefused() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    UninstallFeedbackActivity activity = Robolectric.buildActivity(UninstallFeedbackActivity.class).setup().get();
    RecyclerView list = activity.binding.recyclerView;
    // The RecyclerView creates view holders only after measure and layout; this area is large
    // enough for rows 0 and 2 to get holders.
    list.measure(0, 0); list.layout(0, 0, 1080, 4000);
    assertEquals(8, list.getAdapter().getItemCount());

    activity.binding.submitButton.performClick();
    assertTrue(ShadowToast.showedToast(""));
    // Submitting with no reason chosen leaves the hint hidden.
    assertEquals(View.GONE, activity.binding.hintView.getVisibility());

    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    // Laid out again so that the click's selection is bound into the holders before the check.
    list.measure(0, 0); list.layout(0, 0, 1080, 4000);
    assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
    // Row 0 stays unselected after row 2 is clicked.
    assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
    activity.binding.submitButton.performClick(); // the chosen reason's text is hidden: empty, so refused too
    assertEquals(View.GONE, activity.binding.hintView.getVisibility());
    // Back does not close the page here; it shows the hint view.
    activity.onBackPressed();
    assertEquals(View.VISIBLE, activity.binding.hintView.getVisibility());

    activity.binding.hideHintButton.performClick();
    activity.binding.uninstallText.performClick();
    // The uninstall text opens WebPageActivity, and return home then finishes the page.
    assertEquals(WebPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.binding.returnHomeButton.performClick();
    assertTrue(activity.isFinishing());
  }

  @Test public void theTrampolineForwardsItsIntentAndTheLandingPageStopsAtItsHiddenColour() {
    Intent launch = new Intent().putExtra("k", "v");
    // The trampoline starts HomeShortcutActivity with the same extras and finishes itself.
    HomeShortcutTempActivity trampoline = Robolectric.buildActivity(HomeShortcutTempActivity.class, launch).setup().get();
    Intent forwarded = shadowOf(trampoline).getNextStartedActivity();
    assertEquals(HomeShortcutActivity.class.getName(), forwarded.getComponent().getClassName());
    assertEquals("v", forwarded.getStringExtra("k"));
    assertTrue(trampoline.isFinishing());
    // the progress colour is hidden (empty): Color.parseColor refuses it
    assertThrows(StringIndexOutOfBoundsException.class, () -> Robolectric.buildActivity(HomeShortcutActivity.class, forwarded).setup());
  }

  @Test public void theLandingPagesAdsGetNoFillAndItsFlowEndsOnTheFinishLayout() throws Exception {
    ServiceManager.initModules(RuntimeEnvironment.getApplication());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Pinned shortcuts are reported as supported before the view model starts its ads.
    shadowOf(activity.getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(true);
    PrefsHelper.putBoolean("", true); // the server's switches, all under the one hidden key
    HomeShortcutViewModel vm = new HomeShortcutViewModel();
    List<Integer> states = new ArrayList<>();
    // observeForever records every state without a lifecycle owner; the list must end holding only
    // 3, so no other state was posted.
    vm.getState().observeForever(states::add);
    FrameLayout banner = new FrameLayout(activity), nativeAd = new FrameLayout(activity);
    vm.initAds(activity, banner, nativeAd);
    // Polls up to 500 rounds of 10 ms, idling the looper so that ad callbacks posted to the main
    // thread run.
    for (int i = 0; i < 500 && !states.contains(3); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    assertEquals(List.of(3), states);
    // With no ad filled, the banner container is hidden.
    assertEquals(View.GONE, banner.getVisibility());
  }
}
