/*
 * Shows the list of uid strings passed by the caller in a list view and returns no result.
 * startThisActivity opens nothing for a null or empty list, so a screen opened that way always has
 * at least one uid to show.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.RemindPersonListAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

import java.util.ArrayList;

/**
 * 直播提醒@人员列表
 */
public class RemindPersonListActivity extends BaseFragmentActivity {

    private RecyclerView mRecyclerView;
    private RemindPersonListAdapter adapter;

    /**
     * Read from the intent, and null if the activity was started without REMIND_VALUE.
     */
    private ArrayList<String> uids;
    private static final String REMIND_VALUE = "REMIND_VALUE";

    @Override
    public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {
        uids = getIntent().getStringArrayListExtra(REMIND_VALUE);

        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_remind_person_list;
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.ndl_apply_form_remind_person);

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(this));

        // The uids are handed to the adapter as they are.
        adapter = new RemindPersonListAdapter(this, uids);
        mRecyclerView.setAdapter(adapter);
    }

    public static void startThisActivity(Activity activity, ArrayList<String> uids) {

        // A null or empty list opens nothing at all.
        if (uids == null || uids.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, RemindPersonListActivity.class);
        // Sent as a string ArrayList, matching getStringArrayListExtra in initDataUponLoadXML.
        intent.putStringArrayListExtra(REMIND_VALUE, uids);

        activity.startActivity(intent);
    }
}
