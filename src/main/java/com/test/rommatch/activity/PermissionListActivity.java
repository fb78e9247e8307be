/*
 * Hosts three fragments in one container (the permission list, tips and progress views) and
 * switches between them by showing one and hiding the other two in a single transaction. In
 * onCreate it reads either a parcelable list of permissions or a numeric type from the intent, and
 * it builds the list fragment from whichever is present. The static resumed flag follows the
 * activity's pause and resume, and isListResumed exposes it. Every exit goes through finish, which
 * resets the accessibility holder and marks the helper ready.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;

import java.util.ArrayList;

import unnamed.AccessibilityServiceHolder;
import unnamed.AnalyticsHelper2;
import unnamed.CounterPrefs;
import unnamed.ExtraKeys;
import unnamed.Logger2;
import unnamed.PermissionHelper2;
import unnamed.StringDecoder;
import unnamed.ToastHelper;

public class PermissionListActivity extends AppCompatActivity {

    public static final String permissionListExtra = StringDecoder.decode("");
    public static final String typeExtra = StringDecoder.decode("");
    public PermissionListFragment listFragment;
    public PermissionProcessFragment processFragment;
    public PermissionTipsFragment tipsFragment;
    public static boolean finishRequested = false;
    /**
     * Static, so it is shared by all instances; it starts true, is cleared in onPause and is set
     * again in onRestart and onResume.
     */
    public static boolean resumed = true;
    public boolean fromSettings;

    public boolean dismissed = false;

    /**
     * Zero means no type was given; in that case the list fragment is built from permissionList.
     */
    public int permissionType = 0;
    public ArrayList<AutoPermission> permissionList = new ArrayList<>();

    public boolean tipsEnabled;

    public static boolean isListResumed() {
        return resumed;
    }

    /**
     * Returns to the list only when the counter has reached 2; at 0 or 1 the current fragment
     * stays on screen.
     */
    private void recheckListVisibility() {
        if(CounterPrefs.getCounter() >= 2) {
            showListFragment();
        }

    }

    /**
     * The reset steps come before super.finish, so back presses and finishWithResult both run
     * them.
     */
    @Override
    public void finish() {
        AccessibilityServiceHolder.getInstance()
                .reset();
        PermissionHelper2.setReady(true);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a failed outcome and is reported through finishWithResult(false).
        finishWithResult(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // A context that is already set is kept; this activity is only installed when none exists.
        if (PermissionHelper2.getInstance().getContext() == null) {
            PermissionHelper2.setContext(PermissionListActivity.this);
        }


        fromSettings = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        ArrayList<AutoPermission> list = getIntent().getParcelableArrayListExtra(permissionListExtra);

        // The list extra takes priority: the type is read only when no list was passed, so with
        // both extras the type stays 0.
        if(list != null) {
            permissionList.clear();
            permissionList.addAll(list);
        } else {
            permissionType = getIntent().getIntExtra(typeExtra, 0);
        }


        tipsEnabled = getIntent().getBooleanExtra(ExtraKeys.EXTRA_FLAG, true);

        // Fragments are created and added only when none exist yet.
        if(listFragment == null) {
            if(permissionType != 0) {
                listFragment = PermissionListFragment.newInstanceForType(permissionType, tipsEnabled);
            } else {
                listFragment = PermissionListFragment.newInstanceForList(permissionList, tipsEnabled);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);

            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // replace makes the list the base, and tips and process are stacked on top in the same
            // container; the following show and hide calls leave only the list visible.
            trans.replace(R.id.content_layout, listFragment)
            .add(R.id.content_layout, tipsFragment)
            .add(R.id.content_layout, processFragment);

            trans.show(listFragment)
            .hide(processFragment)
            .hide(tipsFragment);

            // Allowing state loss lets the commit go through even after the state has been saved,
            // but the change may then be missing after a restore.
            trans.commitAllowingStateLoss();
        }

        AnalyticsHelper2.trackPair(StringDecoder.decode(""), "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
        Logger2.log(getClass().getSimpleName(),
                StringDecoder.decode("")+resumed);
    }

    @Override
    public void onRestart() {
        resumed = true;
        super.onRestart();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        Logger2.log(getClass().getSimpleName(),
                StringDecoder.decode("")+resumed);
        ToastHelper.cancel2();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Resets the list, starts its repair step, and 500 ms later checks the counter on a Handler
     * bound to the calling thread's looper.
     */
    public void resetListFragment() {

        if(null != listFragment) {
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recheckListVisibility();
                }
            }, 500);

        }
    }


    /**
     * Relies on all three fragments having been created in onCreate.
     */
    public void showListFragment() {
        getSupportFragmentManager().beginTransaction()
                .show(listFragment)
                .hide(tipsFragment)
                .hide(processFragment)
                .commitAllowingStateLoss();
    }


    /**
     * Forwards the progress update, and does nothing if the process fragment was never created.
     */
    public void updateProcess(int index, int state) {
        if(null != processFragment) {
            processFragment.updatePermissionStatus(index, state);
        }
    }


    public void showProcessFragment() {
        getSupportFragmentManager().beginTransaction()
                .hide(listFragment)
                .hide(tipsFragment)
                .show(processFragment)
                .commitAllowingStateLoss();
    }

    public boolean isFromSettings() {
        return fromSettings;
    }


    /**
     * The result code is RESULT_OK even on failure; the outcome travels only in the boolean extra
     * under ExtraKeys.EXTRA_FLAG, the same key onCreate reads for tipsEnabled.
     */
    public void finishWithResult(boolean success) {
        Intent intent = new Intent();
        intent.putExtra(ExtraKeys.EXTRA_FLAG, success);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

}
