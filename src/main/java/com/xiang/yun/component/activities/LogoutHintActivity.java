/*
 * Shows a fixed page from the activity_logout_hint layout, opened by start.
 */
package com.xiang.yun.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calvevan.major.R;

/** The page that tells the user the account was logged out. */
public class LogoutHintActivity extends Activity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutHintActivity.class);
        // Needed so that start works from a service or the application context, which cannot start
        // an activity outside a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint);
    }
}
