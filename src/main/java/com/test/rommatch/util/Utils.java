/*
 * init keeps the application context of what it is given; appContext stays null until init runs.
 */
package com.test.rommatch.util;

import android.content.Context;

/** The permission module's application context. */
public class Utils {
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
