/*
 * ARouter interceptor that checks whether a navigation is a jump into the app, taking that flag
 * from an extra when there is no URI or from a substring of the URI otherwise. If it is such a
 * jump and another package is on top, it first routes to a fixed route, replays the original
 * navigation once that route arrives, and interrupts the current one. In every other case the
 * postcard continues unchanged. process reads the context set in init, so init must run first.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;

@Interceptor(name = "启动主界面拦截器", priority = 10)
public class HomeInterceptor implements IInterceptor {

    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        final Uri uri = postcard.getUri();
        boolean isJump;
        // 如果是跳转app，判断栈顶是否是本app页面
        if (uri == null) {
            // 本地跳转默认为false
            isJump = postcard.getExtras().getBoolean(StringDecoder.decode(""));
        } else {
            isJump = postcard.getUri().toString().contains(StringDecoder.decode(""));
        }
        boolean isRemote = false;
        if (isJump) {
            String topPkgName = AppInfoUtils.getTopPackageName(context);
            String mineName = context.getPackageName();
            // The match uses contains rather than equals, so a top package whose name includes
            // this app's package name counts as local; a null top package also counts as local.
            if (topPkgName != null && !topPkgName.contains(mineName)) {
                isRemote = true;
            }
        }
        if (isRemote) {
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .navigation(null, new NavCallback() {
                        @Override
                        public void onArrival(Postcard mainPostcard) {
                            if (uri != null) {
                                ARouter.getInstance().build(uri).navigation();
                            } else {
                                // Navigating the same postcard again sends it through the
                                // interceptor chain once more, so this check runs again on the
                                // replay.
                                postcard.navigation();
                            }
                        }
                    });
            // The original navigation is stopped here with a null cause, because onArrival replays
            // it after the fixed route opens.
            callback.onInterrupt(null);
        } else {
            callback.onContinue(postcard);            
        }

    }
}
