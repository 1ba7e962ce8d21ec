/*
 * Shows verification records for one unit in two pager tabs, verified first (status 1) and
 * unverified second (status 0). Tab titles carry counts that start at zero. When a count event
 * arrives, both tab items are rebuilt with the new count and the adapter is told to refresh.
 */
package com.nd.hy.android.enroll.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.adapter.VerificationHistoryPagerAdapter;
import com.nd.hy.android.enroll.adapter.VerificationHistoryTabItem;
import com.nd.hy.android.enroll.base.BaseEnrollActivity;
import com.nd.hy.android.enroll.fragment.VerificationHistoryFragment;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;

import java.util.ArrayList;
import java.util.List;

/**
 * 核销历史记录列表页面
 */
public class VerificationHistoryActivity extends BaseEnrollActivity {

    /**
     * Used both as the launch extra key and as the unit_id argument passed to each tab's fragment.
     */
    private static final String UNIT_ID = "unit_id";

    @Restore(value = UNIT_ID)
    private String mUnitId;

    private TabLayout mTlTab;
    private VerificationHistoryPagerAdapter mAdapter;
    private EnrollHeaderView mEnrollHeader;
    private ViewPager mVpVerificationHistory;

    /**
     * Both counts stay 0 until the matching event arrives, so the first titles show zero.
     */
    private int mVerifiedNum;
    private int mUnverifiedNum;

    public static void launch(Context context, String unitId) {
        Intent starter = new Intent(context, VerificationHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        if (FontSetUtil.isEnable(this.getTheme())) {
            return R.layout.e_enroll_activity_verification_history;
        }
        return R.layout.e_enroll_activity_verification_history_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
    }

    private void initViews() {
        mEnrollHeader = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mEnrollHeader.setTitle(R.string.e_enroll_verification_history_title);
        mTlTab = (TabLayout) findViewCall(R.id.tl_tab);
        mVpVerificationHistory = (ViewPager) findViewCall(R.id.vp_verification_history);
        // The adapter starts with zero counts in both titles; the event handlers below replace its
        // items later.
        mAdapter = new VerificationHistoryPagerAdapter(getSupportFragmentManager(), createTabItem(mVerifiedNum, mUnverifiedNum));
        mVpVerificationHistory.setAdapter(mAdapter);
        // Links the tab strip to the pager so selecting a tab switches the page and swiping a page
        // selects the tab.
        mTlTab.setupWithViewPager(mVpVerificationHistory);
    }

    private void initEvents() {
        mEnrollHeader.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call builds fresh argument bundles and items, so rebuilding after an event does not
     * change the bundles of the earlier items.
     */
    private List<VerificationHistoryTabItem> createTabItem(int verifiedNum, int unverifiedNum) {
        List<VerificationHistoryTabItem> items = new ArrayList<>();
        Bundle arg = new Bundle();
        arg.putInt("status", 1);
        arg.putString("unit_id", mUnitId);
        items.add(new VerificationHistoryTabItem(getTabTitle(true, verifiedNum),
                VerificationHistoryFragment.class, arg));


        Bundle arg2 = new Bundle();
        arg2.putInt("status", 0);
        arg2.putString("unit_id", mUnitId);
        items.add(new VerificationHistoryTabItem(getTabTitle(false, unverifiedNum),
                VerificationHistoryFragment.class, arg2));
        return items;
    }

    /**
     * 获取标签
     */
    private SpannableString getTabTitle(boolean verified, int num) {
        // The title comes from a format string that takes the count, and everything from its first
        // "(" to the end is drawn in serif at fontsize6; for a title like "X (5)", only "(5)" is
        // restyled.
        String title;
        if (verified) {
            title = getString(R.string.e_enroll_history_verified, num);
        } else {
            title = getString(R.string.e_enroll_history_unverified, num);
        }

        SpannableString stringSpan = new SpannableString(title);

        stringSpan.setSpan(new TextAppearanceSpan("serif", Typeface.NORMAL,
                        getResources().getDimensionPixelSize(R.dimen.fontsize6), null, null),
                title.indexOf("("), title.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return stringSpan;
    }

    @ReceiveEvents(name = "e_enroll_event_refresh_unverified_num")
    private void refreshUnverifiedNum(int unverifiedNum) {
        // Only this count changes; the verified count is reused so both titles stay current.
        this.mUnverifiedNum = unverifiedNum;
        mAdapter.setTabItems(createTabItem(mVerifiedNum, mUnverifiedNum));
        mAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = "e_enroll_event_refresh_verified_num")
    private void refreshVerifiedNum(int verifiedNum) {
        // Mirrors the unverified handler, keeping the stored unverified count when rebuilding the
        // titles.
        this.mVerifiedNum = verifiedNum;
        mAdapter.setTabItems(createTabItem(mVerifiedNum, mUnverifiedNum));
        mAdapter.notifyDataSetChanged();
    }
}
