/*
 * Shows a fixed page from the activity_app_stop_operation layout, opened by start.
 */
package com.xiang.yun.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvevan.major.R;

/** The page that tells the user the app has stopped operating. */
public class AppStopOperationActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        // The new-task flag lets a non-activity context, such as the application or a service,
        // start the page without an error.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_stop_operation);
    }
}
