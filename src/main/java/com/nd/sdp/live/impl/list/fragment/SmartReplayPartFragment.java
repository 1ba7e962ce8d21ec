/*
 * Hosts the replay category tabs. ReplayPartPresenter fetches the categories, and on success this
 * builds one SmartReplayListFragment per category inside a ViewPager, each with a matching
 * TabLayout tab; on failure it shows a reload button instead. Nothing loads in onViewCreated:
 * refreshData starts the request, and only while no load has succeeded. Two listeners keep the
 * pager and tabs in step: a page change selects the tab at the same index, and a tab selection
 * moves the pager to the tab with the same text.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.IReplayPartContract;
import com.nd.sdp.live.core.list.presenter.imp.ReplayPartPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表展示页
 */

public class SmartReplayPartFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener,
        IReplayPartContract.View, View.OnClickListener {

    public static SmartReplayPartFragment newInstance() {
        return new SmartReplayPartFragment();

    }

    private ViewPager vpContainer;
    private TabLayout tlCategory;
    private ListTabFragmentAdapter mListTabFragmentAdapter;
    private View containerMain;
    private Button btnReload;

    /**
     * Holds one list fragment per page in tab order; it is refilled on each successful load.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    private ReplayPartPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_replay_part, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vpContainer = view.findViewById(R.id.vp_container);
        tlCategory = view.findViewById(R.id.tl_category);
        containerMain = view.findViewById(R.id.container_main);
        btnReload = (Button) view.findViewById(R.id.btn_reload);
        // The presenter is ready here, but no request goes out until refreshData or the reload
        // button.
        presenter = new ReplayPartPresenter(act, this);

    }

    @Override
    public boolean canOperateView() { return false; }

    /**
     * Set by jusLoadResultLayout: true after a successful category load, false after a failure.
     */
    private boolean isLoaded = false;

    /**
     * After one successful load, later calls do nothing, so calling this repeatedly costs at most
     * one request until a load succeeds.
     */
    public void refreshData() {
        if (isLoaded == false) {
            presenter.getLiveCategory(0);
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Selects the tab at the same index as the page, which assumes tabs and pages were added
        // in the same order.
        tlCategory.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A tab without text cannot be matched to a page, so it is ignored.
        if (tab == null || tab.getText() == null) {
            return;
        }
        // Tabs are matched by text, so with duplicate names every match moves the pager and the
        // last one wins. Example: for tabs [A, B, A], selecting either A ends on page 2.
        for (int i = 0; i < tlCategory.getTabCount(); i++) {
            TabLayout.Tab tab1 = tlCategory.getTabAt(i);
            if (tab1.getText().equals(tab.getText())) {
                vpContainer.setCurrentItem(i, true);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Records the outcome and shows either the content or the reload button; the click listener is
     * attached only when the button becomes visible.
     */
    private void jusLoadResultLayout(boolean isLoaded) {
        this.isLoaded = isLoaded;
        if (isLoaded) {
            containerMain.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.GONE);
        } else {
            containerMain.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(this);
        }
    }

    @Override
    public void loadFragmentSuccess(List<LiveCategoryEntity> datas) {
        // Results that arrive after the fragment is detached are dropped.
        if (isDetached()){
            return;
        }

        jusLoadResultLayout(true);
        // Old pages and tabs are cleared only when the new result is non-empty.
        if (datas.size() > 0) {
            if (fragments != null) {
                fragments.clear();
            }
            if (tlCategory != null) {
                tlCategory.removeAllTabs();
            }
            for (LiveCategoryEntity vo : datas) {
                fragments.add(SmartReplayListFragment.newInstance(vo.getTag(), vo.getCatalog_id()));
                if (tlCategory != null) {
                    tlCategory.addTab(tlCategory.newTab().setText(vo.getName()));
                }
            }
        }
        // Product type 3 always adds a common category with id -999 and its own tab. Otherwise an
        // empty result gets a single untagged page with id -1 and no tab.
        if (GetOrgConfigDao.OrgConfig.PRODUCT_TYPE == 3L) {
            fragments.add(SmartReplayListFragment.newInstance(getString(R.string.live_category_common), -999L));
            if (tlCategory != null) {
                tlCategory.addTab(tlCategory.newTab().setText(getString(R.string.live_category_common)));
            }
        }else if (datas.size() <= 0) {
            fragments.add(SmartReplayListFragment.newInstance("", -1L));
        }
        // With one page or none the tab strip is hidden. Example: an empty result outside product
        // type 3 gives one page and no tabs.
        if (fragments.size() <= 1 && tlCategory != null) {
            tlCategory.setVisibility(View.GONE);
        }
        // Uses the child fragment manager, so the list pages are nested inside this fragment.
        mListTabFragmentAdapter = new ListTabFragmentAdapter(getChildFragmentManager(), fragments);

        this.vpContainer.setAdapter(mListTabFragmentAdapter);
        this.vpContainer.addOnPageChangeListener(this);
        this.tlCategory.addOnTabSelectedListener(this);
    }

    @Override
    public void loadFragmentFail(String message) {
        if (isDetached()){
            return;
        }

        jusLoadResultLayout(false);
    }

    @Override
    public void onClick(View v) {
        // Repeats the same category request; success or failure again goes through
        // jusLoadResultLayout.
        if (v.getId() == R.id.btn_reload) {
            presenter.getLiveCategory(0);
        }
    }
}
