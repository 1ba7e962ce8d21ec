/*
 * Fragment pager for the chat room hall, with exactly two pages: hottest and newest. The
 * constructor loads both tab titles from string resources, and the size of that title list sets
 * the page count. getItem builds each tab fragment through a subclass factory on first use, caches
 * it and hands it the activity callback. The refresh, refreshing and empty queries act only on the
 * tab fragments that have been created. doDestory drops the titles and the callback but keeps the
 * fragments.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabBaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatroomHallPageBaseAdapter extends FragmentPagerAdapter {

    protected List<String> mTitleList;
    protected ChatroomHallTabBaseFragment mHottestFragment;
    protected ChatroomHallTabBaseFragment mNewestFragment;
    protected IChatroomHallActivityCallback mActivityCallback;

    public ChatroomHallPageBaseAdapter(Context context, FragmentManager fm, IChatroomHallActivityCallback activityCallback) {
        super(fm);
        // With a null context the titles and the callback are never set, so getCount returns 0 and
        // the pager shows no pages.
        if (context == null) {
            return;
        }
        this.mActivityCallback = activityCallback;
        mTitleList = new ArrayList<>();
        mTitleList.add(context.getString(R.string.chatroom_list_hottest));
        mTitleList.add(context.getString(R.string.chatroom_list_newest));
    }

    public void doRefreshOperator() {
        if (mHottestFragment != null) {
            mHottestFragment.doRefreshOperator();
        }
        if (mNewestFragment != null) {
            mNewestFragment.doRefreshOperator();
        }
    }

    public boolean isRefreshing() {
        // True if any created tab is refreshing; false when neither tab has been created yet.
        return (mHottestFragment != null && mHottestFragment.isRefreshing()) || (mNewestFragment != null && mNewestFragment.isRefreshing());
    }

    public boolean isChatroomEmpty() {
        // Both tabs must already exist and both must report zero rooms. If only the hottest tab
        // has been created, the result is false even when it is empty.
        return mHottestFragment != null && mHottestFragment.getChatroomSize() == 0
                && mNewestFragment != null && mNewestFragment.getChatroomSize() == 0;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The fragment is created once and reused, so the callback is attached only at
                // creation.
                if (mHottestFragment == null) {
                    mHottestFragment = createHottestFragment();
                    mHottestFragment.setChatroomHallActivityCallback(mActivityCallback);
                }
                return mHottestFragment;
            case 1:
                if (mNewestFragment == null) {
                    mNewestFragment = createNewestFragment();
                    mNewestFragment.setChatroomHallActivityCallback(mActivityCallback);
                }
                return mNewestFragment;
            default:
                // Positions other than 0 and 1 get null; getCount never exceeds the two titles
                // added in the constructor.
                return null;
        }
    }

    protected abstract ChatroomHallTabBaseFragment createHottestFragment();

    protected abstract ChatroomHallTabBaseFragment createNewestFragment();

    @Override
    public int getCount() {
        return mTitleList == null ? 0 : mTitleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions, or titles cleared by doDestory, give an empty title instead of
        // an exception.
        if (mTitleList != null && position >= 0 && position < getCount()) {
            return mTitleList.get(position);
        }
        return "";
    }


    /**
     * Setting the title list to null makes getCount return 0. The cached fragments are not
     * released here.
     */
    public void doDestory() {
        if (mTitleList != null) {
            mTitleList.clear();
            mTitleList = null;
        }
        mActivityCallback = null;
    }

}
