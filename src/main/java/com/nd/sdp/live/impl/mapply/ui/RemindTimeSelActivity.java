/*
 * Lets the user pick a remind time and returns it to the caller as an ApplyRemindTimeData result.
 * The caller passes remindType, value and startMillis, and these go into RemindTimeAdapter
 * together with the fragment manager and this activity as its IWorker callback. The adapter
 * reports a choice through onResultBack. A non-null choice is returned under EXT_REMIND_TIME_OBJ
 * and the screen closes, while null shows the remind_time_too_early message and keeps the screen
 * open. The adapter is destroyed together with the activity.
 */
package com.nd.sdp.live.impl.mapply.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.ApplyRemindTimeData;
import com.nd.sdp.live.impl.mapply.adapter.RemindTimeAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

/**
 * 选择提醒时间
 */
public class RemindTimeSelActivity extends BaseFragmentActivity implements RemindTimeAdapter.IWorker{

    /**
     * Result extra key, written in onResultBack and read by unzipData.
     */
    public static String EXT_REMIND_TIME_OBJ = "EXT_REMIND_TIME_OBJ";

    private static final String REMIND_VALUE = "REMIND_VALUE";
    private static final String REMIND_TYPE = "REMIND_TYPE";
    private static final String REMIND_START_MILLIS = "REMIND_START_MILLIS";

    private String remindType;
    /**
     * Read as an int with default 0, matching the int cast in startThisActivityForResult.
     */
    private int value;
    /**
     * Defaults to 0 when the caller passes no start time.
     */
    private long startMillis;

    private RecyclerView mRecyclerView;
    private RemindTimeAdapter adapter;

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {
        remindType = getIntent().getStringExtra(REMIND_TYPE);
        value = getIntent().getIntExtra(REMIND_VALUE, 0);
        startMillis = getIntent().getLongExtra(REMIND_START_MILLIS, 0l);

        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_remind_time_sel;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {

        initActionBar(R.string.ndl_apply_form_remind_time_title);

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(this));

        // this is passed twice, once as the context and once as the IWorker that receives
        // onResultBack.
        adapter = new RemindTimeAdapter(this, getSupportFragmentManager(), this, remindType, value, startMillis);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is null if initComponent never ran, so destroy is only called on an adapter that
        // exists.
        if (adapter != null) {
            adapter.destroy();
        }
    }

    /**
     * value is cut to int before it is stored, so values outside int range wrap; for example,
     * 4294967301L becomes 5.
     */
    public static void startThisActivityForResult(Activity activity, int requestCode, String remindType, long value, long startMillis) {
        Intent intent = new Intent(activity, RemindTimeSelActivity.class);
        intent.putExtra(REMIND_TYPE, remindType);
        // 读取时使用 getIntExtra，需以 int 存入
        intent.putExtra(REMIND_VALUE, (int) value);
        intent.putExtra(REMIND_START_MILLIS, startMillis);
        activity.startActivityForResult(intent, requestCode);
    }

    public static ApplyRemindTimeData unzipData(int requestCode, int resultCode, Intent data) {

        // Returns null on cancel, when no Intent came back, or when the extra is missing;
        // requestCode is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXT_REMIND_TIME_OBJ)) {

            return (ApplyRemindTimeData) data.getSerializableExtra(EXT_REMIND_TIME_OBJ);
        }

        return null;
    }

    @Override
    public void onResultBack(ApplyRemindTimeData obj) {

        // A null choice keeps the screen open so the user can pick again.
        if (obj != null) {
            Intent intent = new Intent();
            intent.putExtra(EXT_REMIND_TIME_OBJ, obj);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
        else {
            RemindUtils.instance.showMessage(this, R.string.ndl_apply_form_remind_time_too_early);
        }
    }
}
