package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.SlotTimeBean;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.SlotTimeAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播时段选择：全天 / 上午 / 下午，点选后带着所选时段返回。
 */
public class SlotTimeSelActivity extends BaseFragmentActivity implements SlotTimeAdapter.IWorker {

    private static final String KEY_SID = "KEY_SID";
    private static final String KEY_LIVE_LIMIT = "KEY_LIVE_LIMIT";
    public static final String EXT_SLOT_TIME = "EXT_SLOT_TIME";

    private long sid;
    private long liveLimit;

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        sid = getIntent().getLongExtra(KEY_SID, -1);
        liveLimit = getIntent().getLongExtra(KEY_LIVE_LIMIT, -1);
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_slot_time_sel;
    }

    @Override
    public String getThisActivityName() {
        return "SlotTimeSelActivity";
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.ndl_apply_form_session);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDividerItemDecoration(this));
        List<SlotTimeBean> slotTimes = new ArrayList<>();
        slotTimes.add(new SlotTimeBean(0L, R.string.ndl_apply_form_session_all));
        slotTimes.add(new SlotTimeBean(1L, R.string.ndl_apply_form_session_am));
        slotTimes.add(new SlotTimeBean(2L, R.string.ndl_apply_form_session_pm));
        recyclerView.setAdapter(new SlotTimeAdapter(this, this, slotTimes, sid, liveLimit));
    }

    @Override
    public void onResultBack(SlotTimeBean slotTimeBean) {
        Intent intent = new Intent();
        intent.putExtra(EXT_SLOT_TIME, slotTimeBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static void startThisActivityForResult(Activity activity, int requestCode, long sid, long liveLimit) {
        Intent intent = new Intent(activity, SlotTimeSelActivity.class);
        intent.putExtra(KEY_SID, sid);
        intent.putExtra(KEY_LIVE_LIMIT, liveLimit);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * RESULT_OK 且带有所选时段时返回它，否则返回 null。
     */
    public static SlotTimeBean unzipData(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || !data.hasExtra(EXT_SLOT_TIME)) {
            return null;
        }
        return (SlotTimeBean) data.getSerializableExtra(EXT_SLOT_TIME);
    }
}
