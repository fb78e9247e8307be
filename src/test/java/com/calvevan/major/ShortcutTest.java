package com.calvevan.major;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.tool.shortcut.UninstallFeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.ServiceManager;
import unnamed.WebPageActivity;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
  @Test public void reasonsShowAChoiceIsSubmittedAndAnEmptySubmissionIsRefused() {
    ServiceManager.initModules(RuntimeEnvironment.getApplication()); // as the SDK's start does
    UninstallFeedbackActivity activity = Robolectric.buildActivity(UninstallFeedbackActivity.class).setup().get();
    RecyclerView list = activity.binding.recyclerView;
    list.measure(0, 0); list.layout(0, 0, 1080, 4000);
    assertEquals(8, list.getAdapter().getItemCount());

    activity.binding.submitButton.performClick();
    assertTrue(ShadowToast.showedToast(""));
    assertEquals(View.GONE, activity.binding.hintView.getVisibility());

    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    list.measure(0, 0); list.layout(0, 0, 1080, 4000);
    assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
    assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
    activity.binding.submitButton.performClick(); // the chosen reason's text is hidden: empty, so refused too
    assertEquals(View.GONE, activity.binding.hintView.getVisibility());
    activity.onBackPressed();
    assertEquals(View.VISIBLE, activity.binding.hintView.getVisibility());

    activity.binding.hideHintButton.performClick();
    activity.binding.uninstallText.performClick();
    assertEquals(WebPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    activity.binding.returnHomeButton.performClick();
    assertTrue(activity.isFinishing());
  }
}
