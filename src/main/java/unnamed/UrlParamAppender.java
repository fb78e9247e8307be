package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.xiang.yun.common.base.common.ad.XYAdPath;

/**
 * 添加 position 和 source 的模块
 */
public class UrlParamAppender {

    /**
     * 往url里面添加 广告详细 position 和 自定义 source 参数
     */
    public static String appendPathParams(String url, XYAdPath xyAdPath) {

        if (TextUtils.isEmpty(url)) {
            return url;
        }

        Uri originUri = Uri.parse(url);
        Uri.Builder builder = originUri.buildUpon();

        // 添加 position 参数
        builder.appendQueryParameter(StringDecoder.decode(""), xyAdPath.getPosition());
        // 添加 source 参数
        builder.appendQueryParameter(StringDecoder.decode(""), xyAdPath.getSource());

        return builder.toString();
    }

}
