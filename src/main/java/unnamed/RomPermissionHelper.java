/*
 * Builds and holds the app's special-permission lists, where each entry is an AutoPermission with
 * a numeric id, label and icon, and opens PermissionListActivity to show them. initialize loads a
 * config through PermissionConfigLoader and copies matching entries from PermissionHelper2's
 * permission map into the static allPermissions and selectedPermissions lists. When the config
 * yields no groups, it builds the lists from hardcoded ids instead. It then hands allPermissions
 * to PermissionHelper2 and sets initialized. ROM and device-model checks decide which ids are
 * offered, and checkPermissionStates and the launch methods read whichever lists are current at
 * call time.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RomPermissionHelper {

    /**
     * Intent extra key under which openSelectedPermissionList and openPermissionListForResult
     * store a parcelable permission list.
     */
    public static final String permissionListExtra =
            StringDecoder.decode("");
    /**
     * Intent extra key that carries the list index when a page is opened by position rather than
     * by list.
     */
    public static final String positionExtra =
            StringDecoder.decode("");

    /**
     * Set only at the end of initialize's loader callback, so it stays false until that callback
     * has filled both lists.
     */
    public static boolean initialized = false;

    /**
     * Permissions the user is asked to grant; checkPermissionStates reads only this list.
     * initialize may replace this reference, so a caller holding an earlier reference from
     * getSelectedPermissions keeps the old list.
     */
    public static ArrayList<AutoPermission> selectedPermissions = new ArrayList<>();
    public final static String tag = RomPermissionHelper.class.getSimpleName();
    /**
     * Full set of offered permissions; after initialize fills it, it is passed to
     * PermissionHelper2.initialize.
     */
    public static ArrayList<AutoPermission> allPermissions = new ArrayList<>();

    /**
     * Maps a group key to runtime permission name strings; filled once by the static block, and
     * its content depends on the SDK level.
     */
    public static Map<String, List<String>> permissionGroups = new HashMap<>();

    public static List<String> permissionNames = new ArrayList<>();

    static {
        List<String> permissionLocation = new ArrayList<>();
        permissionLocation.add(StringDecoder.decode(""));

        permissionLocation.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), permissionLocation);

        List<String> permissionStorage = new ArrayList<>();
        permissionStorage.add(StringDecoder.decode(""));
        permissionStorage.add(StringDecoder.decode(""));
        permissionStorage.add(StringDecoder.decode(""));
        permissionStorage.add(StringDecoder.decode(""));
        permissionStorage.add(StringDecoder.decode(""));
        // From API 26 (O) two more names join the storage group, giving it seven entries instead
        // of five.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionStorage.add(StringDecoder.decode(""));
            permissionStorage.add(StringDecoder.decode(""));
        }
        permissionGroups.put(StringDecoder.decode(""), permissionStorage);

        List<String> permissionPhone = new ArrayList<>();
        permissionPhone.add(StringDecoder.decode(""));
        permissionPhone.add(StringDecoder.decode(""));
        permissionPhone.add(StringDecoder.decode(""));
        permissionGroups.put(StringDecoder.decode(""), permissionPhone);

        // The background group is registered only from API 29 (Q); on older devices the map has no
        // entry for that key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<String> background = new ArrayList<>();
            background.add(StringDecoder.decode(""));
            permissionGroups.put(StringDecoder.decode(""), background);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * True whenever RomUtils.isMiui() is true; when RomUtils.isEmui() is true it also requires an
     * SDK above 23 (M), so from API 24 onward.
     */
    public static boolean isBackgroundJumpSupported() {
        if (RomUtils.isMiui()) {
            return true;
        }
        return RomUtils.isEmui() && Build.VERSION.SDK_INT >
                Build.VERSION_CODES.M;
    }

    /**
     * True only for an EMUI ROM that is not a custom ROM, on API 23 or lower, and only for ids 1,
     * 3, 32 or 100. For example, id 31 on such a device gives false, and id 1 on API 24 gives
     * false.
     */
    public static boolean shouldCheckOp(final int permission) {
        if (!RomUtils.isEmui()) {
            return false;
        }

        if (DeviceRom.isCustomRom()) {
            return false;
        }

        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M &&
                (permission == 3 ||
                permission == 32 ||
                permission == 100 ||
                permission == 1);
    }

    /**
     * Below API 26 this holds on any ROM; from API 26 it holds only when RomUtils.isFuntouch() is
     * true. It decides whether id 2 enters getDefaultPermissions.
     */
    public static boolean isOsVersionSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || RomUtils.isFuntouch();
    }

    /**
     * All work happens inside the callback given to PermissionConfigLoader.load, and initialized
     * is set only there, so isInitialized reports whether that callback has finished.
     */
    public static void initialize(Context context) {
        PermissionConfigLoader.load(context, data -> {
            // fillGroups fills a fresh map from group key to feature ids; an empty result sends
            // control to the hardcoded fallback branch.
            Map<String, List<Integer>> featureMap = data.fillGroups(new HashMap<>());

            if (!featureMap.isEmpty()) {
                // Both lists are cleared before refilling, so calling initialize again does not
                // duplicate entries.
                selectedPermissions.clear();
                allPermissions.clear();

                StringBuilder builder = new StringBuilder();

                Map<Integer, AutoPermission> permissionMap =
                        PermissionHelper2.getInstance().getPermissionMap();

                // In paused mode the selected list comes from its own config group; otherwise the
                // loop below makes selected mirror all.
                if (PermissionHelper2.getInstance().isCallbackPaused()) {
                    List<Integer> requiredFeatures = featureMap.get(StringDecoder.decode(""));

                    for (Integer featureId : requiredFeatures) {
                        // Config ids with no entry in PermissionHelper2's map are skipped, so they
                        // never reach either list.
                        if (permissionMap.containsKey(featureId)) {
                            AutoPermission featureInfo = permissionMap.get(featureId);

                            builder.append(featureInfo.getLabel());
                            builder.append(" ");

                            selectedPermissions.add(featureInfo);
                        }
                    }

                    String featureLog = StringDecoder.decode("")
                            + builder.toString();
                }

                StringBuilder allFeaturesBuilder = new StringBuilder();

                // This group lists every offered id; each known id is appended to allPermissions
                // in config order.
                List<Integer> allFeatureIds = featureMap.get(StringDecoder.decode(""));

                for (Integer featureId : allFeatureIds) {
                    if (permissionMap.containsKey(featureId)) {
                        AutoPermission featureInfo = permissionMap.get(featureId);

                        allPermissions.add(featureInfo);

                        // Outside paused mode the selected list receives the same AutoPermission
                        // objects as allPermissions.
                        if (!PermissionHelper2.getInstance().isCallbackPaused()) {
                            selectedPermissions.add(featureInfo);
                        }

                        allFeaturesBuilder.append(featureInfo.getLabel());
                        allFeaturesBuilder.append(" ");
                    }
                }

                String allFeaturesLog = StringDecoder.decode("")
                        + allFeaturesBuilder.toString();
            } else {
                // In the fallback, allPermissions is always rebuilt by buildPermissionList. The
                // selected list therefore never shares objects with it: it comes either from the
                // map via getDefaultPermissions or from a second buildPermissionList call.
                if (PermissionHelper2.getInstance().isCallbackPaused()) {
                    selectedPermissions = getDefaultPermissions();
                } else {
                    selectedPermissions = buildPermissionList();
                }

                allPermissions = buildPermissionList();
            }

            // This runs on both branches, only after both lists have been settled.
            PermissionHelper2.getInstance()
                    .initialize(context, allPermissions);

            initialized = true;
        });
    }

    /**
     * Uses the context held by PermissionHelper2. An empty selected list yields an empty map, so
     * the method returns true.
     */
    public static boolean allPermissionsGranted() {
        Map<Integer, Boolean> permissionStates = checkPermissionStates(PermissionHelper2.getInstance().getContext());

        for (Map.Entry<Integer, Boolean> entry : permissionStates.entrySet()) {
            if (!entry.getValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Candidates are checked in the order 1, 31, 32, 100, 3, 2, and each is taken only if the map
     * holds it and its condition passes. Example: an EMUI device on API 24 whose model is not
     * excluded, with all six ids in the map, gets 1, 31, 32, 100 and 2. Id 3 is dropped because
     * isSpecialRomModel is false there.
     */
    public static ArrayList<AutoPermission> getDefaultPermissions() {
        final ArrayList<AutoPermission> defaultPermissions = new ArrayList<>();

        Map<Integer, AutoPermission> map = PermissionHelper2.getInstance().getPermissionMap();

        if (map.containsKey(1)) {
            defaultPermissions.add(map.get(1));
        }

        if (map.containsKey(31)) {
            defaultPermissions.add(map.get(31));
        }

        if (isLockScreenSupported() && map.containsKey(32)) {
            defaultPermissions.add(map.get(32));
        }

        if (isBackgroundJumpSupported() && map.containsKey(100)) {
            defaultPermissions.add(map.get(100));
        }

        if (isSpecialRomModel() && map.containsKey(3)) {
            defaultPermissions.add(map.get(3));
        }

        if (isOsVersionSupported() && map.containsKey(2)) {
            defaultPermissions.add(map.get(2));
        }

        return defaultPermissions;
    }

    /**
     * Passes only the index and FROM_SETTINGS=true; no permission list extra is attached.
     */
    public static void openPermissionPageAt(Activity activity, int position, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);

        intent.putExtra(positionExtra, position);
        intent.putExtra(ExtraKeys.FROM_SETTINGS, true);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Sends the current selectedPermissions list; canChangeConfig becomes the FROM_SETTINGS extra.
     */
    public static void openSelectedPermissionList(Activity activity, boolean canChangeConfig, int requestCode) {
        Intent intent = new Intent(activity, PermissionListActivity.class);

        intent.putParcelableArrayListExtra(permissionListExtra, selectedPermissions);
        intent.putExtra(ExtraKeys.FROM_SETTINGS, canChangeConfig);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extras as openPermissionPageAt, but the result is delivered to the fragment's
     * onActivityResult.
     */
    public static void openPermissionPageFromFragment(Fragment fragment, int position, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), PermissionListActivity.class);

        intent.putExtra(positionExtra, position);
        intent.putExtra(ExtraKeys.FROM_SETTINGS, true);

        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * True on ColorOS when the model is null or differs from the single listed model, and always
     * true on Funtouch; false on any other ROM.
     */
    public static boolean isSpecialRomModel() {
        if (RomUtils.isColorOs()) {
            String model = Build.MODEL;
            if (model == null) {
                return true;
            }

            // every model except the listed one qualifies
            return !model.equals(StringDecoder.decode(""));
        } else if (RomUtils.isFuntouch()) {
            return true;
        }
        return false;
    }

    /**
     * Unlike openSelectedPermissionList, this sends allPermissions and adds one more boolean extra
     * set to true.
     */
    public static void openPermissionListForResult(Activity activity, int requestCode, boolean canChangeConfig) {
        Intent intent = new Intent(activity, PermissionListActivity.class);

        intent.putParcelableArrayListExtra(permissionListExtra, allPermissions);
        intent.putExtra(ExtraKeys.FROM_SETTINGS, canChangeConfig);
        intent.putExtra(StringDecoder.decode(""), true);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * On EMUI, true unless the model matches one of the fifteen listed names, and a null model
     * counts as supported. Always true on MIUI; false on any other ROM.
     */
    public static boolean isLockScreenSupported() {
        if (RomUtils.isEmui()) {
            String model = Build.MODEL;

            if (model == null) {
                return true;
            }

            // listed models do not support it
            if (model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))
                    || model.equals(StringDecoder.decode(""))) {
                return false;
            }
            return true;
        } else if (RomUtils.isMiui()) {
            return true;
        }
        return false;
    }

    /**
     * Only a checkOp result equal to AppOpsHelper.GRANTED maps to true; any other value maps to
     * false. Selected entries that share an id collapse into one map key, and the last one checked
     * wins.
     */
    public static Map<Integer, Boolean> checkPermissionStates(Context context) {
        final Map<Integer, Boolean> permissionStates = new HashMap<>();

        for (AutoPermission permission : selectedPermissions) {
            permissionStates.put(permission.getId(), AppOpsHelper.checkOp(context, permission.getId(),
                    AppOpsHelper.DENIED) == AppOpsHelper.GRANTED);
        }

        return permissionStates;
    }

    /**
     * Returns the live shared list, so changes made by the caller affect the helper's state.
     */
    public static ArrayList<AutoPermission> getAllPermissions() {
        return allPermissions;
    }

    /**
     * Returns the live shared list, which initialize may later clear or replace.
     */
    public static ArrayList<AutoPermission> getSelectedPermissions() {
        return selectedPermissions;
    }

    /**
     * Ids other than 1, 2, 3, 31, 32 and 100 get a record with only its id set; label and icon
     * stay at AutoPermission's defaults.
     */
    public static AutoPermission createPermission(int id) {
        final AutoPermission record = new AutoPermission(id);

        switch (id) {
            case 1:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_permission_list_float);
                break;
            case 2:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_permission_list_notification);
                break;
            case 100:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_permission_list_background_jump);
                break;
            case 3:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_permission_list_launch);
                break;
            case 31:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_permission_list_audio);
                break;
            case 32:
                record.setLabel(StringDecoder.decode(""));
                record.setIconRes(R.mipmap.ic_lockscreen);
                break;
        }
        return record;
    }

    /**
     * Below API 23 (M) this returns true without consulting the checker, because runtime
     * permissions are granted at install there.
     */
    public static boolean isPermissionGranted(String permission, Context context) {
        PermissionChecker.checkSelfPermission(context, permission);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return PermissionChecker.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Always includes ids 1, 31 and 2, and adds 32, 100 and 3 conditionally. The order matches
     * getDefaultPermissions, but the objects are new rather than taken from PermissionHelper2's
     * map.
     */
    public static ArrayList<AutoPermission> buildPermissionList() {
        ArrayList<AutoPermission> permissions = new ArrayList<>();

        final AutoPermission overlay = new AutoPermission(1);
        overlay.setLabel(StringDecoder.decode(""));
        overlay.setIconRes(R.mipmap.ic_permission_list_float);
        permissions.add(overlay);

        final AutoPermission audio = new AutoPermission(31);
        audio.setLabel(StringDecoder.decode(""));
        audio.setIconRes(R.mipmap.ic_permission_list_audio);
        permissions.add(audio);

        if (isLockScreenSupported()) {
            final AutoPermission lockScreen = new AutoPermission(32);
            lockScreen.setLabel(StringDecoder.decode(""));
            lockScreen.setIconRes(R.mipmap.ic_lockscreen);
            permissions.add(lockScreen);
        }

        if (isBackgroundJumpSupported()) {
            final AutoPermission backgroundJump = new AutoPermission(100);
            backgroundJump.setLabel(StringDecoder.decode(""));
            backgroundJump.setIconRes(R.mipmap.ic_permission_list_background_jump);
            permissions.add(backgroundJump);
        }

        // This reduces to "not ColorOS, or a qualifying ColorOS model". So on EMUI, id 3 is
        // included here even though getDefaultPermissions omits it.
        if (RomUtils.isColorOs() && isSpecialRomModel() ||
                !RomUtils.isColorOs()) {

            final AutoPermission launchPermission = new AutoPermission(3);
            launchPermission.setLabel(StringDecoder.decode(""));
            launchPermission.setIconRes(R.mipmap.ic_permission_list_launch);
            permissions.add(launchPermission);
        }

        // Notification is always appended last, regardless of isOsVersionSupported, which does
        // gate id 2 in getDefaultPermissions.
        final AutoPermission notification = new AutoPermission(2);
        notification.setLabel(StringDecoder.decode(""));
        notification.setIconRes(R.mipmap.ic_permission_list_notification);
        permissions.add(notification);

        return permissions;
    }
}
