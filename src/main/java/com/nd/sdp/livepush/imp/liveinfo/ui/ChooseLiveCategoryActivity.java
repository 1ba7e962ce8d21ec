/*
 * A screen that lets the user pick one live category from a LiveCategoryRspEntity passed in
 * serialized form. startThisActivityForResult puts the entity under INTENT_EXTRA.
 * initDataUponLoadXML reads it back and stops setup if the entity is missing or getItems is empty.
 * initComponent fills the list from getCustomItems. The adapter's row click sets a RESULT_OK
 * intent holding the chosen category under INTENT_CATEGORY, and the caller reads it with
 * getLiveCategory.
 */
package com.nd.sdp.livepush.imp.liveinfo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.livepush.R;
import com.nd.sdp.livepush.core.liveinfo.bean.LiveCategory;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.livepush.imp.base.BaseFragmentActivity;
import com.nd.sdp.livepush.imp.liveinfo.adapter.LiveCategoryAdapter;
import com.nd.sdp.livepush.imp.liveinfo.weidgt.LiveCategorySpacesItemDecoration;

public class ChooseLiveCategoryActivity extends BaseFragmentActivity {

    public static final String INTENT_EXTRA = "INTENT_EXTRA";
    public static final String INTENT_CATEGORY = "INTENT_CATEGORY";

    private RecyclerView list;
    private LiveCategoryRspEntity entity;
    private LiveCategoryAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.sl_mpush_activity_edit_choose_category;
    }

    @Override
    public boolean initDataUponLoadXML(Bundle savedInstanceState) {
        if (getIntent().hasExtra(INTENT_EXTRA)) {
            entity = (LiveCategoryRspEntity) getIntent().getSerializableExtra(INTENT_EXTRA);
        }
        // A missing extra or an empty getItems list returns false instead of delegating to the
        // base class.
        if ((entity == null) || (entity.getItems().size() == 0)) {
            return false;
        }
        return super.initDataUponLoadXML(savedInstanceState);
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        initActionBar(R.string.sl_my_zone_live_info_category);
        list = (RecyclerView) findViewById(R.id.list);
        list.addItemDecoration(new LiveCategorySpacesItemDecoration(this));
        // The adapter keeps this list by reference and finishes this activity itself when a row is
        // tapped.
        adapter = new LiveCategoryAdapter(this, entity.getCustomItems());
        list.setAdapter(adapter);
    }

    @Override
    public String getThisActivityName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    public static void startThisActivityForResult(Activity activity, LiveCategoryRspEntity rspEntity, int requestCode) {
        Intent intent = new Intent(activity, ChooseLiveCategoryActivity.class);
        intent.putExtra(ChooseLiveCategoryActivity.INTENT_EXTRA, rspEntity);
        // The chosen category arrives in the caller's onActivityResult under this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns null when the result carries no category; data itself must be non-null, because
     * hasExtra is called on it.
     */
    public static LiveCategory getLiveCategory(Intent data) {
        if (data.hasExtra(INTENT_CATEGORY)) {
            return (LiveCategory) data.getSerializableExtra(INTENT_CATEGORY);
        }
        return null;
    }
}
