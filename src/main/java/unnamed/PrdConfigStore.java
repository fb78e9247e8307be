/*
 * Lazily reads product-related strings from small text files under the app directory and from
 * gzip-stored preference data, and caches each one in a static field. Each getter returns an empty
 * string when the enabled flag is false. Otherwise it fills its cache on first need through
 * readFileValue or extractValue. readFileValue resolves a file name against
 * StorageConstants.appDir and passes the file to readValueFromFile, which uses the current product
 * id as the line prefix and returns the second delimited field of the matching line.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrdConfigStore {
    /**
     * Cached getter results. An empty value means nothing was found yet, except for baseFileValue,
     * whose getter rereads only while it is null.
     */
    public static String dataFileValue;
    public static String prdKeyValue;
    public static String prdFileValue;
    public static String prdIdValue;
    public static String baseFileValue;

    public static final String apiFileName = StringDecoder.decode("");
    public static final String basePath = StringDecoder.decode("");
    public static final String prdIdKey = StringDecoder.decode("");
    public static final String prdKey = StringDecoder.decode("");
    public static final String delimiter = StringDecoder.decode("");
    public static final String prefKey = StringDecoder.decode("");
    public static final String suffixKey = StringDecoder.decode("");

    /**
     * Read once at class initialization, so a later change in what LogSwitch.isEnabled returns is
     * not seen by the getters.
     */
    public static boolean enabled = LogSwitch.isEnabled();

    public static String getPrdFileValue() {
        if(!enabled) {
            return "";
        }

        // The check is isEmpty, so if the file has no matching line the cache stays empty and the
        // file is read again on every call.
        if (TextUtils.isEmpty(prdFileValue)) {
            prdFileValue = readFileValue(prdKey);
        }
        return prdFileValue;
    }

    // Looks up the value stored after "<apiId><delimiter>" in the saved preference data.
    public static String extractValue(String apiId) {
        String key = apiId + delimiter;
        String ret = "";
        // Preference data under prefKey is read on every call. It is not cached here.
        String data = GzipUtils.readString(Utils.getApp(), prefKey);

        String pattern2 = StringDecoder.decode("")+ key + StringDecoder.decode("");
        Pattern pattern1 = Pattern.compile(pattern2);
        Matcher matcher1 = pattern1.matcher(data);

        String valueStr ="";
        // Only the first regex match counts. Newlines are stripped before splitting so the taken
        // field carries no line break.
        if (matcher1.find()) {
            valueStr = matcher1.group();
            if(!TextUtils.isEmpty(valueStr)) {
                valueStr = valueStr.replace("\n", "");
                // split treats delimiter as a regular expression. A match with fewer than two
                // parts leaves the result empty.
                String[] values = valueStr.split(delimiter);
                if(values.length>=2) {
                    ret = values[1];
                }
            }
        }
        return ret;
    }

    public static String getDataFileValue() {
        if(!enabled) {
            return "";
        }

        if (TextUtils.isEmpty(dataFileValue)) {
            dataFileValue = readFileValue(basePath);
        }
        return dataFileValue;
    }

    public static String readFileValue(String filename) {
        String ret  = "";
        File file = new File(StorageConstants.appDir + filename);
        if (!file.exists()) {
            return ret;
        }

        // The current product id is passed as the line prefix that readValueFromFile searches for.
        return readValueFromFile(file, AppConfig.getInstance().getProductConfig().getPrdId());
    }

    public static String getBaseFileValue() {
        if(!enabled) {
            return "";
        }

        // Unlike the other getters this tests for null, so an empty result from the first read is
        // cached and the file is not read again.
        if (baseFileValue == null) {
            baseFileValue = readFileValue(prdIdKey);
        }
        return baseFileValue;
    }

    public static String getPrdKeyValue() {
        if(!enabled) {
            return "";
        }

        if (TextUtils.isEmpty(prdKeyValue)) {
            // This value comes from preference data through extractValue, not from a file.
            prdKeyValue = extractValue(AppConfig.getInstance().getProductConfig().getPrdId());
        }
        return prdKeyValue;
    }

    // Creates the file if missing, then returns the second field of the last line starting with the given prefix.
    public static String readValueFromFile(File file, String defaultValue) {
        String ret = "";
        if (!file.exists()) {
            // Parent directories are created first so createNewFile can succeed. If creation
            // fails, the failure is ignored, and the read below then throws and only logs.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            String line;
            // Every line is scanned and each match overwrites ret, so the last matching line wins.
            // For example, two lines starting with the prefix whose second fields are A and then B
            // give B.
            while ((line = br.readLine()) != null) {
                if (line.startsWith(defaultValue)) {
                    String[] values = line.split(delimiter);
                    if (values.length >= 2) {
                        ret = values[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getPrdIdValue() {
        if(!enabled) {
            return "";
        }

        if (TextUtils.isEmpty(prdIdValue)) {
            prdIdValue = readFileValue(apiFileName);
        }
        return prdIdValue;
    }


}
