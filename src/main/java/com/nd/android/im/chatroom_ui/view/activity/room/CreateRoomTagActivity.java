/*
 * Shows the room subjects in a three-column grid loaded page by page from RoomTagPresenterImpl.
 * The presenter calls displayProgress, hideProgress and onGetDataFailed to switch between the
 * progress bar, the grid and the no-data panel, and onGetRoomTagCompleted to deliver a page. The
 * refresh button reloads the first page. A scroll listener requests the next page, and
 * controlScrollListener attaches or removes it after each page.
 */
package com.nd.android.im.chatroom_ui.view.activity.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.presenter.room.IRoomTagPresenter;
import com.nd.android.im.chatroom_ui.presenter.room.impl.RoomTagPresenterImpl;
import com.nd.android.im.chatroom_ui.view.adapter.room.RoomTagAdapter;
import com.nd.sdp.im.common.utils.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：选择群聊标签Activity
 */
public class CreateRoomTagActivity extends CreateRoomBaseActivity implements IRoomTagPresenter.View {

    private LinearLayout mLlNoData;
    private TextView mTvErrorTip;
    private Button mBtnRefresh;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;

    private GridLayoutManager mLayoutManager;

    private RoomTagAdapter mAdapter;
    private final List<ChatRoomSubjectWrapper> mBeanList = new ArrayList<>();
    private IRoomTagPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chatroom_room_activity_create_type);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mLlNoData = findViewById(R.id.ll_no_data);
        mTvErrorTip = findViewById(R.id.error_tip);
        mBtnRefresh = findViewById(R.id.refresh_btn);
        mProgressBar = findViewById(R.id.create_type_progress);
        mRecyclerView = findViewById(R.id.room_type_recycler_view);
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Setting the animator to null turns off item animations in the grid.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each cell gets the same margin on all four sides, so two neighbouring cells are
                // 2× margin apart and edge cells are 1× margin from the border; for example, 8px
                // gives 16px between cells.
                int margin = getResources().getDimensionPixelOffset(R.dimen.chatroom_type_cell_decoration_margin);
                outRect.left = margin;
                outRect.right = margin;
                outRect.bottom = margin;
                outRect.top = margin;

            }
        });
        mAdapter = new RoomTagAdapter(this, mBeanList);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new RoomTagPresenterImpl(this);
        getData(false);
    }

    private void getData(boolean loadMore) {
        // When offline, the error text becomes the network message and the presenter is not
        // called. Otherwise the generic failure text is set before the request so that a later
        // onGetDataFailed shows it.
        if (! NetworkUtils.isNetworkAvaiable(this)) {
            mTvErrorTip.setText(R.string.chatroom_network_invalid);
            onGetDataFailed();
            return;
        }
        mTvErrorTip.setText(R.string.chatroom_room_create_get_data_failed);
        mPresenter.getRoomTagList(loadMore, "");
    }

    private void initEvent() {
        mBtnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData(false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CreateRoomTagActivity.class));
    }

    @Override
    public void onGetRoomTagCompleted(boolean isLoadMore, int totalSize, List<ChatRoomSubjectWrapper> wrapperList) {
        // On a first-page load, a null or empty result counts as a failure and a non-empty result
        // replaces the list; a load-more page is appended to it.
        if (! isLoadMore) {
            if (wrapperList == null || wrapperList.isEmpty()) {
                onGetDataFailed();
                return;
            }
            mBeanList.clear();
        }

        mBeanList.addAll(wrapperList);
        mAdapter.notifyDataSetChanged();

        controlScrollListener(totalSize, wrapperList.size());
    }

    /**
     * Removing the listener before adding it keeps it attached at most once. For example,
     * totalSize 20 with a 20-item page keeps it attached, while 20 with a 12-item page removes it
     * and stops further loading.
     */
    public void controlScrollListener(int totalSize, int pageSize) {
        if(pageSize == totalSize) {
            mRecyclerView.removeOnScrollListener(this.mLoadMoreListener);
            mRecyclerView.addOnScrollListener(this.mLoadMoreListener);
        } else {
            mRecyclerView.removeOnScrollListener(this.mLoadMoreListener);
        }
    }

    @Override
    public void onGetDataFailed() {
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mLlNoData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void toast(int id) {
        Toast.makeText(this, id, Toast.LENGTH_SHORT).show();
    }


    private RecyclerView.OnScrollListener mLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // isBottom compares the last visible position with the last list index, or with 0 when
            // the list is empty. Each scroll event that finds the bottom calls getData(true)
            // again.
            boolean isBottom = mLayoutManager.findLastVisibleItemPosition() == (mBeanList.size() > 0 ? mBeanList.size() - 1 : 0);
            if(isBottom) {
                getData(true);
            }
        }
    };
}
