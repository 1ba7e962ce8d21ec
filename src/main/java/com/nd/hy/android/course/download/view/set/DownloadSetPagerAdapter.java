/*
 * Turns a list of DownloadTabItem entries into pager fragments, choosing the fragment class by
 * each item's DownloadSetStatus and taking tab titles from each item's string resource. Page ids
 * come from the items rather than from their positions.
 */
package com.nd.hy.android.course.download.view.set;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.hy.android.course.download.view.set.fragment.complete.DownloadedSetFragment;
import com.nd.hy.android.course.download.view.set.fragment.downloading.DownloadingSetFragment;

import java.util.List;

/**
 * 下载集合页面适配器
 */
public class DownloadSetPagerAdapter extends FragmentPagerAdapter {

    private List<DownloadTabItem> mItems;
    private Context mContext;

    public DownloadSetPagerAdapter(Context context, FragmentManager fm, List<DownloadTabItem> items) {
        super(fm);
        mContext = context;
        mItems = items;
    }

    @Override
    public Fragment getItem(int pos) {
        DownloadTabItem item = mItems.get(pos);
        // COMPLETE maps to the completed-sets fragment and DOWNLOADING to the in-progress one;
        // arguments are attached only when the item has a bundle.
        if (item.getDownloadSetStatus()== DownloadSetStatus.COMPLETE) {
            DownloadedSetFragment fragment = new DownloadedSetFragment();
            if(item.getArguments()!=null){
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        }
        if (item.getDownloadSetStatus()== DownloadSetStatus.DOWNLOADING) {
            DownloadingSetFragment fragment = new DownloadingSetFragment();
            if(item.getArguments()!=null){
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        } else {
            // Any other status, including a null one, yields no fragment.
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int pos) {
        final int resId = mItems.get(pos).getTitleResId();
        return mContext.getString(resId);
    }

    /**
     * Ids come from DownloadTabItem's shared counter, so the first two items ever created get 1
     * and 2 whatever their positions.
     */
    @Override
    public long getItemId(int position) {
        // give an ID different from position when position has been changed
        return mItems.get(position).getId();
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
