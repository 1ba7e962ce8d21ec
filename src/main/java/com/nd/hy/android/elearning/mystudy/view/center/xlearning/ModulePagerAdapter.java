/*
 * Splits one flat list of module settings into pages of at most five entries and serves each page
 * as a ModuleSettingFragment in a ViewPager. The last page takes whatever remains. setSettings
 * swaps in a new list and pushes the new slices into pages that already exist.
 */
package com.nd.hy.android.elearning.mystudy.view.center.xlearning;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;

import java.util.ArrayList;
import java.util.List;

public class ModulePagerAdapter extends FragmentPagerAdapter {
    private static final int MAX_MODULE_COUNT =5;

    private ArrayList<EleMyStudySetting> mSettings;

    private ViewPager mViewPager;

    public ModulePagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<EleMyStudySetting> mSettings) {
        super(fm);
        mViewPager = viewPager;
        this.mSettings = mSettings;
    }

    /**
     * 设置新数据并刷新各页
     */
    public void setSettings(ArrayList<EleMyStudySetting> settings) {
        mSettings = settings;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Page p covers indices 5p to 5p+5, except the last page, which runs to the end. With 12
        // settings, page 2 gets indices 10 and 11. The slice is copied into an ArrayList, the type
        // newInstance takes.
        List<EleMyStudySetting> tmp = mSettings.subList(position * MAX_MODULE_COUNT, position >= getCount() - 1 ? mSettings.size() : (position + 1) * MAX_MODULE_COUNT);
        ArrayList<EleMyStudySetting> settings = new ArrayList<>();
        settings.addAll(tmp);
        return ModuleSettingFragment.newInstance(settings);
    }

    @Override
    public int getCount() {
        // For a non-empty list this is the ceiling of size/5: 12 settings give 11/5+1 = 3 pages.
        // An empty list still yields one empty page, because -1/5 truncates to 0.
        return (mSettings.size() - 1) / MAX_MODULE_COUNT + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        ModuleSettingFragment fragment;
        for(int i = 0; i < getCount(); i++) {
            // instantiateItem returns the fragment the FragmentManager already holds for that page
            // when there is one, so existing pages get their new slice through refreshData.
            fragment = (ModuleSettingFragment) instantiateItem(mViewPager, i);
            if(fragment != null) {
                fragment.refreshData(mSettings.subList(i * MAX_MODULE_COUNT, i >= getCount() - 1 ? mSettings.size() : (i + 1) * MAX_MODULE_COUNT));
            }
        }
    }
}
