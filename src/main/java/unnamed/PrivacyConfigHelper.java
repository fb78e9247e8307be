/*
 * Finds the privacy text for one category in a JSON array read from assets and caches a formatted
 * version of it in an MMKV store. cachePrivacyText returns at once when ActivityRouter reports
 * disabled or the category is empty. Otherwise the read, parse and write run on ThreadPool, so the
 * cached value appears some time after the call returns.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.component.beans.PrivacyConfigBean;

import java.util.List;

/**
 * 隐私文字缓存
 *
 */
public class PrivacyConfigHelper {

    public static void cachePrivacyText(String categoryIn) {
        long startTime = System.currentTimeMillis();
        if (ActivityRouter.getInstance().isDisabled() || TextUtils.isEmpty(categoryIn)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1736301432295L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        ThreadPool.runOnPool(() -> {
            long innerStartTime = System.currentTimeMillis();
            String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            // A missing asset returns without writing, leaving any earlier cached value in place.
            if (json == null) {
                long innerElapsed = System.currentTimeMillis() - innerStartTime;
                if (innerElapsed > 1736301432295L) {
                    System.out.println(innerElapsed + "");
                }
                return;
            }
            try {
                List<PrivacyConfigBean> list = JSON.parseArray(json, PrivacyConfigBean.class);
                // Null entries are passed over, and the break means only the first entry whose
                // categoryIn matches is written even if later ones match too.
                for (PrivacyConfigBean value : list) {
                    if (value != null && categoryIn.equals(value.categoryIn)) {
                        // The cached string joins categoryOut and content through a format pattern
                        // and is stored under a single key, so a later call for another category
                        // overwrites it.
                        String text = String.format(StringDecoder.decode(""), value.categoryOut, value.content);
                        MmkvStore.getMmkv(StringDecoder.decode("")).encode(StringDecoder.decode(""), text);
                        break;
                    }
                }
            } catch (Exception e) {
                // Parse or format errors are printed and swallowed, so nothing is cached for that
                // call.
                e.printStackTrace();
            }
            long innerElapsed = System.currentTimeMillis() - innerStartTime;
            if (innerElapsed > 1736301432295L) {
                System.out.println(innerElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736301432295L) {
            System.out.println(elapsed + "");
        }
    }
}
