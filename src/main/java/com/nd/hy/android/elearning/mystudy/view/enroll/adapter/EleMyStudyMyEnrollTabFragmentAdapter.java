/*
 * Supplies the two tabs of the enrollment screen: an under-way list at index 0 and a finished list
 * at index 1. Both fragments are created up front in the constructor and kept in mFragments.
 * getItem returns those stored instances, and getPageTitle maps the same two indices to their
 * titles, so the fragment order and the title order must match.
 */
package com.nd.hy.android.elearning.mystudy.view.enroll.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.view.base.BaseFragment;
import com.nd.hy.android.elearning.mystudy.view.enroll.EleMyStudyMyEnrollCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的报名tab 适配器
 */
public class EleMyStudyMyEnrollTabFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private Context mCtx;

    public EleMyStudyMyEnrollTabFragmentAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        mCtx = ctx;
        // The order in which fragments are added fixes the tab order that getPageTitle and
        // getCount assume.
        mFragments = new ArrayList<>();
        mFragments.add(EleMyStudyMyEnrollCommonFragment.newInstance(EleMyStudyMyEnrollCommonFragment.EnrollStatus.UNDERWAY));
        mFragments.add(EleMyStudyMyEnrollCommonFragment.newInstance(EleMyStudyMyEnrollCommonFragment.EnrollStatus.FINISHED));
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Positions other than 0 and 1 get an empty title.
        if (position == 0) {
            title = mCtx.getString(R.string.ele_mystudy_my_enroll_underway__tab_title);
        } else if (position == 1) {
            title = mCtx.getString(R.string.ele_mystudy_my_enroll_completed_tab_title);
        }
        return title;
    }

    @Override
    public int getCount() {
        // Fixed at 2, matching the two fragments added in the constructor; a larger value would
        // make getItem index past the list.
        return 2;
    }
}
