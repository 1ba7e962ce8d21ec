/*
 * Shows the user's booked live broadcasts in a two-column grid, with pull-to-refresh, endless
 * paging and an edit mode for selecting and batch-cancelling bookings. The presenter loads pages
 * and calls back setListData, addListData and setNoMoreData. Each broadcast is wrapped in a
 * ConcernLiveListEntity that carries its selection flag. Changes from the adapter, from select-all
 * and from appended pages all pass through onItemClickListener, which stores the list and updates
 * the host activity's select-all checkbox and cancel button. The host must be
 * LiveUserCenterMyConcernActivity, whose static isEdited flag decides whether a refresh keeps the
 * current selections.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.dao.BatchCancelAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.req.BatchCancelAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.BatchCancelAppointBroadcastResp;
import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.LiveListPresenterImpl;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.play.entity.ConcernLiveListEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ConcernLiveBroadcastListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;
import com.nd.sdp.live.impl.mmyzone.ui.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 预约直播
 */
public class LiveMyConcernLiveFragment extends BaseFragment implements ILiveListPresenter.View, ConcernLiveBroadcastListAdapter.OnSwipeListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private ConcernLiveBroadcastListAdapter mConcernLiveBroadcastListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Server time from the last full load, reused whenever a selection change redraws the adapter.
     */
    private long mServerTime;
    private View layoutEmpty;
    /**
     * Current entities with their selection flags. Replaced on each full load and re-read from the
     * adapter after appends and select-all.
     */
    private List<ConcernLiveListEntity> mConcernLiveListEntityList;
    /**
     * Maps a broadcast bid to its selection flag. Filled only by a refresh in edit mode, then
     * consumed and cleared by the next three-argument setListData.
     */
    private HashMap<String, Boolean> currentSelectedLiveDateMap = new HashMap<>();
    /**
     * Kept so that onDestroy can unsubscribe a batch cancel that is still in flight.
     */
    private Subscription mBatchCancelSubscription;
    public ILiveListPresenter iLiveListPresenter = new LiveListPresenterImpl(this);

    public LiveMyConcernLiveFragment() {

    }


    public static LiveMyConcernLiveFragment newInstance() {
        LiveMyConcernLiveFragment fragment = new LiveMyConcernLiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);
        // Two spans per row; initSpanSizeLookup decides which items take one span and which take
        // both.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initSpanSizeLookup();
        // Runs last, so any result from the first request reaches views that are already fully set
        // up.
        initPara(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen, reloads only when SubscribeBroadcastToast reports that a reload
        // is needed; otherwise the rows shown before stay as they are.
        if (SubscribeBroadcastToast.isNeedRefresh()) {
            iLiveListPresenter.getAppointList();
        }

    }


    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView ivEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        ivEmpty.setBackgroundResource(R.drawable.live_not_icon_follow);
        tvEmpty.setText(R.string.live_not_follow_any_live);
    }


    private void initPara(@Nullable Bundle savedInstanceState) {
        iLiveListPresenter.getAppointList();
    }

    @Override
    public void setListData(List<BannerEntity> bannerList, List<VideoLiveBroadcast> videoLiveBroadcasts, long currentServerTime) {
        this.mServerTime = currentServerTime;
        // Wraps each broadcast one-to-one in an entity that carries a selection flag.
        mConcernLiveListEntityList = new ArrayList<>(videoLiveBroadcasts.size());
        for (int i = 0; i < videoLiveBroadcasts.size(); i++) {
            ConcernLiveListEntity concernLiveListEntity = new ConcernLiveListEntity(videoLiveBroadcasts.get(i));
            mConcernLiveListEntityList.add(concernLiveListEntity);
        }

        // Restores the selections captured by an edit-mode refresh, matched by bid. For example, a
        // map of {A: true} marks A as selected in the new list. Bids missing from the map keep the
        // entity's default, and map entries whose broadcast is gone are ignored.
        if (!currentSelectedLiveDateMap.isEmpty()) {
            for (int i = 0; i < mConcernLiveListEntityList.size(); i++) {
                ConcernLiveListEntity concernLiveListEntity = mConcernLiveListEntityList.get(i);
                String bid = concernLiveListEntity.getVideoLiveBroadcast().getBid();
                if (currentSelectedLiveDateMap.containsKey(bid)) {
                    concernLiveListEntity.setSelected(currentSelectedLiveDateMap.get(bid));
                }

            }
            // Cleared so the snapshot applies to this load only and not to later ones.
            currentSelectedLiveDateMap.clear();
        }
        mConcernLiveBroadcastListAdapter = new ConcernLiveBroadcastListAdapter(getContext(), this, mConcernLiveListEntityList);
        mConcernLiveBroadcastListAdapter.setServerTime(currentServerTime);
        mRecyclerView.setAdapter(mConcernLiveBroadcastListAdapter);
        mEndlessRecyclerOnScrollListener.resetState();
        // Removing before adding leaves exactly one registration of the listener after repeated
        // loads or after setNoMoreData.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        if (videoLiveBroadcasts == null || videoLiveBroadcasts.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the given entity list as it is and passes it to a new adapter. It ends with
     * setNoMoreData, so this list is treated as complete and paging stays off.
     */
    public void setListData(List<ConcernLiveListEntity> mConcernLiveListEntityList, long currentServerTime) {
        this.mServerTime = currentServerTime;
        this.mConcernLiveListEntityList = mConcernLiveListEntityList;
        mConcernLiveBroadcastListAdapter = new ConcernLiveBroadcastListAdapter(getContext(), this, this.mConcernLiveListEntityList);
        mConcernLiveBroadcastListAdapter.setServerTime(currentServerTime);
        mRecyclerView.setAdapter(mConcernLiveBroadcastListAdapter);
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        if (mConcernLiveListEntityList == null || mConcernLiveListEntityList.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
        setNoMoreData();
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    private void initScrollEndless() {
        // Only built here; it is first attached by setListData.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mGridLayoutManager) {

            @Override
            public void onLoadMore(int current_page, int allItemCount, RecyclerView view) {
                iLiveListPresenter.getMoreAppointList(current_page);
            }
        };

    }

    private void initSpanSizeLookup() {
        // Span size follows the adapter's view type: types -999 and 0 fill the whole row (2
        // spans), and type 1 takes one column so two such items share a row. Any other type yields
        // -1.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = -1;
                // Reads the adapter field at layout time, so it always follows the adapter most
                // recently set by setListData.
                int itemViewType = mConcernLiveBroadcastListAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case -999:
                        spanSize = 2;
                        break;
                    case 0:
                        spanSize = 2;
                        break;
                    case 1:
                        spanSize = 1;
                        break;
                    default:
                        break;
                }
                return spanSize;
            }
        });
    }


    private void initRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14), getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both branches reload. In edit mode the current selection is first saved by bid,
                // so that setListData can reapply it to the reloaded list.
                if (!LiveUserCenterMyConcernActivity.isEdited) {//非编辑模式
                    iLiveListPresenter.getAppointList();
                } else {
                    for (int i = 0; i < mConcernLiveListEntityList.size(); i++) {
                        ConcernLiveListEntity concernLiveListEntity = mConcernLiveListEntityList.get(i);
                        currentSelectedLiveDateMap.put(concernLiveListEntity.getVideoLiveBroadcast().getBid(), concernLiveListEntity.getSelected());
                    }
                    iLiveListPresenter.getAppointList();
                }
            }
        });
    }


    @Override
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void addListData(List<VideoLiveBroadcast> videoLiveBroadcasts, long currentServerTime) {
        // This method needs a full load to have created the adapter first.
        mConcernLiveBroadcastListAdapter.setServerTime(currentServerTime);
        mConcernLiveBroadcastListAdapter.addData(videoLiveBroadcasts);
        // Re-read from the adapter so the field includes the appended entities.
        mConcernLiveListEntityList = mConcernLiveBroadcastListAdapter.getConcernLiveListEntities();
        // Recounting after an append can change the bar state. For example, with 10 rows all
        // selected and 10 unselected rows appended, the count becomes 10 of 20, so select-all
        // falls back to the partial state.
        int selecteItemCount = mConcernLiveBroadcastListAdapter.getSelecteItemCount(mConcernLiveListEntityList);
        onItemClickListener(selecteItemCount, mConcernLiveListEntityList, mServerTime);     // 为了保证点击 加载更多按钮之后 tvCancelConcern的正确显示
    }

    @Override
    public void setNoMoreData() {

        // setNoMoreData may arrive before any list exists, hence the null check. The scroll
        // listener is detached either way.
        if (mConcernLiveBroadcastListAdapter != null) {
            mConcernLiveBroadcastListAdapter.setHasMoreData(false);
            mConcernLiveBroadcastListAdapter.notifyDataSetChanged();
        }
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable throwable) {
        RemindUtils.instance.showMessage(act, throwable.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending batch cancel from calling afterBatchCancelFollowLives, which reaches
        // into the activity, after this fragment is destroyed.
        if (mBatchCancelSubscription != null) {
            mBatchCancelSubscription.unsubscribe();
        }
        iLiveListPresenter.onDestroy();
    }

    /**
     * 全选
     */
    public void setAllselected(boolean selected) {
        // Works on the adapter's list, so entities appended by paging are included.
        mConcernLiveListEntityList = mConcernLiveBroadcastListAdapter.getConcernLiveListEntities();
        for (int i = 0; i < mConcernLiveListEntityList.size(); i++) {
            ConcernLiveListEntity concernLiveListEntity = mConcernLiveListEntityList.get(i);
            concernLiveListEntity.setSelected(selected);
        }
        // With selected set to false the count is 0, which leads onItemClickListener to disable
        // the cancel button.
        int selecteItemCount = mConcernLiveBroadcastListAdapter.getSelecteItemCount(mConcernLiveListEntityList);
        onItemClickListener(selecteItemCount, mConcernLiveListEntityList, mServerTime);   //  为了  全选的 时候 tvCancelConcern可用不可用分情况设置
    }

    /**
     * 单个直播条目被点击
     *
     * @param selectedCount
     * @param mConcernLiveListEntityList
     * @param currentServerTime
     */
    @Override
    public void onItemClickListener(int selectedCount, List<ConcernLiveListEntity> mConcernLiveListEntityList, Long currentServerTime) {
        // Stores the list passed in and gives it to the adapter before redrawing, so the fragment
        // and the adapter work on the same list.
        this.mConcernLiveListEntityList = mConcernLiveListEntityList;
        mConcernLiveBroadcastListAdapter.setConcernLiveListEntities(mConcernLiveListEntityList);
        mConcernLiveBroadcastListAdapter.setServerTime(currentServerTime);
        mConcernLiveBroadcastListAdapter.notifyDataSetChanged();
        // These views belong to the host activity's layout, not this fragment's, so the code below
        // needs the fragment attached to LiveUserCenterMyConcernActivity; any other host fails the
        // cast.
        CheckBox cbAllSelect = (CheckBox) getActivity().findViewById(R.id.cbAllSelect);
        TextView tvAllSelect = (TextView) getActivity().findViewById(R.id.tvAllSelect);
        TextView tvCancelConcern = (TextView) getActivity().findViewById(R.id.tvCancelConcern);
        // The count picks one of three bar states. For example, with 4 entities, 4 selected means
        // all, 1 to 3 means partial and 0 means none. The cancel button is enabled only when at
        // least one entity is selected.
        if (selectedCount > 0) {
            if (selectedCount == mConcernLiveListEntityList.size()) {
                cbAllSelect.setChecked(true);
                ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(true);
                cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_pressed);
                tvAllSelect.setTextColor(getResources().getColor(R.color.color3));
            } else { // 部分选中
                ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(false);
                cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_unenable);
                tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
            }

            tvCancelConcern.setEnabled(true);
            tvCancelConcern.setBackgroundResource(R.drawable.live_pressedstatus_cancelconcern_bg);

        } else {//没有选中的顶部状态
            tvCancelConcern.setEnabled(false);
            tvCancelConcern.setBackgroundResource(R.drawable.live_normalstatus_cancelconcern_bg);
            ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(false);
            tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
            cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_unenable);
        }
    }

    /**
     * 批量取消预约
     */
    public void BathCancelLive() {
        List<String> mBidLIst = new ArrayList<>();
        // Collects the bid of each selected entity, in list order; with nothing selected the
        // request list is empty.
        for (int i = 0; i < mConcernLiveListEntityList.size(); i++) {
            if (mConcernLiveListEntityList.get(i).getSelected()) {
                mBidLIst.add(mConcernLiveListEntityList.get(i).getVideoLiveBroadcast().getBid());
            }
        }

        BatchCancelAppointBroadcastReq batchCancelAppointBroadcastReq = new BatchCancelAppointBroadcastReq(mBidLIst);
        BatchCancelAppointBroadcastDao batchCancelAppointBroadcastDao = new BatchCancelAppointBroadcastDao();
        // Runs the request on the io scheduler and delivers the result on the main thread, where
        // afterBatchCancelFollowLives changes views.
        mBatchCancelSubscription = batchCancelAppointBroadcastDao.getObservable(batchCancelAppointBroadcastReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BatchCancelAppointBroadcastResp>() {
                    @Override
                    public void call(BatchCancelAppointBroadcastResp oneCancelAppointBroadcastResp) {
                        afterBatchCancelFollowLives();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    public void afterBatchCancelFollowLives() {
        // Leaves edit mode. It clears the shared flag, restores the menu title, hides the select
        // bar, re-enables paging swipes and the category tabs, then reloads the list from the
        // presenter.
        LiveUserCenterMyConcernActivity.isEdited = false;
        Toolbar tooLbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        tooLbar.getMenu().findItem(R.id.action_edit).setTitle(R.string.live_edit);
        // 底部布局的隐藏
        View bottomLayout = getActivity().findViewById(R.id.llAllSelect);
        bottomLayout.setVisibility(View.GONE);
        ((MyViewPager) getActivity().findViewById(R.id.vp_container)).setScrollble(true);
        ((LiveUserCenterMyConcernActivity) getActivity()).setTlCategorySatus(true);
        iLiveListPresenter.getAppointList();
    }

    public boolean getListSizeIsZero(){
        // Returns true when no adapter exists yet or when its entity list is empty.
        if(mConcernLiveBroadcastListAdapter == null){
            return true;
        }
        if(mConcernLiveBroadcastListAdapter.getConcernLiveListEntities().isEmpty()){
            return true;
        }
        return false;
    }

}
