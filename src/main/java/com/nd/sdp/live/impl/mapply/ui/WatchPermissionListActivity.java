package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.WatchPermissionListAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

import java.util.ArrayList;

/**
 * 申请单里可观看直播的组织列表（只读）。
 */
public class WatchPermissionListActivity extends BaseFragmentActivity {

    private static final String ORG_VALUE = "ORG_VALUE";

    private ArrayList<String> orgIds;

    @Override
    public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {
        orgIds = getIntent().getStringArrayListExtra(ORG_VALUE);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_remind_person_list;
    }

    @Override
    public String getThisActivityName() {
        return "WatchPermissionListActivity";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.ndl_apply_form_watch_permission_org);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(this));
        recyclerView.setAdapter(new WatchPermissionListAdapter(this, orgIds != null ? orgIds : new ArrayList<String>()));
    }

    /**
     * 没有组织时不打开。
     */
    public static void startThisActivity(Activity activity, ArrayList<String> orgIds) {
        if (orgIds == null || orgIds.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, WatchPermissionListActivity.class);
        intent.putStringArrayListExtra(ORG_VALUE, orgIds);
        activity.startActivity(intent);
    }
}
