/*
 * Base screen for a chat room's blacklist: it reads the room id from the launching intent, shows
 * blocked users in a four-column grid, and reloads them on swipe. A subclass supplies the
 * presenter. The base creates it lazily in getData and calls it only through refreshBlacklist and
 * deleteBlacklist. The presenter answers through mView, which stops the refresh spinner, updates
 * the adapter and shows toasts or a progress dialog. Removing a user goes through a confirm dialog
 * raised by the adapter's delete callback.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomBlackListPresenter;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.adapter.setting.ChatroomBlackListAdapter;
import com.nd.android.im.chatroom_ui.view.callback.IDeleteUserCallback;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 聊天室黑名单基类
 * ps:聊天室类型和用户类型都不确定，所以可继承次类实现基类方法确定
 */
public abstract class ChatroomBlackListActivity_Base extends ChatroomBaseActivity {
    protected SwipeRefreshLayout mSr_layout;

    /**
     * At most one progress dialog is kept, because showRequestingDialog cancels any shown one
     * first.
     */
    private MaterialDialog mMemberDialog;

    protected String mChatroomId;
    protected IChatroomBlackListPresenter mBlackListPresenter;
    protected ChatroomBlackListAdapter mBlackListAdapter;


    /**
     * With a null or empty id it logs a warning and starts nothing, so subclass launchers need no
     * check of their own.
     */
    static void start(final Context context, final String id, final Class<? extends ChatroomBlackListActivity_Base> cls) {
        if (TextUtils.isEmpty(id)) {
            Logger.w("ChatroomBlackListActivity_Base", "chatroom id is empty");
            return;
        }

        final Intent intent = new Intent(context, cls);
        intent.putExtra("chatroom_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a non-empty room id the screen closes before any layout is set.
        if (!getIntentData()) {
            finish();
            return;
        }

        setContentView(R.layout.chatroom_black_list_activity);
        initView();
        initEvent();

        // The first load also creates the presenter.
        getData();
    }

    private boolean getIntentData(){
        final Intent intent = getIntent();
        if(null != intent && intent.hasExtra("chatroom_id")){
            mChatroomId = intent.getStringExtra("chatroom_id");
            if(!TextUtils.isEmpty(mChatroomId)){
                return true;
            }
        }
        return  false;
    }


    private void initView() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.chatroom_black_list);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        mSr_layout = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        mSr_layout.setColorSchemeResources(R.color.chatroom_swipe_refresh_scheme_color);
        mSr_layout.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.chatroom_swipe_refresh_progress_offset));

        GridView gvList = (GridView) findViewById(R.id.gv_black_list);
        // The same column count goes to the grid and the adapter so their layouts agree.
        final int columns = 4;
        gvList.setNumColumns(columns);
        // Field initializers run at construction, so the delete callback already exists here.
        mBlackListAdapter = new ChatroomBlackListAdapter(this, columns, mDeleteUserCallback);
        gvList.setAdapter(mBlackListAdapter);

    }

    private void initEvent() {
        mSr_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe has already shown the spinner, so going offline must hide it again.
                if (!NetworkUtils.isNetworkAvaiable(ChatroomBlackListActivity_Base.this)) {
                    ToastUtils.display(ChatroomBlackListActivity_Base.this, R.string.chatroom_network_invalid);
                    hideRefreshLayout();
                    return;
                }

                getData();
            }
        });
    }

    private void getData() {
        // The presenter is created once, with mView as its view. Later refreshes reuse it.
        if (null == mBlackListPresenter) {
            mBlackListPresenter = createPresenter(mChatroomId, mView);
        }
        // Offline on first load: a toast shows and no spinner or request starts, but the presenter
        // already exists for later swipes.
        if(!NetworkUtils.isNetworkAvaiable(this)){
            ToastUtils.display(ChatroomBlackListActivity_Base.this, R.string.chatroom_network_invalid);
            return;
        }
        showRefreshLayout();

        mBlackListPresenter.refreshBlacklist();
    }

    private void showRefreshLayout() {
        if (null != mSr_layout) mSr_layout.setRefreshing(true);
    }

    private void hideRefreshLayout() {
        if (null != mSr_layout) mSr_layout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any open progress dialog is dismissed before the presenter and adapter are released;
        // mView is set at construction, so it is never null here.
        mView.hideDialog();

        if (null != mBlackListPresenter) {
            mBlackListPresenter.doDestory();
        }

        if (null != mBlackListAdapter) {
            mBlackListAdapter.onDestroy();
        }
    }


    /**
     * Called at most once per screen, from getData.
     */
    protected abstract IChatroomBlackListPresenter createPresenter(final String chatroomId, final IChatroomBlackListPresenter.IView IView);

    private IDeleteUserCallback<IChatUser> mDeleteUserCallback = new IDeleteUserCallback<IChatUser>() {

        @Override
        public void onDeleteMember(final IChatUser chatUser) {

            if (null == chatUser) return;
            // A null name becomes empty text in the confirm message.
            String userName = chatUser.getName() == null ? "" : chatUser.getName();
            final String message = String.format(getString(R.string.chatroom_delete_blacklist_comfirm), userName);

            ImMaterialDialogUtil.showSureDialog(ChatroomBlackListActivity_Base.this, getString(R.string.im_chat_prompt), message, new ImMaterialDialogUtil.IOnSureDialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onOk() {
                    // Deletion is requested only after the user confirms. Cancel does nothing.
                    if (null != mBlackListPresenter)
                        mBlackListPresenter.deleteBlacklist(chatUser);
                }
            });
        }
    };


    protected IChatroomBlackListPresenter.IView mView = new IChatroomBlackListPresenter.IView() {

        @Override
        public void refreshSuccess(List<IChatUser> mDataList) {
            // The spinner stops before the adapter check, so it stops even without an adapter.
            hideRefreshLayout();
            if (null == mBlackListAdapter) return;
            mBlackListAdapter.setDataList(mDataList);
        }

        @Override
        public void onRefreshFail(Throwable e) {
            hideRefreshLayout();
            ToastUtils.display(ChatroomBlackListActivity_Base.this, R.string.chatroom_get_black_list_fail);
        }

        @Override
        public void deleteBlacklistSuccess(IChatUser chatUser) {
            // On success the user is removed locally instead of reloading the whole list.
            if (null == mBlackListAdapter) return;
            mBlackListAdapter.removeData(chatUser);
            ToastUtils.display(ChatroomBlackListActivity_Base.this, R.string.chatroom_delete_blacklist_success);
        }

        @Override
        public void deleteBlacklistFail(Throwable e) {
            ToastUtils.display(ChatroomBlackListActivity_Base.this, R.string.chatroom_delete_blacklist_fail);
        }

        @Override
        public void showRequestingDialog() {
            // Cancels any shown dialog before making a new one, so two never stack.
            hideDialog();
            mMemberDialog = ImMaterialDialogUtil.createMaterialProgressDialog(ChatroomBlackListActivity_Base.this,
                    getString(R.string.im_chat_prompt), getString(R.string.chatroom_requesting_please_wait));
            mMemberDialog.show();
        }

        @Override
        public void hideDialog() {
            // Only a dialog that is showing is cancelled.
            if (null != mMemberDialog && mMemberDialog.isShowing()) {
                mMemberDialog.cancel();
            }
        }
    };
}
