/*
 * Turns a list of WqTabItem entries into pager pages. Each page's title comes from its item's
 * string resource, its item id from the item's id, and its fragment is built by reflection. A null
 * list gives zero pages.
 */
package com.nd.ele.android.exp.wq.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WqPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<WqTabItem> mTabItems;
    private Map<Integer, Fragment> fragmentMap;

    public WqPagerAdapter(Context context, FragmentManager fm, List<WqTabItem> tabItems) {
        super(fm);
        mContext=context;
        mTabItems=tabItems;
        fragmentMap=new HashMap<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(mTabItems!=null){
            int titleResId= mTabItems.get(position).getTitleResId();
            return mContext.getString(titleResId);
        }
        return super.getPageTitle(position);
    }

    /**
     * Looks up a fragment stored under the tab's id and builds a new one if none is found. It is
     * synchronized so that calls do not interleave.
     */
    @Override
    public synchronized Fragment getItem(int position) {
        WqTabItem wqTabItem=mTabItems.get(position);
        Fragment fragment = fragmentMap.get(wqTabItem.getId());
        if(fragment == null) {
            fragment = buildItem(position);
        }
        return fragment;
    }


    /**
     * The fragment class needs a public no-argument constructor. If either reflection exception is
     * thrown, the trace is printed and null is returned. The index is written into the tab's own
     * Bundle, and that same Bundle is handed to the fragment.
     */
    private Fragment buildItem(int position) {
        WqTabItem wqTabItem=mTabItems.get(position);
        try {
            Fragment fragment = wqTabItem.getFragmentClazz().newInstance();
            if(wqTabItem.getArguments() != null) {
                wqTabItem.getArguments().putInt("index", position);
                fragment.setArguments(wqTabItem.getArguments());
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
        return mTabItems==null?0:mTabItems.size();
    }

    /**
     * FragmentPagerAdapter tags its fragments by this id, so using the tab's id rather than its
     * position keeps each fragment matched to its tab when the list changes.
     */
    @Override
    public long getItemId(int position) {
        if(mTabItems!=null){
            // 根据WqTabItem的自增id 确定唯一的 id
            return  mTabItems.get(position).getId();
        }
        return position;
    }

    public void setTabItems(List<WqTabItem> tabItems) {
        mTabItems = tabItems;
    }
}
