/*
 * Base screen for picking chat room members: it asks the presenter for the member list, shows it
 * in a vertical list, and mirrors the picked users in a horizontal avatar strip. Taps arrive from
 * the member adapter's check stream as (user, position) pairs. Each tap toggles the user in the
 * shared selection list, bounded by the subclass's getMaxSize, and both adapters are notified.
 * Subclasses supply the limit and the done action, may pass ids that can't be picked through
 * getUnSelectList, and can react to each change in onSelect. The presenter drives loading, loaded
 * and network checks through the view callbacks.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.room.ISelectMemberPresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.SelectMemberPresenterImpl;
import com.nd.android.im.chatroom_ui.view.activity.room.callback.CheckCallback;
import com.nd.android.im.chatroom_ui.view.adapter.room.SelectMemberAdapter;
import com.nd.android.im.chatroom_ui.view.adapter.room.SelectMemberAvatarAdapter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 选择聊天室成员
 */
public abstract class SelectRoomMemberBaseActivity extends CreateRoomBaseActivity implements View.OnClickListener,
        CheckCallback, ISelectMemberPresenter.View {
    /**
     * Created in initComponent, so it is null before onCreate runs; onDestroy checks for that.
     */
    public ISelectMemberPresenter mPresenter;
    private ProgressBar mProgressBar;
    private RecyclerView mRvAvatar;
    private RecyclerView mRvMember;
    private SelectMemberAvatarAdapter mAvatarAdapter;
    protected Button mBtnDone;
    // 选中列表
    private final List<IChatUser> mSelectList = new ArrayList<>();
    // 不可选成员
    private List<String> mUnSelectList;
    /**
     * Subscription to the current member adapter's check stream. It is replaced each time a new
     * list arrives and released in onDestroy.
     */
    private Subscription mGetMemberSub;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_room_activity_select_member);

        initComponent();
        initEvent();
    }

    /**
     * Returns the live selection list, not a copy, so a change made through it does not notify the
     * avatar strip.
     */
    public List<IChatUser> getSelectList() {
        return mSelectList;
    }

    private void initComponent() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mProgressBar = (ProgressBar) findViewById(R.id.pb);
        mRvAvatar = (RecyclerView) findViewById(R.id.rv_select_avatar);
        mRvMember = (RecyclerView) findViewById(R.id.rv_member_list);
        mBtnDone = (Button) findViewById(R.id.btn_finish_select);
        mRvMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The avatar adapter shares the same selection list object, so a change to that list plus
        // a notify call keeps the strip in step.
        mAvatarAdapter = new SelectMemberAvatarAdapter(this, mSelectList);
        mRvAvatar.setAdapter(mAvatarAdapter);

        // The views above must be assigned first, because the fetch started next can call loading
        // and loaded straight away.
        mPresenter = getSelectMemberPresenter();
        mPresenter.getRoomMemberList();
    }

    protected SelectMemberPresenterImpl getSelectMemberPresenter() {
        return new SelectMemberPresenterImpl(this);
    }

    /**
     * Keeps the caller's list object itself. onDestroy clears that same list.
     */
    protected void getUnSelectList(List<String> list) {
        mUnSelectList = list;
    }

    private void initEvent() {
        mBtnDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the done button is handled; other clicks routed here are ignored.
        if (v.getId() == mBtnDone.getId()) {
            doneClick();
        }
    }

    /**
     * Upper bound on the selection: with 3, a fourth pick is refused with a toast.
     */
    protected abstract int getMaxSize();

    protected abstract void doneClick();

    protected void onSelect() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        if (RxJavaUtils.isSubscribed(mGetMemberSub)) {
            mGetMemberSub.unsubscribe();
        }
        if (mAvatarAdapter != null) {
            mAvatarAdapter.onDestroy();
        }
        mSelectList.clear();
        if (mUnSelectList != null) {
            mUnSelectList.clear();
        }
    }

    @Override
    public boolean isSelect(IChatUser user) {
        // Uses the user's equals to find the entry in the selection list.
        return mSelectList.contains(user);
    }

    @Override
    public boolean isUnSelectable(IChatUser user) {
        // A null list means every user can be picked. Otherwise a user is blocked when any stored
        // id equals getId().
        if (mUnSelectList != null) {
            for (final String uid : mUnSelectList) {
                if (uid.equals(user.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onGetMemberListCompleted(List<IChatUser> userList) {
        // A new adapter is built for each list that arrives, so its check stream is new too.
        final SelectMemberAdapter memberAdapter = new SelectMemberAdapter(this, userList, this);
        mRvMember.setAdapter(memberAdapter);

        // Drops the previous adapter's stream so taps on an old list no longer toggle the
        // selection.
        if (RxJavaUtils.isSubscribed(mGetMemberSub)) {
            mGetMemberSub.unsubscribe();
        }
        mGetMemberSub = memberAdapter.getCheckResult().subscribe(new Action1<Pair<IChatUser, Integer>>() {
            @Override
            public void call(Pair<IChatUser, Integer> pair) {
                // Taps that arrive while the screen is closing are ignored.
                if (SelectRoomMemberBaseActivity.this.isFinishing()) {
                    return;
                }

                // The index is read before removal so the strip removes the right cell: with [A,
                // B, C], tapping B gives index 1, B is removed, and item 1 is notified.
                if (mSelectList.contains(pair.first)) {
                    final int index = mSelectList.indexOf(pair.first);
                    mSelectList.remove(pair.first);
                    mAvatarAdapter.notifyItemRemoved(index);
                } else {
                    // At the limit the list stays unchanged and a toast shows, but the row is
                    // still redrawn and onSelect still runs.
                    if (mSelectList.size() >= getMaxSize()) {
                        Toast.makeText(SelectRoomMemberBaseActivity.this,
                                getResources().getString(R.string.chatroom_invite_member_limit, getMaxSize()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        mSelectList.add(pair.first);
                        // A new pick is appended, so its strip position is size - 1.
                        mAvatarAdapter.notifyItemInserted(mSelectList.size() - 1);
                    }
                }
                // pair.second is the row's position in the member list; redrawing it makes the row
                // re-read isSelect.
                memberAdapter.notifyItemChanged(pair.second);
                // Keeps the newest avatar in view.
                mRvAvatar.scrollToPosition(mSelectList.size() - 1);
                onSelect();
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error is only printed. By the RxJava contract the stream ends after an
                // error, so later taps go unhandled until a new list arrives.
                throwable.printStackTrace();
            }

        });
    }

    @Override
    public void loading() {
        // The list is hidden while the progress bar shows, and loaded reverses both.
        mProgressBar.setVisibility(View.VISIBLE);
        mRvMember.setVisibility(View.GONE);
    }

    @Override
    public void loaded() {
        mProgressBar.setVisibility(View.GONE);
        mRvMember.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean netIsInvalid() {
        // When offline it shows a toast and returns true, telling the presenter to stop.
        if (!NetworkUtils.isNetworkAvaiable(this)) {
            toast(R.string.im_chat_connect_failuer_toast);
            return true;
        }
        return false;
    }

    @Override
    public void toast(final int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
