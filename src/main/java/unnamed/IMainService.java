package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.xiang.yun.common.base.common.ad.XYAdPath;

/** The main module's service, found through ARouter: it shows the winning dialog. */
public interface IMainService extends IProvider {
    void showWinningDialog(Context context, int type, String title, XYAdPath adPath);
}
