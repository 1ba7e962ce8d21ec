/*
 * Shows a user's wrong-question sets, split into tabs by source: homework, online course and
 * online exam. launch packs a type string and a user id into the intent extras, under the same
 * keys that the Restore-annotated fields use. afterCreate falls back to UcManagerUtil's user id
 * when none was given, finds the views, and then builds the tabs. Each tab is a WqSetFragment with
 * its own argument bundle holding the component and the user id. The tab strip is shown only when
 * there are at least two tabs.
 */
package com.nd.ele.android.exp.wq.wrongset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.wq.R;
import com.nd.ele.android.exp.wq.adapter.WqPagerAdapter;
import com.nd.ele.android.exp.wq.adapter.WqTabItem;
import com.nd.ele.android.exp.wq.base.BaseWqCompatActivity;
import com.nd.ele.android.exp.wq.model.Component;
import com.nd.hy.android.commons.data.Restore;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题集界面
 */
public class WqSetActivity extends BaseWqCompatActivity {
    private static final String TYPE_INDEX = "index";
    private static final String TYPE_HOMEWORK = "homework";
    private static final String TYPE_COURSE = "course";
    private static final String TYPE_ONLINE_EXAM = "online_exam";
    /**
     * The value under this key may list several types separated by commas.
     */
    private static final String TYPE = "type";
    private static final String USER_ID = "user_id";

    @Restore(TYPE)
    private String mType;
    @Restore(USER_ID)
    private String mUserId;

    private TabLayout mTlTab;
    private ViewPager mVpWrongQuestions;
    private LoadingAndTipView mViewLoadingAndTip;

    /**
     * A null or empty type, or "index", opens all three tabs.
     */
    public static void launch(Context context, String type, String userId) {
        Intent intent = new Intent(context, WqSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(USER_ID, userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_wq_activity_wrong_question_set;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(mUserId)) {
            // An empty or null id extra falls back to UcManagerUtil.getUserId().
            mUserId = UcManagerUtil.getUserId();
        }
        initViews();
        getData();
    }

    private void initViews() {
        ExpComSkinHeader header = findView(R.id.esh_header);
        header.setCenterText(R.string.ele_exp_wq_title_user_question_set);
        header.bindBackAction(this);
        mTlTab = findView(R.id.tl_tab);
        mVpWrongQuestions = findView(R.id.vp_wrong_questions);
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
    }

    private void getData() {
        // The tabs are built locally with no request here, so the loading view is dismissed right
        // away.
        showLoadingIndicator(false);
        List<WqTabItem> wqTabItemList = createTabItem();
        mVpWrongQuestions.setAdapter(new WqPagerAdapter(this, getSupportFragmentManager(), wqTabItemList));
        // The tab labels come from the pager adapter's page titles.
        mTlTab.setupWithViewPager(mVpWrongQuestions);

        // 如果tab是两个以上才显示
        if (wqTabItemList != null && wqTabItemList.size() > 1) {
            mTlTab.setVisibility(View.VISIBLE);
        } else {
            // There are zero tabs when the type names none of the known values. For example,
            // "exam" leaves an empty pager with the strip hidden.
            mTlTab.setVisibility(View.GONE);
        }
    }

    private List<WqTabItem> createTabItem() {
        List<WqTabItem> wqTabItemList = new ArrayList<>();
        // The order of the checks below fixes the tab order. Course and online exam each get a new
        // Bundle, so no tab's arguments are overwritten by a later tab.
        Bundle bundle = new Bundle();
        if (hasTargetType(TYPE_HOMEWORK)) {
            bundle.putSerializable(WqSetFragment.COMPONENT, Component.HOMEWORK);
            bundle.putString(WqSetFragment.USER_ID, mUserId);
            wqTabItemList.add(new WqTabItem(R.string.ele_exp_wq_tab_homework, WqSetFragment.class, bundle));
        }
        if (hasTargetType(TYPE_COURSE)) {
            bundle = new Bundle();
            bundle.putSerializable(WqSetFragment.COMPONENT, Component.COURSE);
            bundle.putString(WqSetFragment.USER_ID, mUserId);
            wqTabItemList.add(new WqTabItem(R.string.ele_exp_wq_tab_study_online, WqSetFragment.class, bundle));
        }
        if (hasTargetType(TYPE_ONLINE_EXAM)) {
            bundle = new Bundle();
            bundle.putSerializable(WqSetFragment.COMPONENT, Component.ONLINE_EXAM);
            bundle.putString(WqSetFragment.USER_ID, mUserId);
            wqTabItemList.add(new WqTabItem(R.string.ele_exp_wq_tab_online_exam, WqSetFragment.class, bundle));
        }
        return wqTabItemList;
    }

    /**
     * 判断传过来的类型参数（逗号分隔）是否包含指定类型；参数为空或为 index 时全部显示
     *
     * @param type homework、course、online_exam
     * @return 包含则 true，否则 false
     */
    private boolean hasTargetType(String type) {
        // Matching ignores case and does not trim items. For example, "Homework,online_exam" gives
        // the homework and online exam tabs, but in "homework, course" the item " course" does not
        // match.
        if (TextUtils.isEmpty(mType) || TYPE_INDEX.equalsIgnoreCase(mType)) {
            return true;
        }
        String[] types = mType.split(",");
        for (String t : types) {
            if (t.equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only ever called with false here, which hides the loading view.
     */
    private void showLoadingIndicator(boolean refreshing) {
        if (refreshing) {
            mViewLoadingAndTip.showLoadingView();
        } else {
            mViewLoadingAndTip.dismissLoadingView();
        }
    }
}
