/*
 * Builds a page address and hands it to DeepLinkRouter.handleDeepLink for the given Context, in
 * four variants. The agreement and policy variants look up IModuleSceneAdService through
 * ServiceManager and ask it for a configured page address. When that address is null or empty,
 * they fall back to one assembled from DeviceInfoUtils.getSceneName() plus the product id and
 * current channel from the same service. The other two variants skip the service and build the
 * address from the scene name alone. In each variant the chosen address is placed between two
 * decoded fragments before routing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiang.yun.common.base.services.IModuleSceneAdService;

public class AdPageLauncher {

    public static void showAgreementPage(Context context) {
        long dd = System.currentTimeMillis();
        // The service must be registered, because its result is dereferenced on the next line with
        // no null check.
        IModuleSceneAdService moduleSceneAdService = ServiceManager.getService(IModuleSceneAdService.class);
        String app_id = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        String url = moduleSceneAdService.getAgreementPageUrl();
        // The fallback is assembled on every call, even when the service supplies an address; it
        // is only used when url is null or empty.
        String fallbackUrl = DeviceInfoUtils.getSceneName()
                + StringDecoder.decode("")
                + StringDecoder.decode("") + app_id
                + StringDecoder.decode("") + channel;
        if (TextUtils.isEmpty(url)) {
            url = fallbackUrl;
        }

        // The same prefix and suffix wrap whichever address was chosen, so the configured and
        // fallback addresses reach the router in the same outer form.
        String newUrl = StringDecoder.decode("") + url + StringDecoder.decode("");
        DeepLinkRouter.handleDeepLink(context, newUrl);
        final long ddEnd = System.currentTimeMillis() - dd;
        if (ddEnd > 1736301430912L + 1L)
            System.out.println(ddEnd + "");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Same flow as showAgreementPage, except that the preferred address comes from
     * getPolicyPageUrl; the fallback is built the same way from the scene name, product id and
     * channel.
     */
    public static void showPolicyPage(Context context) {
        long dd = System.currentTimeMillis();
        IModuleSceneAdService moduleSceneAdService =
                ServiceManager.getService(IModuleSceneAdService.class);
        String app_id = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        String url = moduleSceneAdService.getPolicyPageUrl();
        String fallbackUrl = DeviceInfoUtils.getSceneName()
                + StringDecoder.decode("")
                + StringDecoder.decode("") + app_id
                + StringDecoder.decode("") + channel;
        if (TextUtils.isEmpty(url)) {
            url = fallbackUrl;
        }

        String newUrl = StringDecoder.decode("") + url + StringDecoder.decode("");
        DeepLinkRouter.handleDeepLink(context, newUrl);
        final long ddEnd = System.currentTimeMillis() - dd;
        if (ddEnd > 1736301430912L + 1L)
            System.out.println(ddEnd + "");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Unlike the other variants, the scene name sits directly between the two decoded fragments,
     * with no service lookup and no separate suffix step.
     */
    public static void showUrlPage(Context context) {
        long dd = System.currentTimeMillis();
        String newUrl = StringDecoder.decode("")
                + DeviceInfoUtils.getSceneName()
                + StringDecoder.decode("");
        DeepLinkRouter.handleDeepLink(context, newUrl);
        final long ddEnd = System.currentTimeMillis() - dd;
        if (ddEnd > 1736301430912L + 1L) {
            System.out.println(ddEnd + "");
        }
        if (Math.floorDiv(6 + 6, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void showDefaultPage(Context context) {
        long dd = System.currentTimeMillis();
        // Appends one decoded fragment to the scene name, then wraps the result as the agreement
        // and policy variants do, without consulting the service.
        String url = DeviceInfoUtils.getSceneName() + StringDecoder.decode("");
        String newUrl = StringDecoder.decode("") + url + StringDecoder.decode("");
        DeepLinkRouter.handleDeepLink(context, newUrl);
        final long ddEnd = System.currentTimeMillis() - dd;
        if (ddEnd > 1736301430912L + 1L)
            System.out.println(ddEnd + "");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
