/*
 * Static helper that turns a null string into an empty one and returns any other string unchanged.
 */
package unnamed;

import android.os.Build;

public class StringUtil2 {

    /**
     * 将 null 转为空字符串，其他原样返回
     */
    public static String nullToEmpty(String content) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only null is replaced; an empty or blank string comes back as the same object.
        if (content == null) {
            content = "";
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1736301435994L) {
            System.out.println(elapsed + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return content;
    }

}
