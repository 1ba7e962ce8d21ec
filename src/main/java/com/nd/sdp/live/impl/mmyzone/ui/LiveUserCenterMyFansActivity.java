/*
 * Shows a paged list of anchor entries loaded by a presenter, with pull-to-refresh, and puts the
 * current user's follow count in the action bar. initComponent must run its steps in order: first
 * the views and the presenter, then the refresh and endless-scroll listeners that call the
 * presenter, then the first load. The presenter reports back through the View callbacks:
 * setListData replaces the adapter and restarts paging, addListData appends rows, setNoMoreData
 * stops paging, and afterBatchCancelFollowAnchors updates follow status. Each setListData also
 * refetches the count and re-registers a local broadcast receiver bound to the newest adapter.
 * onDestroy releases the presenter, the subscription and the receiver.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.FollowsNum;
import com.nd.sdp.live.core.list.presenter.IMyFansListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.MyFansListPresenterImpl;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.impl.base.BaseFragmentActivity;
import com.nd.sdp.live.impl.list.adapter.MyFansListAdapter;
import com.nd.sdp.live.impl.list.broadcastReceiver.ModifyBroadCastReceiver;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Title: LiveUserCenterMyFansActivity
 * @Package com.nd.sdp.live.impl.mmyzone.ui
 * @Description: 关注我的主播页面
 */
public class LiveUserCenterMyFansActivity extends BaseFragmentActivity implements IMyFansListPresenter.View {

    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private MyFansListAdapter myFansListAdapter;
    private View layoutEmpty;
    private LocalBroadcastManager mLocalBroadcastManager;
    public MyFansListPresenterImpl iMyFansListPresenter;
    private ModifyBroadCastReceiver mModifyBroadCastReceiver;
    private Subscription mFollowNumSubscription;
    private IntentFilter mIntentFilter;
    /**
     * Last fetched count; it stays 0 until a fetch succeeds and is what the title shows when a
     * fetch fails.
     */
    private long myFansNum = 0;

    private TextView tv_concern_tip;

    /**
     * Kept so afterBatchCancelFollowAnchors can edit entries and hand the list back to the
     * adapter.
     */
    private List<ConcernAnchorListEntity> mConcernAnchorListEntities;

    @Override
    public int getLayoutResID() {
        return R.layout.live_activity_usercenter_myfans;
    }

    @Override
    public void initComponent(Bundle savedInstanceState) {
        // registerComponent must come first, because it creates the presenter and layout manager
        // that the refresh and scroll listeners use; initPara then triggers the first load.
        registerComponent();
        initOtherView();
        initRefresh();
        initScrollEndless();
        initPara(savedInstanceState);
    }

    private void initOtherView() {
        layoutEmpty = findViewById(R.id.layout_empty);
        ImageView iv_empty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        iv_empty.setBackgroundResource(R.drawable.live_not_icon_public);
        tv_empty.setText(R.string.live_no_one_concern_you);

    }

    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the full list; the result arrives in setListData.
                iMyFansListPresenter.getFollowAnchorList();
            }
        });
    }

    private void registerComponent() {
        tv_concern_tip = (TextView) this.findViewById(R.id.tv_concern_tip);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srBroadcast);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcvBroadcast);
        mLinearLayoutManager = new LinearLayoutManager(AppContextUtils.getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The presenter is built with this activity as its View, so it must exist before any
        // listener below can call it.
        iMyFansListPresenter = new MyFansListPresenterImpl(this, this);
    }


    private void initScrollEndless() {
        // The listener is only created here; setListData attaches it to the list, so no paging
        // happens before the first data arrives.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                // currentPage is supplied by the scroll listener. More rows arrive in addListData,
                // or setNoMoreData is called when none remain.
                iMyFansListPresenter.getMoreFollowAnchorList(currentPage);
            }
        };
    }

    private void initPara(Bundle bundle) {
        iMyFansListPresenter.getFollowAnchorList();
    }

    @Override
    public String getThisActivityName() {
        return null;
    }

    @Override
    public boolean hasInnerFragment() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the existing rows on each resume; before the first load there is no adapter and
        // nothing happens.
        if (myFansListAdapter != null) {
            myFansListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setListData(final List<ConcernAnchorListEntity> anchorEntities) {

        // Drops any earlier count request, so an older reply cannot overwrite the title set by a
        // newer one.
        if (mFollowNumSubscription != null) {
            mFollowNumSubscription.unsubscribe();
        }
        // The count is fetched on the io scheduler and delivered to the main thread. Because
        // delivery is posted, by the time call runs myFansListAdapter already holds the adapter
        // created further down in this method.
        mFollowNumSubscription = MyFansListPresenterImpl.getFollowNum(UCManager.getInstance().getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FollowsNum>() {
                    @Override
                    public void call(FollowsNum followsNum) {
                        myFansNum = followsNum.num;
                        // The title shows the count, passed through translate, inside parentheses;
                        // the tip is shown only when the count is non-zero.
                        initActionBarByString(getString(R.string.live_my_fans), "(" + SmartLiveChatUtils.INSTANCE.translate(LiveUserCenterMyFansActivity.this, Integer.valueOf("" + myFansNum).intValue()) + ")");

                        if (myFansNum == 0) {
                            tv_concern_tip.setVisibility(View.GONE);
                        } else {
                            tv_concern_tip.setVisibility(View.VISIBLE);
                        }

                        // Unregistering the previous receiver first keeps at most one registered,
                        // and that one is bound to the current adapter.
                        if (mLocalBroadcastManager != null && mModifyBroadCastReceiver != null) {
                            mLocalBroadcastManager.unregisterReceiver(mModifyBroadCastReceiver);
                        }
                        mModifyBroadCastReceiver = new ModifyBroadCastReceiver(myFansListAdapter);
                        mIntentFilter = new IntentFilter();
                        mIntentFilter.addAction("com.nd.sdp.live.list.broadcastReceiver.ModifyBroadCastReceiver");
                        mLocalBroadcastManager = LocalBroadcastManager.getInstance(AppContextUtils.getContext());
                        mLocalBroadcastManager.registerReceiver(mModifyBroadCastReceiver, mIntentFilter);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the title shows the previous count, which is 0 if no fetch
                        // has ever succeeded.
                        initActionBarByString(getString(R.string.live_my_fans), "(" + myFansNum + ")");
                    }
                });

        mConcernAnchorListEntities = anchorEntities;
        // Every full load replaces the adapter with a new one.
        myFansListAdapter = new MyFansListAdapter(this, mConcernAnchorListEntities, iMyFansListPresenter);
        mRecyclerView.setAdapter(myFansListAdapter);
        // Removing before adding keeps the listener from being registered twice across reloads; it
        // also re-attaches the listener after setNoMoreData removed it.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        // Both a null list and an empty list show the empty layout.
        if (mConcernAnchorListEntities == null || mConcernAnchorListEntities.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addListData(List<ConcernAnchorListEntity> anchorEntities) {
        // Appends to the adapter created in setListData, so that callback must have run first.
        myFansListAdapter.addData(anchorEntities);
    }

    @Override
    public void afterBatchCancelFollowAnchors(long state, long anchorId) {
        // Only entries whose user_id equals anchorId change: state 2 sets follow status 3, state 3
        // sets status 2, and any other state leaves them as they are. For example, state 2 with
        // anchorId 42 turns the entry with user_id 42 to status 3.
        for (int i = 0; i < mConcernAnchorListEntities.size(); i++) {
            if (mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id() != anchorId) {
                continue;
            }
            if (state == 2) {
                mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().setFollow_status(3L);
            } else if (state == 3) {
                mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().setFollow_status(2L);
            }
        }
        myFansListAdapter.setConcernAnchorListEntities(mConcernAnchorListEntities);
    }

    @Override
    public void setNoMoreData() {
        if (myFansListAdapter != null) {
            myFansListAdapter.setHasMoreData(false);
            myFansListAdapter.notifyDataSetChanged();
        }
        // With the listener removed, no load-more calls happen until the next setListData re-adds
        // it.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        RemindUtils.instance.showMessage(this, throwable.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iMyFansListPresenter.onDestroy();
        // Cancels any pending count request, and unregisters the receiver only if one was ever
        // registered.
        if (mFollowNumSubscription != null) {
            mFollowNumSubscription.unsubscribe();
        }
        if (mLocalBroadcastManager != null && mModifyBroadCastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mModifyBroadCastReceiver);
        }
    }

    /**
     * Returns true when nothing has loaded yet (there is no adapter) or when the adapter's list is
     * empty.
     */
    public boolean getListSizeIsZero() {
        if (myFansListAdapter == null) {
            return true;
        } else {
            if (myFansListAdapter.getConcernAnchorListEntities().isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
