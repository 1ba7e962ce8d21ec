/*
 * Runs a screen for picking chat room members, returning the chosen ids to the caller. The
 * presenter loads members in pages of 20 and runs searches, then calls back into onLoadMember and
 * onSearchMember to fill a paged list and a search list. Both lists and a horizontal strip of
 * picks read one shared list, mCheckUris, so any change to it goes through updateCheck to redraw
 * all three. Ids passed as forced stay fixed and ignore taps. The confirm button hands mCheckUris
 * back under "uids".
 */
package com.nd.android.im.chatroom_ui.view.activity.setting.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.presenter.setting.IMemberPresenter;
import com.nd.android.im.chatroom_ui.presenter.setting.impl.MemberPresenter;
import com.nd.android.im.chatroom_ui.view.activity.ChatroomBaseActivity;
import com.nd.android.im.chatroom_ui.view.adapter.setting.MemberAdapter;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ThemeUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 选择聊天室成员.
 */
public class ChooseChatroomMemberActivity extends ChatroomBaseActivity
    implements IMemberPresenter.IView, IMemberCheckOp {

    private IMemberPresenter mMemberPresenter;

    private SwipeRefreshLayout mSrRefresh;
    private RecyclerView mRvMember;
    private RecyclerView mRvSearch;
    private RecyclerView mRvSelected;
    private TextView mTvEmpty;

    private Button mBtnComfirm;

    private ArrayList<String> mCheckUris;
    private ArrayList<String> mForceCheckUris;

    private MemberAdapter mMemberAdapter;
    private MemberAdapter mSearchAdapter;
    private SelectedAdapter mSelectedAdapter;

    /**
     * Starts the picker for a result; an empty chat room id only logs a warning and opens nothing.
     * The limit is always stored, while null lists and empty title or tip are left out, so the
     * screen falls back to its defaults.
     */
    public static void startForResult(Activity pActivity, int pRequestCode, String pChatroomId,
                                      ArrayList<String> pForceCheckUris, ArrayList<String> pCheckUris, String pTitle,
                                      int pLimit, String pReachLimitTip) {
        if (TextUtils.isEmpty(pChatroomId)) {
            Logger.w("ChatroomMemberListActivity_Normal", "chatroom id is empty");
            return;
        }
        Intent intent = new Intent(pActivity, ChooseChatroomMemberActivity.class);
        intent.putExtra("chatroom_id", pChatroomId);
        intent.putExtra("limit", pLimit);
        if (pForceCheckUris != null) {
            intent.putExtra("forceCheckUris", pForceCheckUris);
        }
        if (pCheckUris != null) {
            intent.putExtra("checkUris", pCheckUris);
        }
        if (!TextUtils.isEmpty(pTitle)) {
            intent.putExtra("title", pTitle);
        }
        if (!TextUtils.isEmpty(pReachLimitTip)) {
            intent.putExtra("reachLimitTip", pReachLimitTip);
        }
        pActivity.startActivityForResult(intent, pRequestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initSelect calls updateConfirmButton, which
        // reads mCheckUris; initView must run before initEvent, which attaches to mSrRefresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_activity_choose_member);
        initData();
        initView();
        initEvent();

        Intent intent = getIntent();
        // Without a chat room id the screen closes, so mMemberPresenter stays null; onDestroy
        // allows for that.
        if (intent != null && intent.hasExtra("chatroom_id")) {
            String chatroomId = intent.getStringExtra("chatroom_id");
            mSrRefresh.setRefreshing(true);
            mMemberPresenter = new MemberPresenter(this, chatroomId);
            mMemberPresenter.loadMember(0, 20);
        } else {
            finish();
        }
    }

    /**
     * Missing extras become empty lists, so later contains and size calls never meet null.
     */
    private void initData() {
        mCheckUris = (ArrayList<String>) getIntent().getSerializableExtra("checkUris");
        if (mCheckUris == null) {
            mCheckUris = new ArrayList<>();
        }

        mForceCheckUris = (ArrayList<String>) getIntent().getSerializableExtra("forceCheckUris");
        if (mForceCheckUris == null) {
            mForceCheckUris = new ArrayList<>();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate finished early because no chat room id was passed.
        if (mMemberPresenter != null) {
            mMemberPresenter.quit();
        }
    }

    private void initMember() {
        mSrRefresh = (SwipeRefreshLayout) findViewById(R.id.sr_layout);
        mRvMember = (RecyclerView) findViewById(R.id.rv_members);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvMember.setLayoutManager(layoutManager);
        layoutManager.setRecycleChildrenOnDetach(true);
        mMemberAdapter = new MemberAdapter();
        mRvMember.setAdapter(mMemberAdapter);
        mRvMember.getRecycledViewPool().setMaxRecycledViews(0, 20);
        // Loads the next page when the list stops scrolling at its last row. The skip is the
        // number of members already held; with 40 loaded it asks for 40 to 59. Nothing is asked
        // once the adapter reports no more.
        mRvMember.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!mMemberAdapter.hasMore()) {
                    return;
                }
                if (isVisBottom(mRvMember)) {
                    mMemberPresenter.loadMember(mMemberAdapter.getMembers().size(), 20);
                }
            }
        });


    }

    /**
     * True only when at least one row is on screen, the last visible position is the final index
     * and scrolling is idle. With 20 items and row 19 visible while idle it returns true;
     * mid-fling it returns false.
     */
    public boolean isVisBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
            .getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1
            && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    private void initSearch() {
        mRvSearch = (RecyclerView) findViewById(R.id.rv_search);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRvSearch.setLayoutManager(layoutManager);
        layoutManager.setRecycleChildrenOnDetach(true);
        mSearchAdapter = new MemberAdapter();
        mRvSearch.setAdapter(mSearchAdapter);
        mRvSearch.getRecycledViewPool().setMaxRecycledViews(0, 20);

    }

    /**
     * With 3 picks the label is the OK string followed by "(3)". With none there is no count and
     * the button is disabled, so an empty result can't be confirmed.
     */
    private void updateConfirmButton() {
        String okStr = getString(R.string.chatroom_ok);
        if (!mCheckUris.isEmpty()) {
            okStr += "(" + mCheckUris.size() + ")";
        }
        mBtnComfirm.setText(okStr);
        if (mCheckUris.isEmpty()) {
            mBtnComfirm.setEnabled(false);
        } else {
            mBtnComfirm.setEnabled(true);
        }
    }

    /**
     * Returns only mCheckUris; forced ids are not added unless they are also in that list.
     */
    private void setResult() {
        Intent data = new Intent();
        data.putExtra("uids", mCheckUris);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The confirm button must be found before updateConfirmButton runs at the end of this method,
     * which sets its first label from the ids passed in.
     */
    private void initSelect() {
        RecyclerView rvSelected = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelected.setLayoutManager(layoutManager);
        layoutManager.setRecycleChildrenOnDetach(true);
        mSelectedAdapter = new SelectedAdapter();
        rvSelected.setAdapter(mSelectedAdapter);
        rvSelected.getRecycledViewPool().setMaxRecycledViews(0, 20);
        mBtnComfirm = (Button) findViewById(R.id.btn_finish_select);
        mBtnComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });

        updateConfirmButton();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // An empty or absent title extra falls back to the default choose-member string.
        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.chatroom_choose_member);
        }
        toolbar.setTitle(title);
    }

    private void initView() {
        initToolbar();
        initMember();
        initSearch();
        initSelect();
        mTvEmpty = (TextView) findViewById(R.id.tvEmpty);
    }

    private void initEvent() {
        mSrRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from the start, and onLoadMemberSucs replaces the list
                // because skip is 0.
                mMemberPresenter.loadMember(0, 20);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chatroom_menu_choose_member, menu);
        MenuItem menuSearch = menu.findItem(R.id.chatroom_menu_search);
        ThemeUtils.setMenuIconFromSkin(menuSearch, R.drawable.general_top_icon_search_android);
        SearchView searchView = (SearchView) menuSearch.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView; results already follow each
                // text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Whitespace-only text counts as empty. Clearing the query brings back the full
                // list and hides the search list and empty text without a new load.
                newText = newText.trim();
                if (TextUtils.isEmpty(newText)) {
                    showView(true, false, false);
                } else {
                    search(newText);
                }

                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void search(String newText) {
        mMemberPresenter.search(newText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each flag shows or hides one view: the refreshable member list, the search results and the
     * empty text.
     */
    private void showView(boolean showRefresh, boolean showSearch, boolean showEmpty) {
        if (showRefresh) {
            mSrRefresh.setVisibility(View.VISIBLE);
        } else {
            mSrRefresh.setVisibility(View.GONE);
        }
        if (showSearch) {
            mRvSearch.setVisibility(View.VISIBLE);
        } else {
            mRvSearch.setVisibility(View.GONE);
        }
        if (showEmpty) {
            mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            mTvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMemberSucs(int skip, int count, List<IChatRoomMember> members) {
        mSrRefresh.setRefreshing(false);
        // Skip 0 is a first load or refresh, so the list is replaced; any other skip appends a
        // page.
        if (skip == 0) {
            mMemberAdapter.refresh(members);
        } else {
            mMemberAdapter.append(members);
        }
        // A short page ends paging. Asking for 20 and getting 12 sets no more, so the scroll
        // listener stops loading; getting exactly 20 keeps it on, even if the next page is empty.
        mMemberAdapter.setHasMore(members.size() < count ? false : true);
    }

    @Override
    public void onLoadMemberFaild(Throwable e) {
        // A failed load stops the spinner, shows a toast and refreshes the adapter with null.
        mSrRefresh.setRefreshing(false);
        ToastUtils.display(this, R.string.chatroom_load_data_fail);
        mMemberAdapter.refresh(null);
    }

    @Override
    public void onSearchMemberSucs(List<IChatRoomMember> members) {
        // A null or empty result shows the empty text instead of the search list.
        if (members == null || members.isEmpty()) {
            showView(false, false, true);
        } else {
            showView(false, true, false);
            mSearchAdapter.refresh(members);
        }
    }

    @Override
    public void onSearchMemberFaild(Throwable e) {
        // Search failure looks the same to the user as no matches.
        showView(false, false, true);
    }

    private static class SelectedViewHolder extends RecyclerView.ViewHolder {

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Draws the selected strip straight from mCheckUris, so position n is the nth picked id in the
     * order picked. Tapping an avatar removes that id.
     */
    private class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = getLayoutInflater().inflate(R.layout.chatroom_selected_member, parent, false);

            return new SelectedViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            // The id is kept as the view's tag so onClick knows which pick to remove.
            String uid = mCheckUris.get(position);
            // The item view itself is cast to ImageView, so the inflated layout's root must be an
            // ImageView.
            AvatarManger.instance.displayAvatar(MessageEntity.getType(uid), uid, (ImageView) holder.itemView, true);
            holder.itemView.setTag(uid);
            holder.itemView.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mCheckUris == null ? 0 : mCheckUris.size();
        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onClick(View v) {
            // Removing the id and calling updateCheck redraws both member lists as well, so the
            // matching row there is unchecked too.
            String uid = (String) v.getTag();
            mCheckUris.remove(uid);
            updateCheck();
        }
    }

    /**
     * All three adapters show check state taken from mCheckUris, so each must redraw after any
     * change, and the button label must follow the new count.
     */
    private void updateCheck() {
        mMemberAdapter.notifyDataSetChanged();
        mSearchAdapter.notifyDataSetChanged();
        mSelectedAdapter.notifyDataSetChanged();
        updateConfirmButton();
    }

    /**
     * A caller-supplied tip replaces the default message that is formatted with the limit.
     */
    private void toastReachLimit(int limit) {
        String customTip = getIntent().getStringExtra("reachLimitTip");
        ToastUtils.display(this, TextUtils.isEmpty(customTip) ?
            getString(R.string.im_chat_select_user_reach_limit, limit) : customTip);
    }

    /**
     * Adds or removes one id. Repeated adds and removes of an absent id return early with no
     * redraw.
     */
    public void checkGroupMember(IChatRoomMember member, boolean check) {
        if (member == null) {
            return;
        }

        String uid = member.getId();
        if (check) {
            if (mCheckUris.contains(uid)) {
                return;
            }

            // A limit of 0 means no cap. At a limit of 1 the new pick replaces the old one, so it
            // acts as single select. Above 1, a full list shows the limit toast and stays as it
            // is; with limit 3 and 3 picked, a fourth tap changes nothing.
            final int limit = getIntent().getIntExtra("limit", 0);
            if (limit != 0 && mCheckUris.size() >= limit) {
                if (limit > 1) {
                    toastReachLimit(limit);
                    return;
                } else {
                    mCheckUris.clear();
                }
            }

            mCheckUris.add(member.getId());
            updateCheck();
        } else {
            if (!mCheckUris.contains(uid)) {
                return;
            }
            mCheckUris.remove(uid);
            updateCheck();
        }
    }

    public boolean isForceChecked(IChatRoomMember member) {
        return mForceCheckUris.contains(member.getId());
    }

    private void doGroupMemberClick(IChatRoomMember member) {
        if (member == null) {
            return;
        }

        // Forced members can't be toggled by taps; their check state comes from
        // isMemberForceCheck.
        if (isForceChecked(member)) {
            return;
        }

        String uid = member.getId();
        // A tap toggles: a picked member is removed, any other member is added, subject to the
        // limit.
        if (mCheckUris.contains(uid)) {
            checkGroupMember(member, false);
        } else {
            checkGroupMember(member, true);
        }
    }


    @Override
    public void onMemberClick(IChatRoomMember member) {
        doGroupMemberClick(member);
    }

    @Override
    public boolean isMemberCheck(IChatRoomMember member) {
        return mCheckUris.contains(member.getId());
    }

    @Override
    public boolean isMemberForceCheck(IChatRoomMember member) {
        return mForceCheckUris.contains(member.getId());
    }
}
