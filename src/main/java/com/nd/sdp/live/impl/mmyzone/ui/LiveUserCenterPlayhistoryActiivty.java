/*
 * Shows the user's play history as two pages, live history and replay history, in a ViewPager kept
 * in step with a TabLayout. On creation the views are looked up and the page list, tabs and
 * adapter are built first, then the two history presenters are created. The pager and the tabs
 * each move the other through their listeners. The delete menu item clears the history of
 * whichever tab is selected, after a confirmation dialog, through the matching presenter and
 * fragment.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.list.presenter.imp.LiveAndReplayHistroyListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.ReplayHistroyPresenterlmpl;
import com.nd.sdp.live.core.list.presenter.imp.ReplayPartPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;
import com.nd.sdp.live.impl.list.fragment.LiveHistroyListFragment;
import com.nd.sdp.live.impl.list.fragment.ReplayHistroyFragment;

import java.util.ArrayList;

/**
 * 播放历史activity
 */
public class LiveUserCenterPlayhistoryActiivty extends BaseFragmentActivity implements ViewPager.OnPageChangeListener,
        TabLayout.OnTabSelectedListener, View.OnClickListener {

    /**
     * Created on each call to jusLoadResultLayout over the current fragments list.
     */
    private ListTabFragmentAdapter mListTabFragmentAdapter;
    /*标题栏TabLayout布局*/
    private TabLayout tlCategory;
    /*中间页面切换容器*/
    private ViewPager vpContainer;
    /*整个页面布局*/
    private View containerMain;
    /*重新加载按钮*/
    private Button btnReload;

    /*fragment列表*/
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Created in initDate, after the pager is built; used only from the menu and click callbacks,
     * so it is non-null by then.
     */
    private LiveAndReplayHistroyListPresenter mLiveAndReplayHistroyListPresenter;
    private ReplayHistroyPresenterlmpl mReplayHistroyPresenter;
    private ReplayPartPresenter presenter;

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter_playhis;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // Must run first: jusLoadResultLayout reads the views found here, and initDate comes after
        // it.
        registerComponent();
        initActionBar(R.string.live_play_history);

        // The presenters are not needed while the pages are built, only by later user actions.
        initDate();
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    private void initDate() {
        mLiveAndReplayHistroyListPresenter = new LiveAndReplayHistroyListPresenter();
        mReplayHistroyPresenter = new ReplayHistroyPresenterlmpl();
    }

    private void registerComponent() {
        vpContainer = (ViewPager) findViewById(R.id.vp_container);
        tlCategory = (TabLayout) findViewById(R.id.tl_category);
        containerMain = findViewById(R.id.container_main);
        btnReload = (Button) findViewById(R.id.btn_reload);
        // A finishing activity skips building the pages, tabs and adapter.
        if (this.isFinishing()) {
            return;
        }
        // Called only with true here, so the list container is shown and the reload button hidden.
        jusLoadResultLayout(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ndl_mapply_playhistroy, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete item acts on the selected tab, whose position matches the fragments index: 0
        // is live history and any other position is replay history.
        if (item.getItemId() == R.id.action_delete) {
            if (tlCategory.getSelectedTabPosition() == 0) {
                // An empty list shows a message instead of the dialog, so there is nothing to
                // confirm.
                if (((LiveHistroyListFragment) fragments.get(0)).getListSizeIsZero()) {
                    /*大小为零提示*/
                    RemindUtils.instance.showMessage(this, getResources().getString(R.string.live_not_record_of_viewing));
                } else {
                    new MaterialDialog.Builder(this).content(R.string.live_alldelete).positiveText(R.string.live_common_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // The stored history is deleted first, then the page is given a null
                            // list together with the presenter's server time.
                            mLiveAndReplayHistroyListPresenter.deleteAllLiveHistroyLst();
                            ((LiveHistroyListFragment) fragments.get(0)).setListData(null, mLiveAndReplayHistroyListPresenter.getReallyServerTime());
                        }
                    }).negativeText(R.string.live_common_cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }

            } else {
                // Same flow as the live tab, for the replay page at index 1.
                if (((ReplayHistroyFragment) fragments.get(1)).getListSizeIsZero()) {
                    /*大小为零提示*/
                    RemindUtils.instance.showMessage(this, R.string.live_not_record_of_viewing);
                } else {
                    new MaterialDialog.Builder(this).content(R.string.live_alldelete).positiveText(R.string.live_common_confirm).onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            // Clears the replay history, then empties the page by passing a null
                            // list.
                            mReplayHistroyPresenter.clearAllReplayHistroyHistroy();
                            ((ReplayHistroyFragment) fragments.get(1)).setListData(null);
                        }
                    }).negativeText(R.string.live_common_cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }

        }
        // The item is always passed on to the base class, also after the delete was handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows either the list container or the reload button, then builds the pages, tabs and
     * adapter; the button's click listener is only set when the list is hidden.
     */
    private void jusLoadResultLayout(boolean isShowMainList) {
        if (isShowMainList) {
            /*加载成功*/
            containerMain.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.GONE);
        } else {
            containerMain.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(this);
        }

        // The list is set at declaration, so it is normally cleared here, which keeps repeated
        // calls from adding the two pages again.
        if (fragments != null) {
            fragments.clear();
        } else {
            /*容器fragment初始化*/
            fragments = new ArrayList<>(2);
        }

        // Add order fixes the indexes: 0 is live history and 1 is replay history. Tab order and
        // the delete menu both depend on this.
        // Pages kept by the fragment manager across a recreation are reused, so the list holds
        // the same instances the pager shows.
        LiveHistroyListFragment liveFragment = null;
        ReplayHistroyFragment replayFragment = null;
        // If the manager holds more than one fragment of a type, the last one found is used.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof LiveHistroyListFragment) {
                liveFragment = (LiveHistroyListFragment) restored;
            } else if (restored instanceof ReplayHistroyFragment) {
                replayFragment = (ReplayHistroyFragment) restored;
            }
        }
        fragments.add(liveFragment != null ? liveFragment : LiveHistroyListFragment.newInstance());
        fragments.add(replayFragment != null ? replayFragment : ReplayHistroyFragment.newInstance());

        // Tabs are rebuilt in the same order as the pages, so tab position equals page index.
        if (tlCategory != null) {
            tlCategory.removeAllTabs();
            /*第一个tab*/
            tlCategory.addTab(tlCategory.newTab().setText(R.string.live_live_histroy));
            /*第二个tab*/
            tlCategory.addTab(tlCategory.newTab().setText(R.string.live_replay_histroy));
        }
        /*viewpager适配器初始化*/
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getSupportFragmentManager(), fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);
        vpContainer.addOnPageChangeListener(this);

        registerTabLayoutListener();
    }

    private void registerTabLayoutListener() {
        tlCategory.addOnTabSelectedListener(this);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        AppDebugUtils.loges(this.getClass().getSimpleName(), "onPageSelected--->" + i);
        // Moves the tab to the swiped page; the onTabSelected this causes sets the pager to the
        // page it is already on.
        tlCategory.getTabAt(i).select();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // A tab without text cannot be matched to a page, so it is logged and ignored.
        if (tab == null || tab.getText() == null) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "onTabSelected error ");
            return;
        }

        AppDebugUtils.loges(this.getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
        // Pages are found by tab title; with no break, a repeated title would select the last
        // matching index.
        for (int index = 0; index < tlCategory.getTabCount(); index++) {
            if (tlCategory.getTabAt(index).getText().equals(tab.getText())) {
                vpContainer.setCurrentItem(index, true);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        // Reselecting a tab repeats the selection logic and moves the pager to that tab's page.
        if (tab == null || tab.getText() == null) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "onTabSelected error ");
            return;
        }

        AppDebugUtils.loges(this.getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
        for (int index = 0; index < tlCategory.getTabCount(); index++) {
            if (tlCategory.getTabAt(index).getText().equals(tab.getText())) {
                vpContainer.setCurrentItem(index, true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Reaches this only after the reload button was shown, the only case that sets this
        // listener; it asks the replay presenter to load its list again.
        if (v.getId() == R.id.btn_reload) {
            mReplayHistroyPresenter.getReplayHistroyList();
        }
    }
}
