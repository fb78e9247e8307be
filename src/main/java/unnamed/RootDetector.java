/*
 * Keeps a static flag set by runRootCheck, which runs a command and compares the first line of its
 * output with a fixed string. Once the flag is set, checkRoot returns false; otherwise checkRoot
 * requires both DeviceInfoCollector secure checks to pass.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class RootDetector {

    public static boolean isRooted = false;


    public static boolean checkRoot(Context context) {
        // 已检测到root时直接返回false
        if (isRooted) {
            return false;
        }

        return DeviceInfoCollector.isSecureSettingEnabled(context) && DeviceInfoCollector.isSecureFlagEnabled(context);
    }

    public static void runRootCheck() {
        String rootFlag = "";
        Process process;
        InputStreamReader isr;
        BufferedReader br;

        try {
            process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            isr = new InputStreamReader(process.getInputStream());
            br = new BufferedReader(isr);
            rootFlag = br.readLine();
            if (StringDecoder.decode("").equals(rootFlag)) {
                isRooted = true;
            }
        } catch (Exception e) {
            // Any failure is printed and isRooted stays unchanged.
            e.printStackTrace();
        }
    }

}
