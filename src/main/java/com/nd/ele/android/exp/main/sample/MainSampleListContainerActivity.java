/*
 * Shows three sample list screens as swipeable tabs. After the base activity's afterCreate,
 * initView finds the tab strip and pager, attaches an adapter that creates Period, Ability and PK
 * list fragments by position, and links the tabs so their titles come from the adapter.
 */
package com.nd.ele.android.exp.main.sample;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.ele.android.exp.ability.vp.sample.AbilitySampleListFragment;
import com.nd.ele.android.exp.main.R;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.sample.PeriodSampleListFragment;
import com.nd.ele.android.exp.pk.vp.sample.PkSampleListFragment;

public class MainSampleListContainerActivity extends MainBaseCompatActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_main_sample_fragment_list_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTabLayout = findView(R.id.tl_tab);
        mViewPager = findView(R.id.vp_list);

        ContainerPagerAdapter adapter = new ContainerPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // With three pages a limit of 2 keeps all alive: on page 0, pages 1 and 2 are both within
        // two positions.
        mViewPager.setOffscreenPageLimit(2);
        // Done after setAdapter so the tabs are built from the adapter's count and titles.
        mTabLayout.setupWithViewPager(mViewPager);

    }

    //简单的PagerAdapter
    private class ContainerPagerAdapter extends FragmentStatePagerAdapter {

        ContainerPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * A new fragment is made per call; positions outside 0 to 2 give null, but getCount keeps
         * the pager within that range.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new PeriodSampleListFragment();
                case 1:
                    return new AbilitySampleListFragment();
                case 2:
                    return new PkSampleListFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same position order as getItem.
            switch (position) {
                case 0:
                    return "Period";
                case 1:
                    return "Ability";
                case 2:
                    return "PK";

            }
            return null;
        }

    }

}
