package com.xiang.yun.standard;

import android.app.Activity;
import android.app.AlertDialog;

/** The dialog that lists which of the SDK's standard checks were passed and what the others ask for. */
public class CheckStandardDialog {
    private final Activity activity;

    public CheckStandardDialog(Activity activity) {
        this.activity = activity;
    }

    public void showMessage(String message) {
        new AlertDialog.Builder(activity).setMessage(message).show();
    }
}
