/*
 * Reads SIM and subscription details through TelephonyManager and SubscriptionManager and maps a
 * SIM operator code to a carrier group string. getCarrierType chains getSimOperatorCode into
 * getOperatorType. getDataSubId uses the public default-data subscription id on API 24 and above.
 * Older releases go through getSubIdCompat, which finds the slot with getSimSlotIndex and resolves
 * it to a subscription id by reflection. Reflection failures are printed and become -1 or the slot
 * index instead of exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class SimUtils {
    public static int getDataSubId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        // Below API 24 the result is whatever getSubIdCompat returns, which can be -1 when no slot
        // is found.
        return Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : getSubIdCompat(context);
    }

    public static String getOperatorType(String mcc_mnc) {
        char c;
        // Matches on hashCode first and then confirms with equals, so a different string sharing a
        // hash falls to 65535 and then to "0"; a null code throws NullPointerException here.
        switch (mcc_mnc.hashCode()) {
            case 49679470:
                if (mcc_mnc.equals("46000")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 49679471:
                if (mcc_mnc.equals("46001")) {
                    c = '\b';
                    break;
                }
                c = 65535;
                break;
            case 49679472:
                if (mcc_mnc.equals("46002")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 49679473:
                if (mcc_mnc.equals("46003")) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            case 49679474:
                if (mcc_mnc.equals("46004")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 49679475:
                if (mcc_mnc.equals("46005")) {
                    c = 6;
                    break;
                }
                c = 65535;
                break;
            case 49679476:
                if (mcc_mnc.equals("46006")) {
                    c = '\t';
                    break;
                }
                c = 65535;
                break;
            case 49679477:
                if (mcc_mnc.equals("46007")) {
                    c = 3;
                    break;
                }
                c = 65535;
                break;
            case 49679478:
                if (mcc_mnc.equals("46008")) {
                    c = 4;
                    break;
                }
                c = 65535;
                break;
            case 49679479:
                if (mcc_mnc.equals("46009")) {
                    c = '\n';
                    break;
                }
                c = 65535;
                break;
            case 49679502:
                if (mcc_mnc.equals("46011")) {
                    c = 7;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Groups the eleven listed codes into "1" (46000, 46002, 46004, 46007, 46008), "2" (46003,
        // 46005, 46011) and "3" (46001, 46006, 46009); any other code gives "0". For example,
        // "46007" sets c to 3 and returns "1".
        switch (c) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return "1";
            case 5:
            case 6:
            case 7:
                return "2";
            case '\b':
            case '\t':
            case '\n':
                return "3";
            default:
                return "0";
        }
    }

    public static String getCarrierType(Context context) {
        return getOperatorType(getSimOperatorCode(context));
    }

    public static int getSubIdCompat(Context context) {
        int simSlotIndex = getSimSlotIndex(context);
        try {
            // Calls getSubId(int) on SubscriptionManager by reflection; on API 21 it yields
            // long[], otherwise int[], and only the first entry is used, so slot 0 with a result
            // of {3} returns 3.
            Object invoke = Class.forName("android.telephony.SubscriptionManager").getDeclaredMethod("getSubId", Integer.TYPE).invoke(null, simSlotIndex);
            if (invoke != null) {
                if (Build.VERSION.SDK_INT == 21) {
                    return (int) ((long[]) invoke)[0];
                }
                return ((int[]) invoke)[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the call fails or returns null, the slot index itself, possibly -1, is returned in
        // place of a subscription id.
        return simSlotIndex;
    }

    public static String getSimOperatorCode(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        String simOperator = telephonyManager.getSimOperator();
        // 5 is TelephonyManager.SIM_STATE_READY; any other state gives an empty string, which
        // getOperatorType maps to "0".
        if (telephonyManager.getSimState() != 5) {
            return "";
        }
        return simOperator;
    }

    public static int getSimSlotIndex(Context context) {
        // From API 22, the default data SubscriptionInfo is fetched from the manager instance by
        // reflection and its slot index returned; a null manager, a null info or any reflection
        // error gives -1.
        if (Build.VERSION.SDK_INT >= 22) {
            SubscriptionManager from = SubscriptionManager.from(context.getApplicationContext());
            if (from == null) {
                return -1;
            }
            try {
                Object invoke = Class.forName(from.getClass().getName()).getMethod("getDefaultDataSubscriptionInfo", new Class[0]).invoke(from, new Object[0]);
                if (invoke != null) {
                    return ((SubscriptionInfo) invoke).getSimSlotIndex();
                }
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
        // Below API 22, the default data subscription id is read under either of two method names
        // and mapped to a slot with getSlotId, which takes a long on API 21 and an int otherwise.
        try {
            Class<?> cls = Class.forName("android.telephony.SubscriptionManager");
            Method method = null;
            try {
                method = cls.getDeclaredMethod("getDefaultDataSubId", new Class[0]);
            } catch (NoSuchMethodException ignored) {
                // fall back to the other method name below
            }
            if (method == null) {
                method = cls.getDeclaredMethod("getDefaultDataSubscriptionId", new Class[0]);
            }
            int intValue = ((Number) method.invoke(null, new Object[0])).intValue();
            if (Build.VERSION.SDK_INT == 21) {
                Method declaredMethod = cls.getDeclaredMethod("getSlotId", Long.TYPE);
                return ((Integer) declaredMethod.invoke(null, Long.valueOf(intValue))).intValue();
            }
            Method declaredMethod2 = cls.getDeclaredMethod("getSlotId", Integer.TYPE);
            return ((Integer) declaredMethod2.invoke(null, Integer.valueOf(intValue))).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including neither method name existing, is printed and reported as -1.
            return -1;
        }
    }
}
