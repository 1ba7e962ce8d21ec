/*
 * Shows the user's groups of one tag in a pinned-header list, filled from outside through the
 * IGroupSyncListener callbacks rather than by loading data itself. refresh keeps only the groups
 * whose tag matches the tag given at construction, hands them to the adapter and hides the
 * progress bar. The adapter also serves as the list's scroll listener, so extra scroll listeners
 * are routed through it. Item clicks are passed, with the tapped group, to an optional listener.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.nd.module_im.R;
import com.nd.module_im.common.widget.pinnedListView.PinnedHeaderListView;
import com.nd.module_im.group.adapter.MyGroupsViewAdapter;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * 我的群聊(通用页面)
 *
 */
public class GroupsView extends FrameLayout implements IGroupSyncListener{
    protected PinnedHeaderListView mListView;//通讯录列表
    protected MyGroupsViewAdapter mAdapter;//通讯录列表adapter

    protected List<Group> mGroups = new ArrayList<>();//我的群聊数据
    private ProgressBar mProgressBar;
    /**
     * Only the tag constructor assigns this, and refresh compares each group's tag with its value.
     */
    protected GroupTag mTag;

    public GroupsView(Context context) {
        super(context);
        init(context);
    }

    public GroupsView(Context context, GroupTag tag) {
        super(context);
        mTag = tag;
        init(context);
    }

    public GroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Uses the mini side header, unlike MyGroupsView. The adapter comes from generateAdapter, so a
     * subclass can replace it before the colors and listeners are applied.
     */
    protected void init(Context context){
        LayoutInflater inflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        inflater.inflate(R.layout.im_chat_my_groups_view, this);
        mListView = (PinnedHeaderListView)findViewById(R.id.phlv_list_view);
        View header = inflater.inflate(R.layout.im_chat_pinned_header_listview_side_header_mini, mListView, false);
        mListView.setPinnedHeaderView(header);
        mProgressBar = (ProgressBar)findViewById(R.id.pb_load_progress);
        mAdapter = generateAdapter();
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Clicks do nothing until a listener is set. The adapter turns the row position
                // into a group.
                if (mListener != null) {
                    Group group = mAdapter.getItem(i);
                    mListener.onItemClick(view, group);
                }
            }
        });
    }

    /**
     * Group tags are hidden, because every row refresh lets through shares the one tag.
     */
    protected MyGroupsViewAdapter generateAdapter(){
        MyGroupsViewAdapter adapter = new MyGroupsViewAdapter(false);
        adapter.setGroupTagIsVisibility(false);
        return adapter;
    }

    @Override
    public void refresh(List<Group> groups) {
        List<Group> result = new ArrayList<>();
        // Example: if mTag's value matches the tag of two out of five incoming groups, only those
        // two are passed to the adapter.
        for (Group group : groups) {
            if (group.getTag() == mTag.getValue()) {
                result.add(group);
            }
        }
        mAdapter.setData(result);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onGroupLevelChange(Group group) {
        if(mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
    }

    protected MyGroupsOnItemClickListener mListener;

    public void setOnGroupItemClickListener(MyGroupsOnItemClickListener listener) {
        mListener = listener;
    }

    public interface MyGroupsOnItemClickListener {
        void onItemClick(View v, Group group);
    }

    /**
     * Detaches the adapter. Call this when the view is discarded.
     */
    public void release() {
        if(mAdapter != null) {
            mAdapter.detach();
        }
    }

    /**
     * 设置列表滚动监听
     * @param listener
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener){
        // The list's own scroll listener slot holds the adapter, so the extra listener is handed
        // to the adapter. init has already created the adapter, so the check only matters if init
        // was skipped.
        if(mAdapter != null){
            mAdapter.setOnScrollListener(listener);
        }
    }
}
