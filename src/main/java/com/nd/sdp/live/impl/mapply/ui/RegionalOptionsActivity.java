/*
 * Offers a fixed choice of two regional scopes, built locally with ids 0 and 1 and localized
 * labels, and returns the chosen RegionalOptions as an activity result. The caller passes a tid
 * through startThisActivityForResult, and it goes to the adapter together with the list.
 * Confirming stores the adapter's focus item under EXT_SCOPE_TYPE and finishes the screen, and
 * unzipData reads it back for the caller.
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

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.RegionalOptions;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mapply.adapter.RegionalOptionsAdapter;
import com.nd.sdp.live.impl.mapply.widget.LineDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择区域范围
 */
public class RegionalOptionsActivity extends BaseFragmentActivity {

    /**
     * Result extra key, written on confirm and read by unzipData.
     */
    public static String EXT_SCOPE_TYPE = "EXT_SCOPE_TYPE";

    private static String KYE_TID = "KYE_TID";

    /**
     * Read as an int with default 0, matching the int cast in startThisActivityForResult.
     */
    private int tid;

    private RecyclerView mRecyclerView;
    private RegionalOptionsAdapter adapter;

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    public boolean initDataUponLoadXML(@Nullable Bundle savedInstanceState) {

        tid = getIntent().getIntExtra(KYE_TID, 0);

        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.live_malpply_activity_regional_options_sel;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu == null) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.ndl_apply_confirm, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_confirm) {
            // Nothing happens and the screen stays open when no option is focused.
            if (adapter == null || adapter.getFocusItem() == null) {
                return false;
            }
            Intent intent = new Intent();
            // Stored as Serializable to match the getSerializableExtra cast in unzipData.
            intent.putExtra(EXT_SCOPE_TYPE, adapter.getFocusItem());
            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {

        initActionBar(R.string.ndl_apply_form_regional_options_sel);

        mRecyclerView = (RecyclerView) findViewById(R.id.list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LineDividerItemDecoration(this));

        List<RegionalOptions> lst = new ArrayList<>();
        // No loading is needed, and the order in which items are added here is the display order.
        lst.add(new RegionalOptions(0l, getString(R.string.ndl_apply_form_regional_options_school)));
        lst.add(new RegionalOptions(1l, getString(R.string.ndl_apply_form_regional_options_common)));

        adapter = new RegionalOptionsAdapter(this, lst, tid);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    /**
     * The long tid is cut to int before it is stored, so values outside int range wrap; for
     * example, 4294967297L becomes 1.
     */
    public static void startThisActivityForResult(Activity activity, int requestCode, long tid) {
        Intent intent = new Intent(activity, RegionalOptionsActivity.class);
        // 读取时使用 getIntExtra，需以 int 存入
        intent.putExtra(KYE_TID, (int) tid);
        activity.startActivityForResult(intent, requestCode);
    }

    public static RegionalOptions unzipData(int requestCode, int resultCode, Intent data) {

        // Returns null on cancel, when no Intent came back, or when the extra is missing;
        // requestCode is ignored.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXT_SCOPE_TYPE)) {

            return (RegionalOptions) data.getSerializableExtra(EXT_SCOPE_TYPE);
        }

        return null;
    }
}
