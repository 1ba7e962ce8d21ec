/*
 * Hosts the "my live zone" screen: a ViewPager with two pages, current and archived lives, kept in
 * step with a TabLayout. The pages are created and the adapter and listeners set before any tab is
 * added, so tab positions match page indexes. The static entry point runs a permission check to
 * decide whether to open the screen, and also runs two more checks that set shared static flags on
 * RbacFactory. A page can ask the others to reload through callRefresh.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.mmyzone.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.mmyzone.fragment.BaseMyLiveFragment;
import com.nd.sdp.live.impl.mmyzone.fragment.MyArchiveLiveFragment;
import com.nd.sdp.live.impl.mmyzone.fragment.MyPresentLiveFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyLiveZoneActivity extends BaseFragmentActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private Toolbar toolbar;
    private com.google.android.material.tabs.TabLayout tlCategory;
    private androidx.viewpager.widget.ViewPager vpFragment;
    /**
     * Order gives page indexes: 0 is current lives, 1 archived lives.
     */
    private ArrayList<BaseMyLiveFragment> fragments = new ArrayList<>();

    private ListTabFragmentAdapter adapter;

    @Override
    public int getLayoutResID() {
        return R.layout.live_mmyzone_activity_my_live_zone;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        toolbar = findViewById(R.id.toolbar);
        tlCategory = findViewById(R.id.tl_category);
        vpFragment = findViewById(R.id.vp_fragment);
        initActionBar(R.string.ndl_my_zone_live);
        // Must run before initTab, since the tabs are made from this list and its listener is
        // already registered when they are added.
        initFragment();
        initTab();
    }

    @Override
    public String getThisActivityName() {
        return MyLiveZoneActivity.class.getName();
    }

    private void initTab() {

        // With one page or none the tab bar is hidden; the two pages added here keep it visible.
        if (fragments.size() <= 1) {
            this.tlCategory.setVisibility(View.GONE);
        }
        for (BaseMyLiveFragment fragment : fragments) {
            // Each tab title comes from its page's name resource, in list order.
            tlCategory.addTab(tlCategory.newTab().setText(getResources().getString(fragment.getFragmentNameRes())));
        }
    }

    private void initFragment() {
        fragments.add(MyPresentLiveFragment.newInstance());
        fragments.add(MyArchiveLiveFragment.newInstance());
        adapter = new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpFragment.setAdapter(adapter);
        vpFragment.addOnPageChangeListener(this);
        tlCategory.addOnTabSelectedListener(this);
    }


    /**
     * Refreshes every page except the one whose name resource is passed, so a caller passing its
     * own resource refreshes only the other page.
     */
    public void callRefresh(int fragmentNameRes) {
        for (BaseMyLiveFragment fragment : fragments) {
            if (fragmentNameRes != fragment.getFragmentNameRes()) {
                fragment.callRefresh();
            }
        }
    }

    public static void startThisActivity(Context context) {
        // The screen opens only when this check yields true, or when it fails with an error; a
        // false result opens nothing.
        RbacFactory.Instance.check("close_my_live_entrance").subscribe(isHas -> {
            if (isHas) {
                start(context);
            }
        }, throwable -> {
            start(context);
        });

        // Runs on an io thread and stores the result on the main thread; a failure resets the flag
        // to false.
        RbacFactory.Instance.check("close_edit_live").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isHas -> {
            RbacFactory.Instance.log("close_edit_live:" + isHas);
            RbacFactory.CLOSE_EDIT_LIVE = isHas;
        }, throwable -> {
            RbacFactory.Instance.log("close_edit_live:" + (throwable != null ? throwable.getMessage() : ""));
            RbacFactory.CLOSE_EDIT_LIVE = false;
        });

        // Same as the edit check, for the archive flag.
        RbacFactory.Instance.check("close_archive_live").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(isHas -> {
            RbacFactory.Instance.log("close_archive_live:" + isHas);
            RbacFactory.CLOSE_ARCHIVE_LIVE = isHas;
        }, throwable -> {
            RbacFactory.Instance.log("close_archive_live:" + (throwable != null ? throwable.getMessage() : ""));
            RbacFactory.CLOSE_ARCHIVE_LIVE = false;
        });

    }

    private static void start(Context context) {
        Intent intent = new Intent(context, MyLiveZoneActivity.class);
        // Starting from a non-activity context, such as the application, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        AppDebugUtils.get().logd(this.getClass().getSimpleName(), "onPageScrolled");

    }

    @Override
    public void onPageSelected(int position) {
        AppDebugUtils.get().logd(this.getClass().getSimpleName(), "onPageSelected");
        // Moves the tab to the swiped page so the two stay in step.
        tlCategory.getTabAt(position).select();

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        AppDebugUtils.get().logd(this.getClass().getSimpleName(), "onPageScrollStateChanged");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        AppDebugUtils.get().logd(this.getClass().getSimpleName(), "onTabSelected");
        // Finds the page by tab title and stops at the first match; a tab without text is ignored.
        if (tab != null && tab.getText() != null) {
            for (int index = 0; index < tlCategory.getTabCount(); index++) {
                if (tlCategory.getTabAt(index).getText().equals(tab.getText())) {
                    vpFragment.setCurrentItem(index, true);
                    break;
                }
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public boolean hasInnerFragment() {
        return true;
    }
}
