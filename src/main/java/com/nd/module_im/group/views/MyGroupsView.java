/*
 * Shows all of the user's groups in a pinned-header list that loads its own data through a
 * my-groups presenter. Construction builds the list, creates the presenter with this view as its
 * callback target and requests the data at once. The presenter then delivers the groups to
 * setMyGroupsData, which fills the adapter and hides the progress bar. refresh repeats the
 * request, and leaving the window tells the presenter to quit. Item clicks become groups for an
 * optional listener, and extra scroll listeners go through the adapter because it is the list's
 * own scroll listener.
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
import com.nd.module_im.group.presenter.IMyGroupsPresenter;
import com.nd.module_im.group.presenter.impl.MyGroupsPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 我的群聊(通用页面)
 *
 */
public class MyGroupsView extends FrameLayout implements IMyGroupsPresenter.IMyGroupsView {
    protected PinnedHeaderListView mListView;//通讯录列表
    protected MyGroupsViewAdapter mAdapter;//通讯录列表adapter
    protected IMyGroupsPresenter mPresenter;
    private ProgressBar mProgressBar;

    public MyGroupsView(Context context) {
        super(context);
        init(context);
    }

    public MyGroupsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context){
        LayoutInflater inflater = StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme);
        inflater.inflate(R.layout.im_chat_my_groups_view, this);
        mListView = (PinnedHeaderListView)findViewById(R.id.phlv_list_view);
        // Full side header, unlike the mini one GroupsView uses.
        View header = inflater.inflate(R.layout.im_chat_pinned_header_listview_side_header, mListView, false);
        mListView.setPinnedHeaderView(header);
        mProgressBar = (ProgressBar)findViewById(R.id.pb_load_progress);
        // Created before getData at the end of init, because the request needs it. The presenter
        // receives this view while its constructor is still running.
        mPresenter = new MyGroupsPresenterImpl(this);
        mAdapter = generateAdapter();
        mAdapter.setPinnedHeaderTextColor(getResources().getColor(R.color.im_chat_pinned_header_text));
        mAdapter.setPinnedHeaderBackgroundColor(getResources().getColor(R.color.common_window_background));
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                if (mListener != null) {
                    Group group = mAdapter.getItem(i);
                    mListener.onItemClick(view, group);
                }
            }
        });

        // The first load starts during construction, so a subclass override of getData runs before
        // the subclass's own field initializers.
        getData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the presenter once the view leaves the window.
        mPresenter.quit();
    }

    protected MyGroupsViewAdapter generateAdapter(){
        // Unlike GroupsView, the adapter is built with true and its tag visibility is left at the
        // default.
        return new MyGroupsViewAdapter(true);
    }

    protected void getData() {
        mPresenter.getMyGroupsList();
    }

    @Override
    public void setMyGroupsData(List<Group> groups) {
        mAdapter.setData(groups);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public Context getCurrentContext() {
        // Gives the presenter the context this view was created with.
        return this.getContext();
    }

    public void onGroupLevelChange(long gid) {
        // The gid is not used. All rows are redrawn from the adapter's current data, and nothing
        // happens before the adapter exists.
        if(mAdapter == null) {
            return;
        }
        //刷新列表显示
        mAdapter.notifyDataSetChanged();

    }

    public void refresh() {
        // Repeats the presenter request, and the new list arrives later through setMyGroupsData.
        getData();
    }

    protected MyGroupsOnItemClickListener mListener;

    public void setOnGroupItemClickListener(MyGroupsOnItemClickListener listener) {
        mListener = listener;
    }

    public interface MyGroupsOnItemClickListener {
        void onItemClick(View v, Group group);
    }

    public void release() {
        // Detaches the adapter. Call this when the view is discarded.
        if(mAdapter != null) {
            mAdapter.detach();
        }
    }

    /**
     * 设置列表滚动监听
     * @param listener
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener){
        // The list's scroll listener slot holds the adapter, so the extra listener is handed to
        // it.
        if(mAdapter != null){
            mAdapter.setOnScrollListener(listener);
        }
    }
}
