/*
 * Shows a list of permissions with their current state and sends the user to each one's settings
 * screen. onCreate reads the list and the tips flag from the arguments that the factory methods
 * build. onResume re-reads every state through AppOpsHelper and rebuilds the rows. If the fragment
 * had just opened a settings screen, onResume also reports the states to the host activity and
 * picks the next step. startRepair fills the pending queue of AccessibilityServiceHolder with
 * permissions that are off, and each return from settings takes the next one, so the queue and the
 * opened flag carry a repair across leaving and resuming.
 */
package com.test.rommatch.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

import unnamed.AccessibilityServiceHolder;
import unnamed.AppOpsHelper;
import unnamed.CounterPrefs;
import unnamed.PermissionHelper2;
import unnamed.RomPermissionHelper;

/** The permissions the list was given, each with its state; a tap opens its settings screen and guide. */
public class PermissionListFragment extends Fragment {
    /**
     * Keys of the arguments Bundle: newInstanceForList writes them and onCreate reads them back,
     * so both must use the same keys.
     */
    public static final String ARG_LIST = "permission_list";
    public static final String ARG_TIPS = "tips_enabled";

    /**
     * Replaced in onCreate by the list from the arguments; checkStates overwrites each item's
     * status with 1 for on or 0 for off.
     */
    public ArrayList<AutoPermission> permissions = new ArrayList<>();
    public boolean tipsEnabled;
    /**
     * Set by open just before it leaves for a settings screen; onResume reads and clears it, so
     * only the resume right after such a trip runs onBackFromSettings.
     */
    public boolean opened;
    public LinearLayout listLayout;

    public static PermissionListFragment newInstanceForList(ArrayList<AutoPermission> list, boolean tipsEnabled) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_LIST, list);
        args.putBoolean(ARG_TIPS, tipsEnabled);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wraps the single permission that RomPermissionHelper builds for the type in a one-item list,
     * so both factories share one argument format.
     */
    public static PermissionListFragment newInstanceForType(int type, boolean tipsEnabled) {
        ArrayList<AutoPermission> list = new ArrayList<>();
        list.add(RomPermissionHelper.createPermission(type));
        return newInstanceForList(list, tipsEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to have been made by one of the factory methods, since they are
        // what set the arguments read here.
        permissions = getArguments().getParcelableArrayList(ARG_LIST);
        tipsEnabled = getArguments().getBoolean(ARG_TIPS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        listLayout = view.findViewById(R.id.permission_list);
        view.findViewById(R.id.start_permission_btn).setOnClickListener(v -> startRepair());
        // Closing reports whether every permission is on right now, re-read by checkStates rather
        // than taken from the shown rows.
        view.findViewById(R.id.close_iv).setOnClickListener(v -> host().finishWithResult(checkStates()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean back = opened;
        // Cleared before the follow-up runs, so a later resume that no open preceded does not
        // repeat it.
        opened = false;
        // States are read before showRows because each row's text comes from the status that
        // checkStates sets.
        boolean allGranted = checkStates();
        showRows();
        if (back) {
            onBackFromSettings(allGranted);
        }
    }

    public PermissionListActivity host() {
        // requireActivity throws if the fragment is not attached, and the cast requires the host
        // to be a PermissionListActivity.
        return (PermissionListActivity) requireActivity();
    }

    /** Reads each permission's state from the system; true when all are on. */
    public boolean checkStates() {
        boolean all = true;
        for (AutoPermission permission : permissions) {
            // Anything checkOp returns other than AppOpsHelper.GRANTED counts as off.
            boolean on = AppOpsHelper.checkOp(requireContext(), permission.getType(), AppOpsHelper.DENIED) == AppOpsHelper.GRANTED;
            permission.setStatus(on ? 1 : 0);
            // The loop keeps going after the first permission that is off, so every status is
            // updated; an empty list returns true.
            all &= on;
        }
        return all;
    }

    public void showRows() {
        // Rows are rebuilt from scratch on each call, so repeated resumes never add duplicate
        // rows.
        listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (AutoPermission permission : permissions) {
            View row = inflater.inflate(R.layout.item_permission, listLayout, false);
            ((ImageView) row.findViewById(R.id.logo)).setImageResource(permission.getIconRes());
            ((TextView) row.findViewById(R.id.permissionName)).setText(permission.getLabel());
            ((TextView) row.findViewById(R.id.content)).setText(
                    permission.getStatus() == 1 ? R.string.permission_on : R.string.permission_off);
            row.setOnClickListener(v -> open(permission));
            listLayout.addView(row);
        }
    }

    /** The settings screen of the permission (the ROM's own where its configuration names one), then its guide. */
    public void open(AutoPermission permission) {
        Context context = requireContext();
        // The intent from PermissionHelper2 comes first; null means it has none for this type, and
        // AppOpsHelper's settings intent for the type is used instead.
        Intent intent = PermissionHelper2.getInstance().getPermissionIntent(permission.getType());
        if (intent == null) {
            intent = AppOpsHelper.getSettingsIntent(context, permission.getType());
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity can handle the chosen intent, AppOpsHelper's settings intent for type
            // 0 is started instead.
            startActivity(AppOpsHelper.getSettingsIntent(context, 0));
        }
        // Set after leaving, so the next onResume treats the return as coming back from settings;
        // the guide for the type is started after the settings screen.
        opened = true;
        PermissionGuideActivity.openAutoStartGuide(permission.getType(), context);
    }

    public void onBackFromSettings(boolean allGranted) {
        AccessibilityServiceHolder repair = AccessibilityServiceHolder.getInstance();
        for (AutoPermission permission : permissions) {
            // Reports each permission's op code together with the status that checkStates set in
            // the onResume that called this.
            host().updateProcess(permission.getOpCode(), permission.getStatus());
        }
        // Steps are tried in order: if all are on, the host finishes with true. Otherwise the next
        // queued permission is opened, which sets opened again so the next return lands here. With
        // the queue empty and tips enabled, this fragment and the progress fragment are hidden and
        // the tips fragment is shown. With tips off, nothing changes.
        if (allGranted) {
            host().finishWithResult(true);
        } else if (!repair.pending.isEmpty()) {
            open(repair.pending.poll());
        } else if (tipsEnabled) {
            // commitAllowingStateLoss lets the swap happen even after the activity's state has
            // been saved.
            getParentFragmentManager().beginTransaction()
                    .hide(this).hide(host().processFragment).show(host().tipsFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Marks every permission off, clears the opened flag and calls the shared holder's reset.
     */
    public void resetState() {
        for (AutoPermission permission : permissions) {
            permission.setStatus(0);
        }
        opened = false;
        AccessibilityServiceHolder.getInstance().reset();
    }

    /** One-key repair: opens the permissions that are still off one after the other, showing the progress. */
    public void startRepair() {
        // Counts every tap on the repair button, including taps that find nothing left to do.
        CounterPrefs.incrementCounter();
        // States are refreshed first, so only the permissions that are off right now get queued.
        checkStates();
        AccessibilityServiceHolder repair = AccessibilityServiceHolder.getInstance();
        for (AutoPermission permission : permissions) {
            if (permission.getStatus() != 1) {
                repair.pending.add(permission);
            }
        }
        // Nothing is off: the host finishes with true and no progress screen is shown.
        if (repair.pending.isEmpty()) {
            host().finishWithResult(true);
            return;
        }
        // The progress fragment is shown before the first queued permission is opened;
        // onBackFromSettings opens the rest, one per return.
        host().showProcessFragment();
        open(repair.pending.poll());
    }
}
