/*
 * Pager adapter that builds one tab fragment per TrainTabItem by reflection and hands it to a
 * lazy-loading base adapter. The item list drives the page count, the titles and which pages load
 * eagerly. setData swaps the list and resets the offscreen limit to the new tab count so built
 * pages are kept. Callers look up a tab's fragment or position by its title string resource. The
 * fragment lookup goes through the FragmentManager using the tag name the base adapter produces.
 */
package com.nd.hy.android.e.train.certification.library.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.common.TrainTabItem;
import com.nd.hy.android.e.train.certification.library.utils.BizTabUtil;
import com.nd.hy.ele.common.widget.lazyviewpager.LazyFragmentPagerAdapter;

import java.util.List;

public class EleEtcTrainIntroViewPagerAdapter extends LazyFragmentPagerAdapter {

    private List<TrainTabItem> fragmentItems;
    private FragmentManager mFm;
    private Context mContext;
    private ViewPager container;

    public EleEtcTrainIntroViewPagerAdapter(Context appContext, FragmentManager fm, ViewPager viewPager, List<TrainTabItem> mitems) {
        super(fm);
        fragmentItems = mitems;
        container = viewPager;
        mContext = appContext;
        mFm = fm;
        // The offscreen limit equals the tab count, so with 5 tabs the pager keeps all 5 built
        // fragments instead of destroying distant pages.
        viewPager.setOffscreenPageLimit(fragmentItems.size());
    }

    private Fragment buildItem(int position) {
        TrainTabItem item = fragmentItems.get(position);
        Fragment fragment;
        try {
            // Needs a public no-argument constructor on the fragment class; if instantiation
            // fails, the trace is printed and null is returned to the pager.
            fragment = (Fragment) item.getFragmentClazz().newInstance();
            if (item.getArguments() != null) {
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragmentItems.size();
    }

    public void setData(List<TrainTabItem> data) {
        fragmentItems = data;
        notifyDataSetChanged();
        container.setOffscreenPageLimit(fragmentItems.size());
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        return buildItem(position);
    }

    public Fragment getFragment(int titleRes) {
        // Uses the first tab whose title resource matches; returns null when no tab matches or no
        // fragment with that tag is in the FragmentManager.
        if (fragmentItems != null)
            for (int position = 0; position < fragmentItems.size(); position++)
                if (fragmentItems.get(position).getTitleResId() == titleRes)
                    return mFm.findFragmentByTag(makeFragmentName(container.getId(), getItemId(position)));
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // A NullPointerException from the base update is printed and not rethrown.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    public int getFragmentPosition(int titleRes) {
        if (fragmentItems != null) {
            for (int position = 0; position < fragmentItems.size(); position++)
                if (fragmentItems.get(position).getTitleResId() == titleRes)
                    return position;
        }
        // An unmatched title resource falls back to position 0, the same result as the first tab.
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(fragmentItems.get(position).getTitleResId());
    }

    public View getTabView(int position) {
        // The position is not used; every tab gets the same layout, inflated without a parent.
        return LayoutInflater.from(mContext).inflate(R.layout.ele_etc_train_tab, null);
    }

    @Override
    protected boolean isLazyByPosition(int position) {
        int titleRes = fragmentItems.get(position).getTitleResId();
        // Intro, course, certificate and exam tabs load eagerly; every other tab is lazy.
        return !BizTabUtil.isIntroFragment(titleRes) && !BizTabUtil.isCourseFragment(titleRes) && !BizTabUtil.isCertificateFragment(titleRes) && !BizTabUtil.isExamFragment(titleRes);
    }

    public List<TrainTabItem> getTabItems() {
        return fragmentItems;
    }
}
