package unnamed;

import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.rn.io.utils.EcpmManage;

/** Before the splash checks the eCPM limits: limits stored on an earlier day are dropped, so today's load. */
public class EcpmInitHelper {
    private static final String KEY_DAY = "ecpm_limit_day";

    public static void prepare(AppCompatActivity activity) {
        if (!DateUtils.isToday(PrefsHelper.getLong(KEY_DAY, 0L))) {
            EcpmManage.INSTANCE.saveConfig("");
            PrefsHelper.putLong(KEY_DAY, System.currentTimeMillis());
        }
    }
}
