/*
 * Base fragment for one chatroom-hall tab. It reads its category from the arguments, starts a
 * refresh through a presenter that subclasses supply, and shows the result either as a two-column
 * grid or as an empty/failure panel. The presenter reports back only through the mView callback
 * object, whose methods switch between grid and panel and drive paging. Paging works by attaching
 * a scroll listener while the adapter state is NORMAL and detaching it at NO_MORE. onCreateView
 * must run before onActivityCreated, since refresh results touch views found from mRootView.
 */
package com.nd.android.im.chatroom_ui.view.fragment.hall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallPresenter;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomTagActivity;
import com.nd.android.im.chatroom_ui.view.adapter.hall.ChatroomListAdapter;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemDecoration;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.CommonBaseFragment;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [聊天室UI] 聊天室广场TAB的基类, 用于展示具体的聊天室列表数据
 */
public abstract class ChatroomHallTabBaseFragment extends CommonBaseFragment {

    /**
     * Bundle key under which factories such as newInstance store the ChatRoomCategory that
     * onCreateView reads back.
     */
    protected static final String CHATROOM_CATEGORY = "chatroom_category";

    protected View mRootView;
    protected IChatroomHallActivityCallback mActivityCallback;
    protected ChatroomListAdapter mChatroomListAdapter;
    protected IChatroomHallPresenter mChatroomHallPresenter;
    protected ViewStub mVs_empty_data;
    protected ViewGroup mLl_empty_data;
    protected RecyclerView mRv_chatroom_list;
    /**
     * Assigned by subclasses before they call super.onActivityCreated.
     */
    protected ChatRoomType mChatRoomType;
    protected ChatRoomCategory mChatRoomCategory;

    /**
     * Requests the next page when the list reaches its bottom; refreshScrollListener attaches it
     * only for the NORMAL state and removes it for NO_MORE.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Direction 1 means downward, so this is true once no more content lies below the
            // visible items.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {//判断RecyclerView是否已经在底部
                // Without a network the user gets a toast and no request is made; the listener
                // stays attached, so a later scroll tries again.
                if (!NetworkUtils.isNetworkAvaiable(getContext())) {
                    ToastUtils.display(getContext(), R.string.chatroom_network_invalid);
                    return;
                }
                // The adapter is put in LOADING before the request, and stays there until
                // getMoreSuccess or onGetMoreFail sets a new state.
                mChatroomListAdapter.setState(ChatroomUiConstant.ChatroomListGetMoreState.LOADING);
                mChatroomHallPresenter.getMoreChatroomList(mChatRoomCategory);
            }
        }
    };

    /**
     * Callback the presenter uses to report results; subclasses pass it into the presenter they
     * build in initHallPresenter.
     */
    protected IChatroomHallPresenter.IView mView = new IChatroomHallPresenter.IView() {
        @Override
        public void refreshSuccess(ChatRoomCategory category, List<IChatRoom> curChatRoomList) {
            // An empty first page still builds the grid, so that refreshScrollListener below has a
            // RecyclerView, and the empty list is still handed to the adapter, which per the
            // inline note must show its full view.
            if (ArrayUtils.isEmpty(curChatRoomList)) {
                initRecyclerView();
                showEmptyView();
                mChatroomListAdapter.setDataList(category, curChatRoomList); //需要显示fullview
            } else {
                showRoomListView(category, curChatRoomList);
            }
            if (mActivityCallback != null) {
                mActivityCallback.doRefreshFinish();
            }
            // Each successful refresh re-enables paging, even after an earlier NO_MORE.
            refreshScrollListener(ChatroomUiConstant.ChatroomListGetMoreState.NORMAL);
        }

        @Override
        public void getMoreSuccess(ChatRoomCategory category, List<IChatRoom> moreChatRooms) {
            // The page is appended before the state check; an empty page marks the end of the list
            // and detaches the scroll listener.
            mChatroomListAdapter.addDataList(category, moreChatRooms);
            if (ArrayUtils.isEmpty(moreChatRooms)) {
                refreshScrollListener(ChatroomUiConstant.ChatroomListGetMoreState.NO_MORE);
            } else {
                refreshScrollListener(ChatroomUiConstant.ChatroomListGetMoreState.NORMAL);
            }
        }

        @Override
        public void onRefreshFail(Throwable throwable) {
            if (mActivityCallback != null) {
                mActivityCallback.doRefreshFinish();
            }
            // Also reached from doRefreshOperator with a null throwable when there is no network.
            showRefreshFailView();
        }

        @Override
        public void onGetMoreFail(ChatRoomCategory category, Throwable throwable) {
            // A failed page load stops paging the same way an empty page does; only a later
            // successful refresh attaches the listener again.
            refreshScrollListener(ChatroomUiConstant.ChatroomListGetMoreState.NO_MORE);
        }

        @Override
        public int getChatroomSize() {
            return getCurChatroomList().size();
        }

        @Override
        public List<IChatRoom> getCurChatroomList() {
            // Returns a fresh empty list before the grid exists, so getChatroomSize gives 0 in
            // that case.
            return mChatroomListAdapter == null ? new ArrayList<>() : mChatroomListAdapter.getDataList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {//NOSONAR
        Bundle bundle = getArguments();
        // Requires the arguments bundle that a factory such as newInstance sets.
        mChatRoomCategory = (ChatRoomCategory)bundle.getSerializable(CHATROOM_CATEGORY);
        mRootView = inflater.inflate(R.layout.chatroom_hall_tab_fragment, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because the refresh started by initData may show the empty
        // panel from the ViewStub found there.
        initView();
        initData();
        initEvent();
    }

    protected void initView(){
        mVs_empty_data = (ViewStub) mRootView.findViewById(R.id.vs_empty_data);
    }

    /**
     * Built lazily and only once, on the first refresh result; later calls return early.
     */
    private void initRecyclerView() {
        if (mRv_chatroom_list != null) {
            return;
        }
        mRv_chatroom_list = (RecyclerView) mRootView.findViewById(R.id.rv_chatroom_list);
        mChatroomListAdapter = new ChatroomListAdapter(getContext());
        // Position 0 and the footer span both columns and every other position takes one, so rooms
        // lay out two per row; for example, positions 1 and 2 share the second row.
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (0 == position || mChatroomListAdapter.isFooterView(position)) {//用于存放空白View,也是底部的GetMoreView
                    return 2;
                }
                return 1;
            }
        };
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setRecycleChildrenOnDetach(true);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        // The decoration gets the same lookup so its spacing follows each item's span.
        mRv_chatroom_list.addItemDecoration(new ChatroomListItemDecoration(spanSizeLookup,
                getResources().getDimensionPixelSize(R.dimen.chatroom_list_item_space)));
        mRv_chatroom_list.setLayoutManager(layoutManager);
        mRv_chatroom_list.setAdapter(mChatroomListAdapter);
    }

    /**
     * Stores the state in the adapter, then attaches or detaches the scroll listener based on it;
     * any other state leaves the listener as it is.
     */
    private void refreshScrollListener(ChatroomUiConstant.ChatroomListGetMoreState state){
        mChatroomListAdapter.setState(state);
        switch (mChatroomListAdapter.getState()) {
            case NORMAL: {
                // Removing before adding keeps repeated NORMAL updates from registering the
                // listener twice.
                mRv_chatroom_list.removeOnScrollListener(mScrollListener);
                mRv_chatroom_list.addOnScrollListener(mScrollListener);
            }break;

            case NO_MORE: {
                mRv_chatroom_list.removeOnScrollListener(mScrollListener);
            }break;

            default:break;
        }
    }


    protected void initData() {
        doRefreshOperator();
    }

    protected void initEvent() {}

    protected abstract IChatroomHallPresenter initHallPresenter();

    public void setChatroomHallActivityCallback(IChatroomHallActivityCallback callback) {
        mActivityCallback = callback;
    }

    /**
     * 下拉刷新开始,由Fragment启动刷新操作
     */
    public synchronized void doRefreshOperator() {
        // The presenter is created on the first refresh, so a subclass's initHallPresenter can use
        // fields set before onActivityCreated.
        if (null == mChatroomHallPresenter) {
            mChatroomHallPresenter = initHallPresenter();
        }
        // When offline, the refresh fails at once through mView and the presenter is not asked for
        // data.
        if (!NetworkUtils.isNetworkAvaiable(getContext())) {
            mView.onRefreshFail(null);
            return;
        }
        if (mActivityCallback != null) {
            mActivityCallback.startRefresh();
        }
        mChatroomHallPresenter.refreshChatroomList(mChatRoomCategory);
    }

    private void showEmptyView() {
        if (mLl_empty_data == null) {
            // ViewStub.inflate can only be used once, so the inflated panel is cached and shared
            // by the empty and failure views.
            mLl_empty_data = (ViewGroup) mVs_empty_data.inflate();
        }
        // Only the empty view wires the create button; the failure view shows the same panel
        // without setting it.
        mLl_empty_data.findViewById(R.id.btn_create_chatroom).setOnClickListener(view -> CreateRoomTagActivity.start(getActivity()));
        if (mRv_chatroom_list != null) {
            mRv_chatroom_list.setVisibility(View.GONE);
        }
        mLl_empty_data.setVisibility(View.VISIBLE);
    }

    private void showRefreshFailView(){
        if (mLl_empty_data == null) {
            mLl_empty_data = (ViewGroup) mVs_empty_data.inflate();
        }
        if (mRv_chatroom_list != null) {
            mRv_chatroom_list.setVisibility(View.GONE);
        }
        mLl_empty_data.setVisibility(View.VISIBLE);
    }

    private void showRoomListView(ChatRoomCategory category, List<IChatRoom> list) {
        if (mLl_empty_data != null) {
            mLl_empty_data.setVisibility(View.GONE);
        }
        // The empty panel is hidden only if it was ever inflated; the grid must exist before its
        // visibility is set below.
        initRecyclerView();
        mRv_chatroom_list.setVisibility(View.VISIBLE);
        mChatroomListAdapter.setDataList(category, list);
    }

    /**
     * 获取当前Fragment的聊天室列表的数量
     */
    public int getChatroomSize() {
        return mView == null ? 0 : mView.getChatroomSize();
    }

    /**
     * 标记是否是下拉刷新的回调
     */
    public boolean isRefreshing() {
        // False until the first doRefreshOperator creates the presenter.
        return mChatroomHallPresenter != null && mChatroomHallPresenter.isRefreshing();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter and presenter and drops the activity callback so the destroyed
        // fragment does not keep them.
        if (null != mChatroomListAdapter) {
            mChatroomListAdapter.onDestory();
        }
        if (mChatroomHallPresenter != null) {
            mChatroomHallPresenter.doDestory();
        }
        mActivityCallback = null;
    }

}
