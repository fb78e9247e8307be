/*
 * Shows a guide screen with three HTML-formatted tips for turning on auto-start, the third
 * including the app's own label. start launches it in a new task and records the caller's task id
 * in the static lastTaskId. onCreate fills the tips and, half a second later, asks ActivityManager
 * to bring this activity's own task to the front. onClick closes the screen and then reports the
 * click to the analytics helper.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;
import unnamed.SystemInfo;
import unnamed.ThreadUtil;

public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {
    public static int lastTaskId = 1;

    public static void start(Context context, int taskId) {
        Intent intent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
        // The new-task flag lets start be called with a non-activity context, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        lastTaskId = taskId;
    }

    public List<ObjectAnimator> animators = new ArrayList<>(10);
    public Handler handler = new Handler();

    // Moves the given task back to the foreground, ignoring any failure.
    private void bringTaskToFront(int taskId) {
        try {
            // The service name comes from StringDecoder; a failed cast or a refused move, such as
            // a SecurityException when reordering tasks is not permitted, is swallowed so the
            // guide still shows.
            ActivityManager am = (ActivityManager) getSystemService(StringDecoder.decode(""));
            am.moveTaskToFront(taskId, 0);
        } catch (Exception ignore) {

        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // The screen is closed before the click is reported, so the analytics call sees a view
        // whose activity is already finishing.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The label is read from the application context for this package and fills the
        // placeholder in the third tip.
        String label = SystemInfo.getAppLabel(getApplicationContext(), getPackageName());

        setContentView(R.layout.activity_permission_open_oppo_a10_autostart_guide1);

        TextView textView1 = findViewById(R.id.tips_tv1);
        textView1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), 0));

        TextView textView2 = findViewById(R.id.tips_tv2);
        textView2.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), 0));


        TextView textView3 = findViewById(R.id.tips_tv3);
        textView3.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, label), 0));

        // The task id is read now so the delayed call moves this activity's own task rather than
        // whichever task is in front in half a second.
        int taskId = getTaskId();
        ThreadUtil.runDelayed(() -> bringTaskToFront(taskId), 500);
    }
}
