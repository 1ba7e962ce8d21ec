/*
 * Opens a wrong-question list screen. The static launcher puts the title, id, material tags,
 * component, user id and filter flag into intent extras under the key constants below. The
 * @Restore fields are bound to those same keys, and onCreateFragment hands the values to
 * WqListFragment.
 */
package com.nd.ele.android.exp.wq.wqlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.ele.android.exp.data.model.wq.TagStat;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.base.BaseWqSingleFragmentActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;

public class WqListActivity extends BaseWqSingleFragmentActivity<WqListFragment> {

    @Restore(TITLE_NAME)
    private String mTitleName;
    @Restore(ID)
    private String mId;
    @Restore(TEACHING_MATERIAL_TAGS)
    private ArrayList<TagStat> mMaterialTags;
    @Restore(COMPONENT_NAME)
    private Component mComponent;
    @Restore(USER_ID)
    private String mUserId;
    @Restore(SHOW_FILTER)
    private boolean mShowFilter;

    private static final String TITLE_NAME = "title_name";
    private static final String ID = "id";
    private static final String TEACHING_MATERIAL_TAGS = "teaching_material_tags";
    private static final String COMPONENT_NAME = "component_name";
    public static final String USER_ID = "user_id";
    public static final String SHOW_FILTER = "show_filter";

    public static void launch(Context context, String titleName, String id, ArrayList<TagStat> materialTags, Component component, String userId, boolean mShowFilter) {
        Intent intent = new Intent(context, WqListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_NAME, titleName);
        bundle.putString(ID, id);
        bundle.putSerializable(TEACHING_MATERIAL_TAGS, materialTags);
        bundle.putSerializable(COMPONENT_NAME, component);
        bundle.putString(USER_ID, userId);
        bundle.putBoolean(SHOW_FILTER, mShowFilter);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected WqListFragment onCreateFragment() {
        // A null or empty user id falls back to the id from UcManagerUtil, so callers may pass
        // null to mean the current user.
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = UcManagerUtil.getUserId();
        }
        return WqListFragment.newInstance(mTitleName, mId, mMaterialTags, mComponent, mUserId, mShowFilter);
    }
}
