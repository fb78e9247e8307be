package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The day the app was first installed, in the analytics' date format. */
public class DeviceIdProvider3 {
    private String installDate;

    public String getInstallDate() {
        if (installDate == null) {
            long installTime = DeviceInfoCollector.getFirstInstallTime(AppBootstrap2.getContext());
            installDate = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault()).format(installTime);
        }
        return installDate;
    }
}
