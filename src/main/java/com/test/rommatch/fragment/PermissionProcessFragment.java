/*
 * Shows how many of the ROM permission entries are already granted, as a list of the entries plus
 * a progress bar whose foreground width and label scale with the granted share. onCreate loads the
 * entries from RomPermissionHelper. onCreateView binds the views, counts granted entries, attaches
 * the adapter and draws the first progress. Later, updatePermissionStatus changes one entry's
 * status, refreshes its row and recomputes progress. The adapter and the counting code share the
 * same permissions list, so statuses set here show up in the rows.
 */
package com.test.rommatch.fragment;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

import unnamed.AppOpsHelper;
import unnamed.OpsUtils;
import unnamed.PermissionHelper2;
import unnamed.ResUtil;
import unnamed.RomPermissionHelper;
import unnamed.StringDecoder;

public class PermissionProcessFragment extends Fragment {
    public static final String ARG_PARAM1 = StringDecoder.decode("");
    public static final String ARG_PARAM2 = StringDecoder.decode("");

    public String param1;
    public String param2;

    public RecyclerView permissionList;
    public List<AutoPermission> permissions;
    public PermissionProgressAdapter adapter;


    public ImageView progressForeground;
    public TextView progressText;



    /**
     * Full width of the bar in pixels, computed once per instance from 233dp using the context
     * held by the PermissionHelper2 singleton; the foreground is sized as a fraction of it.
     */
    public int progressBarMaxWidth;
    /**
     * Rebuilt from zero on every countGrantedPermissions call.
     */
    public int completedCount ;
    /**
     * Highest count already drawn by the first branch of updateProgress; it starts at 0, so
     * nothing is drawn until the count grows past it, and a count of 0 on a non-empty list draws
     * nothing.
     */
    public int lastReportedCount ;
    /**
     * When set, it is cancelled and its listeners removed in onDestroy.
     */
    public ValueAnimator animator ;

    public PermissionProcessFragment() {
        // Required empty public constructor
        progressBarMaxWidth = OpsUtils.dpToPx(PermissionHelper2.getInstance().getContext(), 233);
    }


    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissions = RomPermissionHelper.getAllPermissions();
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(ResUtil.getLayoutId(PermissionHelper2.getInstance().getCallbackCode()),
                container, false);
        permissionList = view.findViewById(R.id.permissionopenprogress_list);

        progressForeground = view.findViewById(R.id.iv_progress_foreground);
        progressText = view.findViewById(R.id.tv_progress);

        // Counting runs before setupRecyclerView so the adapter starts with granted entries
        // already marked with status 1.
        countGrantedPermissions();

        setupRecyclerView();

        // Called only after the views are bound, since updateProgress writes to progressForeground
        // and progressText.
        updateProgress(1);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(animator != null)
        {
            animator.removeAllListeners();
            animator.cancel();
        }
    }

    // 初始化已授权的权限
    public final void countGrantedPermissions() {
        // An entry whose op code is 1 counts as granted without a check, while every other entry
        // is checked through AppOpsHelper; granted entries get status 1 and the others keep
        // whatever status they had.
        completedCount = 0;
        for (AutoPermission permission : permissions) {
            if(permission.getOpCode() == 1)
            {
                completedCount++;
                permission.setStatus(1);
            }
            else if (AppOpsHelper.checkOp(PermissionHelper2.getInstance().getContext(), permission.getOpCode(), 1) == AppOpsHelper.GRANTED) {
                permission.setStatus(1);
                completedCount++;
            }
        }
    }

    public final void setupRecyclerView() {
        permissionList.setLayoutManager(new LinearLayoutManager(permissionList.getContext()));
        adapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(adapter);
    }


    /**
     * 更新进度条
     */
    public final void updateProgress(int progress) {
        countGrantedPermissions();

        // Example: with 5 entries, 3 granted and lastReportedCount 2, the fraction is 3/5 = 0.6,
        // so the bar becomes 0.6 of progressBarMaxWidth, the label shows 60, and the first prefix
        // is chosen because 0.6 >= 0.6.
        if (completedCount < permissions.size() && completedCount > lastReportedCount) {
            lastReportedCount = completedCount;
            float progressFraction = completedCount * 1.0f / permissions.size();
            float completedPermissions =  permissions.size()*progressFraction;
            ViewGroup.LayoutParams params = progressForeground.getLayoutParams();
            params.width = (int) (progressBarMaxWidth * progressFraction);
            progressForeground.requestLayout();
            progressText.setText(
                    Html.fromHtml(
                                    (progressFraction >= 0.6f ?StringDecoder.decode("") :StringDecoder.decode("")) + StringDecoder.decode("")+ResUtil.getString(PermissionHelper2.getInstance().getCallbackCode())+StringDecoder.decode("")
                                            + (int)(progressFraction * 100) + StringDecoder.decode("")
                    )
            );
        }
        else if( completedCount >= permissions.size())
        {
            //完成拉
            float progressFraction = completedCount * 1.0f / permissions.size();

            // Once every entry is granted, only the label is rewritten (fraction 1, shown as 100)
            // and the bar keeps its last width; an empty list also lands here, where 0/0f is NaN,
            // which fails the 0.6 test and casts to 0.
            progressText.setText(
                    Html.fromHtml(
                            (progressFraction >= 0.6f ?StringDecoder.decode("") :StringDecoder.decode("")) + StringDecoder.decode("")+ResUtil.getString(PermissionHelper2.getInstance().getCallbackCode())+StringDecoder.decode("")
                                    + (int)(progressFraction * 100) + StringDecoder.decode("")
                    )
            );
        }
    }

    public void updatePermissionStatus(int opCode,int status)
    {
        // Skipped while the fragment is not visible, so the list, the adapter and the progress
        // views are in place whenever the loop runs.
        if(!isVisible()) return;
        for(int i = 0;i<permissions.size();i++)
        {
            AutoPermission permission = permissions.get(i);
            // Only the first entry with a matching op code is changed, and updateProgress then
            // recounts every entry.
            if(permission.getOpCode()==opCode)
            {
                permission.setStatus(status);
                adapter.notifyItemChanged(i);
                updateProgress(opCode);
                break;
            }
        }
    }

    /**
     * Each lifecycle override calls super first and then reports the event to FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
