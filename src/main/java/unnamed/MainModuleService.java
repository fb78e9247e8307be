/*
 * Serves the main module's IMainService through an ARouter route and opens one of two winning
 * dialog activities, choosing by type and passing the title and ad path as extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calvevan.major.module.dialog.winningdialog.GeneralWinningDialog;
import com.calvevan.major.module.dialog.winningdialog.GeneralWinningDialog2;
import com.xiang.yun.common.base.common.ad.XYAdPath;

@Route(path = "/main/IModuleMainService")
public class MainModuleService implements IMainService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void showWinningDialog(@Nullable Context context, int type, @Nullable String title, @Nullable XYAdPath adPath) {
        Intent intent = new Intent();
        // Type 2 selects GeneralWinningDialog2; every other value, including 0 and negatives,
        // selects GeneralWinningDialog.
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        intent.putExtra(StringDecoder.decode(""), title);
        intent.putExtra(StringDecoder.decode(""), adPath);
        // The new-task flag lets the dialog start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppHelper.startActivitySafely(context, intent);
    }
}
