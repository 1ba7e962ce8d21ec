/*
 * Builds a tab strip and a ViewPager of list fragments and keeps the two in step. When the view is
 * created it binds the views, shows the main container and rebuilds the fragment list and tabs in
 * the same order: an attention page only when PRODUCT_TYPE is not 5, then always the subscribe
 * page. It hands that list to a ListTabFragmentAdapter. A page change selects the tab at the same
 * index, and a tab selection moves the pager to the tab whose label matches. A reload button,
 * shown only when the container is hidden, sends its clicks to the presenter's getLiveCategory.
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
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.config.dao.GetOrgConfigDao;
import com.nd.sdp.live.core.list.presenter.imp.ReplayPartPresenter;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ListTabFragmentAdapter;

import java.util.ArrayList;

public class SmartSubscibePartFragment extends BaseFragment implements ViewPager.OnPageChangeListener, TabLayout
        .OnTabSelectedListener, View.OnClickListener {

    //TabLayout
    private TabLayout tlCategory;
    //ViewPager
    private ViewPager vpContainer;

    private ListTabFragmentAdapter mListTabFragmentAdapter;
    private View containerMain;
    private Button btnReload;
    private ReplayPartPresenter presenter;
    /**
     * Child pages shown by the pager; index i must match tab i, because both lists are filled in
     * the same order below.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();

    public SmartSubscibePartFragment() {
    }

    public static SmartSubscibePartFragment newInstance() {
        return new SmartSubscibePartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_subscibe_part, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vpContainer = (ViewPager) view.findViewById(R.id.vp_container);
        tlCategory = (TabLayout) view.findViewById(R.id.tl_category);
        containerMain = view.findViewById(R.id.container_main);
        btnReload = (Button) view.findViewById(R.id.btn_reload);

        // If the fragment is already detached, stop after binding views and leave the tabs and
        // pager empty.
        if (isDetached())
            return;
        jusLoadResultLayout(true);
        // Both fragments and tabs are cleared first, so a recreated view starts from empty lists
        // instead of appending duplicates.
        if(fragments!=null){
            fragments.clear();
        }else{
            fragments=new ArrayList<>();
        }

        if(tlCategory!=null){
            tlCategory.removeAllTabs();
        }
        // With PRODUCT_TYPE 5 only the subscribe page exists, as one tab at index 0; any other
        // value puts the attention page at 0 and subscribe at 1.
        if(GetOrgConfigDao.OrgConfig.PRODUCT_TYPE !=5){
            fragments.add(SmartFollowsListFragment.newInstance());
            tlCategory.addTab(tlCategory.newTab().setText(R.string.live_list_attention));
        }
        fragments.add(SmartAppointListFragment.newInstance());
        tlCategory.addTab(tlCategory.newTab().setText(R.string.live_list_subscribe));

        mListTabFragmentAdapter = new ListTabFragmentAdapter(getChildFragmentManager(),
                fragments);
        vpContainer.setAdapter(mListTabFragmentAdapter);

        vpContainer.addOnPageChangeListener(this);
        registerTabLayoutListener();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppDebugUtils.loges(getClass().getSimpleName(), "onPageSelected--->" + position);
        // Selecting the tab fires onTabSelected, which calls setCurrentItem with the page already
        // shown; ViewPager returns early for an unchanged item, which ends the round trip.
        tlCategory.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (null != tab && null != tab.getText()) {
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected--->" + tab.getText());
            for (int i = 0; i < tlCategory.getTabCount(); i++) {
                // The page index is found by matching the label, not the tab position; if two tabs
                // shared a label, each match would call setCurrentItem and the last one would win.
                if (tlCategory.getTabAt(i).getText().equals(tab.getText())) {
                    vpContainer.setCurrentItem(i, true);
                }
            }
        } else {
            AppDebugUtils.loges(getClass().getSimpleName(), "onTabSelected error ");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * True shows the list container; false hides it and shows the reload button, wiring that
     * button's click to onClick here.
     */
    private void jusLoadResultLayout(boolean bHasData) {
        if (bHasData) {
            containerMain.setVisibility(View.VISIBLE);
            btnReload.setVisibility(View.GONE);
        } else {
            containerMain.setVisibility(View.GONE);
            btnReload.setVisibility(View.VISIBLE);
            btnReload.setOnClickListener(this);
        }
    }

    private void registerTabLayoutListener() {
        tlCategory.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reload) {
            presenter.getLiveCategory(0);
        }
    }
}
