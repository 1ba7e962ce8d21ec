/*
 * Shows a chatroom's owner, admins and members, loaded by a presenter and paged in blocks of 20.
 * onCreate reads the intent extras, resolves the room from the SDK cache, builds the toolbar,
 * swipe layout and list, runs the first load and then wires pull-to-refresh. The presenter reports
 * back through mMemberListView. A successful refresh decides whether to turn on scroll paging with
 * a loading footer. A later page that is short, or that fails, turns paging off again until the
 * next refresh. All callbacks return early once the activity is finishing.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberListPresenter;
import com.nd.android.im.chatroom_ui.presenter.setting.impl.ChatroomMemberListPresenter;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.adapter.setting.ChatroomMemberListAdapter;
import com.nd.android.im.chatroom_ui.view.widget.hall.ChatroomListItemFooterView;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class ChatroomMemberListActivity_Normal extends ChatroomBaseActivity {

    protected String mChatroomId;
    protected ChatRoomType mChatRoomType;
    /**
     * Looked up from the manager cache in checkIntentData; onCreate finishes the activity when it
     * is not found, so later code may read getOwner from it.
     */
    protected IChatRoom mChatRoom;

    protected SwipeRefreshLayout mSr_layout;
    protected ListView lv_users;

    protected IChatroomMemberListPresenter mMemberListPresenter;
    protected ChatroomMemberListAdapter mMemberListAdapter;
    private ChatroomListItemFooterView mFooterView;

    /**
     * An empty id is only logged and nothing is launched. The type is passed as a serializable
     * extra and read back the same way.
     */
    public static void start(Context context, String chatroomId, ChatRoomType chatRoomType) {
        if (TextUtils.isEmpty(chatroomId)) {
            Logger.w("ChatroomMemberListActivity_Normal", "chatroom id is empty");
            return;
        }
        Intent intent = new Intent(context, ChatroomMemberListActivity_Normal.class);
        intent.putExtra("chatroom_id", chatroomId);
        intent.putExtra("chatroom_type", chatRoomType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here returns before setContentView, so none of the view fields or the
        // presenter are created.
        if (!checkIntentData()) {
            finish();
            return;
        }

        setContentView(R.layout.chatroom_select_admin_activity);
        // initView must run before getData, because getData hands the adapter to lv_users.
        initView();
        getData();
        initEvent();
    }

    /**
     * Returns true only when the id extra exists, the room is found in the cache and the type is
     * non-null.
     */
    protected boolean checkIntentData() {
        Intent intent = getIntent();
        if (null == intent || !intent.hasExtra("chatroom_id")) {
            return false;
        }
        mChatroomId = intent.getStringExtra("chatroom_id");
        mChatRoomType = (ChatRoomType)intent.getSerializableExtra("chatroom_type");
        mChatRoom = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType).getCache().getChatRoomFromCache(mChatroomId);
        return mChatRoom != null && mChatRoomType != null;
    }

    protected void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitleResId());
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setHomeButtonEnabled(true);

        mSr_layout = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        mSr_layout.setColorSchemeResources(R.color.chatroom_swipe_refresh_scheme_color);
        mSr_layout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.chatroom_swipe_refresh_progress_offset));
        lv_users = (ListView) findViewById(R.id.lv_users);

        initFootView();
    }

    protected int getTitleResId() {
        return R.string.chatroom_member_list;
    }

    /**
     * The footer starts in the LOADING state but hidden. It is attached here, before getData sets
     * the adapter. The scroll listener shows it only while a further page is being requested.
     */
    protected void initFootView() {
        mFooterView = new ChatroomListItemFooterView(this);
        mFooterView.setState(ChatroomUiConstant.ChatroomListGetMoreState.LOADING);
        lv_users.removeFooterView(mFooterView);
        lv_users.addFooterView(mFooterView);
        mFooterView.setVisibility(View.GONE);
    }

    protected void initEvent() {
        // Without a network the spinner is stopped at once, because nothing will call a presenter
        // callback to hide it.
        mSr_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!NetworkUtils.isNetworkAvaiable(ChatroomMemberListActivity_Normal.this)) {
                    ToastUtils.display(ChatroomMemberListActivity_Normal.this, R.string.chatroom_network_invalid);
                    hideRefreshLayout();
                    return;
                }
                getData();
            }
        });
    }

    /**
     * The presenter and adapter are made only on the first call, so a pull-to-refresh reuses them.
     * The adapter starts with just the cached owner, and the network check comes after it, so the
     * owner is listed even when offline.
     */
    protected void getData() {
        if (mMemberListPresenter == null) {
            mMemberListPresenter = new ChatroomMemberListPresenter(mMemberListView, mChatRoomType, mChatroomId);
        }
        
        if (mMemberListAdapter == null) {
            mMemberListAdapter = new ChatroomMemberListAdapter(this);
            mMemberListAdapter.setDataList(mChatRoom.getOwner(), null, null);
            lv_users.setAdapter(mMemberListAdapter);
        }

        if (!NetworkUtils.isNetworkAvaiable(this)) {
            ToastUtils.display(this, R.string.chatroom_network_invalid);
            return;
        }

        showRefreshLayout();
        // The spinner is hidden again by refreshUserListSuccess or refreshUserListFail.
        mMemberListPresenter.refreshUserList();
    }

    protected void showRefreshLayout() {
        if (mSr_layout != null) {
            mSr_layout.setRefreshing(true);
        }
    }

    protected void hideRefreshLayout() {
        if (mSr_layout != null) {
            mSr_layout.setRefreshing(false);
        }
    }

    /**
     * Presenter callbacks. Each one checks isFinishing first, so a result arriving after the user
     * leaves does not touch the views.
     */
    private IChatroomMemberListPresenter.IView mMemberListView = new IChatroomMemberListPresenter.IView() {

        @Override
        public void refreshUserListSuccess(List<IChatRoomMember> adminList, List<IChatRoomMember> memberList) {
            if (isFinishing()) {
                return;
            }

            hideRefreshLayout();
            if (mMemberListAdapter != null) {
                // A refresh replaces the whole list with owner, admins and members, then
                // recalculates whether more pages may exist.
                mMemberListAdapter.setDataList(mChatRoom.getOwner(), adminList, memberList);
                resetListScrollListener();
            }
        }

        @Override
        public void refreshUserListFail(Throwable e) {
            if (isFinishing()) {
                return;
            }

            hideRefreshLayout();
            ToastUtils.display(ChatroomMemberListActivity_Normal.this, R.string.chatroom_load_data_fail);
        }

        @Override
        public void getMoreUserListSuccess(List<IChatRoomMember> memberList) {
            if (isFinishing()) {
                return;
            }

            // A page shorter than 20 means there is nothing more to load
            if (ParamUtils.isListEmpty(memberList) || memberList.size() < 20) {
                // For example, a page of 15 members ends paging, while a page of exactly 20 keeps
                // the listener so the next scroll to the bottom asks again.
                lv_users.setOnScrollListener(null);
                lv_users.removeFooterView(mFooterView);
            }

            if (mMemberListAdapter != null) {
                mMemberListAdapter.addDataList(memberList);
            }
        }

        @Override
        public void getMoreUserListFail(Throwable e) {
            if (isFinishing()) {
                return;
            }

            // A failed page ends paging until the next successful refresh, which reattaches the
            // footer and listener through resetListScrollListener.
            lv_users.removeFooterView(mFooterView);
            mFooterView.setVisibility(View.GONE);
            lv_users.setOnScrollListener(null);
            // With no throwable a generic load-failure message is shown; otherwise ExceptionUtils
            // turns the error into display text.
            if (e == null) {
                ToastUtils.display(ChatroomMemberListActivity_Normal.this, R.string.chatroom_load_data_fail);
            } else {
                ToastUtils.display(ChatroomMemberListActivity_Normal.this, ExceptionUtils.getDisplayMessage(ChatroomMemberListActivity_Normal.this, e));
            }
        }

        @Override
        public List<IChatRoomMember> getCurMemberList() {
            List<IChatRoomMember> memberList = new ArrayList<>();
            if (mMemberListAdapter == null) {
                return memberList;
            }

            if (mMemberListAdapter.getOwner() != null) {
                memberList.add(mMemberListAdapter.getOwner());
            }
            memberList.addAll(mMemberListAdapter.getAdminList());
            memberList.addAll(mMemberListAdapter.getDataList());

            return memberList;
        }

        @Override
        public IChatRoomMember getOwner() {
            return mChatRoom == null ? null : mChatRoom.getOwner();
        }
    };

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last row, which is the footer when attached, is visible. It is
            // skipped while the presenter reports a refresh in progress. onScroll can fire many
            // times, so this guard is what stops repeated requests.
            if ((firstVisibleItem + visibleItemCount == totalItemCount) && !mMemberListPresenter.isRefreshing()) {
                if (!NetworkUtils.isNetworkAvaiable(ChatroomMemberListActivity_Normal.this)) {
                    ToastUtils.display(ChatroomMemberListActivity_Normal.this, R.string.chatroom_network_invalid);
                    return;
                }
                if (mMemberListAdapter != null) {
                    // The footer may have been hidden by getMoreUserListFail, so it is shown again
                    // before each request.
                    if (mFooterView.getVisibility() != View.VISIBLE) {
                        mFooterView.setVisibility(View.VISIBLE);
                    }
                    // The adapter's member count is passed as the paging offset, such as 40 after
                    // two full pages.
                    mMemberListPresenter.getMoreUserList(mMemberListAdapter.getMemberCount());
                }
            }
        }
    };

    /**
     * Paging is enabled only when the count is a non-zero multiple of 20. For example, 40 enables
     * it, while 45 or 0 disables it. The footer is removed before it is added again so the list
     * never holds two copies.
     */
    private void resetListScrollListener() {
        // Only full pages of 20 suggest there may be more members to load
        if (mMemberListAdapter != null
                && mMemberListAdapter.getMemberCount() >= 20
                && (mMemberListAdapter.getMemberCount() % 20 == 0)) {
            lv_users.removeFooterView(mFooterView);
            lv_users.addFooterView(mFooterView);
            lv_users.setOnScrollListener(onScrollListener);
        } else {
            lv_users.setOnScrollListener(null);
        }
    }
}
