/*
 * Shows a tips screen with two actions. The start button asks the hosting PermissionListActivity
 * to reset its list fragment, and the close icon finishes the host activity. Both click handlers
 * then report the click to SensorsDataAutoTrackHelper, and the lifecycle overrides forward
 * fragment events to FragmentTrackHelper.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;

import unnamed.StringDecoder;

public class PermissionTipsFragment extends Fragment {
    public static final String ARG_PARAM1 = StringDecoder.decode("");
    public static final String ARG_PARAM2 = StringDecoder.decode("");

    public String param1;
    public String param2;

    public PermissionTipsFragment() {

    }

    /**
     * The values are put in a Bundle so they survive the fragment being re-created; onCreate reads
     * them back into param1 and param2.
     */
    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, param1 and param2 stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_permission_tips, container, false);

        // 设置点击事件
        view.findViewById(R.id.start_permission_btn).setOnClickListener(v -> {

            // The cast requires the host to be a PermissionListActivity; the null check covers a
            // click that arrives after the fragment has left its activity.
            if(getActivity() != null)
                ((PermissionListActivity) getActivity()).resetListFragment();
            // The click is tracked even when there was no activity to act on.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        view.findViewById(R.id.close_iv).setOnClickListener(v -> {
            // Closing finishes the whole host activity, not just this fragment.
            if(getActivity() != null)
                getActivity().finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        return view;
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
