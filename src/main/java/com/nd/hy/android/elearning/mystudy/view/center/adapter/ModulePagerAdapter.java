/*
 * Splits a list of module settings into pages of up to five and shows each page as a
 * ModuleSettingFragment in a ViewPager. getItem builds a new fragment from a copy of its slice.
 * notifyDataSetChanged then reaches the fragments the pager already holds and passes each one its
 * new slice through refreshData, because FragmentPagerAdapter keeps fragments it has already made
 * instead of calling getItem again.
 */
package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.elearning.mystudy.module.EleMyStudySetting;
import com.nd.hy.android.elearning.mystudy.view.center.ModuleSettingFragment;

import java.util.ArrayList;
import java.util.List;

public class ModulePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<EleMyStudySetting> mSettings;

    private ViewPager mViewPager;

    private static final int MAX_MODULE_COUNT = 5;

    public ModulePagerAdapter(FragmentManager fm, ViewPager viewPager, ArrayList<EleMyStudySetting> eleMyStudySettings) {
        super(fm);
        mViewPager = viewPager;
        mSettings = eleMyStudySettings;
    }

    public void setSettings(ArrayList<EleMyStudySetting> settings) {
        mSettings = settings;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        List<EleMyStudySetting> eleMyStudySettings;
        // Every page but the last takes exactly five settings, and the last takes the rest: with
        // 12 settings, page 2 gets indices 10 and 11.
        if (position < getCount() - 1) {
            eleMyStudySettings = mSettings.subList(MAX_MODULE_COUNT * position, MAX_MODULE_COUNT * (position + 1));
        } else {
            eleMyStudySettings = mSettings.subList(MAX_MODULE_COUNT * position, mSettings.size());
        }

        ArrayList<EleMyStudySetting> settingArrayList = new ArrayList<>();
        settingArrayList.addAll(eleMyStudySettings);
        return ModuleSettingFragment.newInstance(settingArrayList);
    }

    @Override
    public int getCount() {
        // This is a ceiling division. 12 settings give 11/5+1 = 3 pages, holding 5, 5 and 2. An
        // empty list gives -1/5+1 = 1 page.
        return (mSettings.size() - 1) / MAX_MODULE_COUNT + 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < getCount(); i++) {
            // instantiateItem returns the fragment the pager already has for this position, or
            // makes one, so each visible page is refreshed in place.
            ModuleSettingFragment fragment = (ModuleSettingFragment) instantiateItem(mViewPager, i);
            if (fragment == null) {
                continue;
            }
            List<EleMyStudySetting> eleMyStudySettings;
            if (i < getCount() - 1) {
                eleMyStudySettings = mSettings.subList(MAX_MODULE_COUNT * i, MAX_MODULE_COUNT * (i + 1));
            } else {
                eleMyStudySettings = mSettings.subList(MAX_MODULE_COUNT * i, mSettings.size());
            }
            fragment.refreshData(eleMyStudySettings);
        }
    }
}
