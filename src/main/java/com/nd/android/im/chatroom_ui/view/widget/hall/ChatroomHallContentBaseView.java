/*
 * Hall page that shows a tab strip over a pager. The construction order is fixed: callback fields
 * first, then inflation, then initData, which asks the subclass for a page adapter and links the
 * tabs to the pager. Refresh, refreshing, empty and destroy requests from outside are all
 * forwarded to that adapter, and each one tolerates a missing adapter.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.adapter.hall.ChatroomHallPageBaseAdapter;

public abstract class ChatroomHallContentBaseView extends LinearLayout
{
    protected TabLayout mTl_tabs;
    protected ViewPager mVp_content;

    /**
     * Room type given at construction. This class stores it but does not read it.
     */
    protected ChatRoomType mChatRoomType;
    /**
     * Assigned before initView and initData, so createPageAdapter can already read it even though
     * it runs inside this constructor.
     */
    protected IChatroomHallActivityCallback mActivityCallback;

    /**
     * Null until initData runs, and also if createPageAdapter returns null. The null checks below
     * cover that case.
     */
    protected ChatroomHallPageBaseAdapter mChatroomHallPageAdapter;

    public ChatroomHallContentBaseView(Context context, ChatRoomType chatRoomType, IChatroomHallActivityCallback callback)
    {
        super(context);
        this.mChatRoomType = chatRoomType;
        mActivityCallback = callback;
        // initView must run first, because initData uses the pager and the tab views that initView
        // looks up.
        initView();
        initData();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_hall_content_view, this, true);

        // Before a parent has been set the view has no layout params yet, so it falls back to
        // filling the parent in both directions.
        ViewGroup.LayoutParams _params = getLayoutParams();
        _params = null == _params ? new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT) : _params;
        setLayoutParams(_params);
        setOrientation(LinearLayout.VERTICAL);

        mTl_tabs = (TabLayout)findViewById(R.id.tl_tabs);
        mVp_content = (ViewPager)findViewById(R.id.vp_content);
    }

    protected void initData()
    {
        mChatroomHallPageAdapter = createPageAdapter();
        // The adapter is set before setupWithViewPager so the tab strip can be built from the
        // adapter's pages.
        mVp_content.setAdapter(mChatroomHallPageAdapter);
        mTl_tabs.setupWithViewPager(mVp_content);
    }

    public void doRefreshOperator()
    {
        if (null == mChatroomHallPageAdapter)
        {
            return;
        }
        mChatroomHallPageAdapter.doRefreshOperator();
    }

    /**
     * Called from the constructor through initData, before any subclass field initializers have
     * run.
     */
    protected abstract ChatroomHallPageBaseAdapter createPageAdapter();
    
    public boolean isRefreshing()
    {
        // Reports false when there is no adapter, rather than throwing.
        return null != mChatroomHallPageAdapter && mChatroomHallPageAdapter.isRefreshing();
    }
    
    public boolean isChatroomEmpty()
    {
        // With no adapter the hall is treated as not empty, for example so that an empty-state
        // view is not shown.
        return null != mChatroomHallPageAdapter && mChatroomHallPageAdapter.isChatroomEmpty();
    }
    
    /**
     * Releases the adapter's resources. Call it when the hosting screen is torn down.
     */
    public void doDestory()
    {
        if (null != mChatroomHallPageAdapter)
        {
            mChatroomHallPageAdapter.doDestory();
        }
    }
}
