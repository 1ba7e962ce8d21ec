/*
 * Shows the user's followed anchors in a pull-to-refresh list that loads further pages as it
 * scrolls, and lets the user check anchors and unfollow them in one batch. The presenter built in
 * the constructor does the loading and calls back into the View methods here: setListData replaces
 * the adapter on each full load, addListData appends a page, and setNoMoreData stops paging. The
 * check state is stored on the entities themselves. onItemClickListener recounts the checks and
 * redraws the host activity's select-all box and cancel button. The code reads the host's static
 * edit flag and casts getActivity() to LiveUserCenterMyConcernActivity, so the fragment must be
 * hosted there.
 */
package com.nd.sdp.live.impl.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.chatroom.core.base.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.presenter.IFollowAnchorListPresenter;
import com.nd.sdp.live.core.list.presenter.imp.FollowAnchorListPresenterImpl;
import com.nd.sdp.live.core.play.entity.ConcernAnchorListEntity;
import com.nd.sdp.live.impl.base.BaseFragment;
import com.nd.sdp.live.impl.list.adapter.ConcernAnchorsListAdapter;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.list.widget.SubscribeBroadcastToast;
import com.nd.sdp.live.impl.mmyzone.ui.LiveUserCenterMyConcernActivity;
import com.nd.sdp.live.impl.mmyzone.ui.MyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveMyConcrenAnchorFragment extends BaseFragment implements IFollowAnchorListPresenter.View, ConcernAnchorsListAdapter.OnSwipeListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Built in the constructor, so it exists before any view. It keeps a reference to this
     * fragment until onDestroy releases it.
     */
    public IFollowAnchorListPresenter iFollowAnchorListPresenter;
    private ConcernAnchorsListAdapter mConcernAnchorsListAdapter;
    /**
     * Points at the list the adapter currently shows; it is reassigned from the adapter after
     * appends and select-all changes, and stays null until the first setListData.
     */
    private List<ConcernAnchorListEntity> mConcernAnchorListEntities;
    private View layoutEmpty;
    /**
     * Check state keyed by anchor user id. It is saved before a pull-to-refresh in edit mode so
     * the reloaded list shows the same checks. The next full load applies them and then clears
     * the map.
     */
    private HashMap<Long,Boolean> currentSelectedAnchorDateMap=new HashMap<>();
    /**
     * The arguments Bundle is empty; nothing in this class reads it.
     */
    public static LiveMyConcrenAnchorFragment newInstance() {
        LiveMyConcrenAnchorFragment fragment = new LiveMyConcrenAnchorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public LiveMyConcrenAnchorFragment() {

        iFollowAnchorListPresenter = new FollowAnchorListPresenterImpl(this);
    }

    @UiThread
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment_smart_live_nosort_list, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Order matters: the layout manager must exist before initScrollEndless passes it to the
     * scroll listener, and that listener must exist before the first load reaches setListData.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srBroadcast);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rcvBroadcast);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(act));
        initOtherView(view);
        initRefresh();
        initScrollEndless();
        initPara(savedInstanceState);
    }

    /**
     * initRefresh registers the refresh listener again. The full list reloads only when
     * SubscribeBroadcastToast reports that a refresh is needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initRefresh();
        if(SubscribeBroadcastToast.isNeedRefresh()){
            iFollowAnchorListPresenter.getFollowAnchorList();
        }
    }

    @Override
    public String getFragmentName() {
        return super.getFragmentName();
    }

    private void initOtherView(View view) {
        layoutEmpty = view.findViewById(R.id.layout_empty);
        ImageView iVEmpty = (ImageView) layoutEmpty.findViewById(R.id.iv_empty);
        TextView tvEmpty = (TextView) layoutEmpty.findViewById(R.id.tv_empty);
        iVEmpty.setBackgroundResource(R.drawable.live_not_icon_public);
        tvEmpty.setText(R.string.live_not_follow_any_anchor);
    }

    /**
     * The saved state is ignored; every view creation triggers a fresh first-page load.
     */
    private void initPara(Bundle savedInstanceState) {
        iFollowAnchorListPresenter.getFollowAnchorList();
    }

    /**
     * The map is non-empty only after a pull-to-refresh in edit mode. For example, with {42: true}
     * saved, the reloaded entity for user 42 comes back checked, and anchors missing from the map
     * keep the check state the presenter gave them. The map is cleared so a later load does not
     * apply stale checks.
     */
    @Override
    public void setListData(@NonNull List<ConcernAnchorListEntity> concernDetailedAnchorListEntities) {
        mConcernAnchorListEntities=concernDetailedAnchorListEntities;
        if(!currentSelectedAnchorDateMap.isEmpty()){
            for(int i=0;i<mConcernAnchorListEntities.size();i++){
                long userId=mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id();
                if(currentSelectedAnchorDateMap.containsKey(userId)){
                    mConcernAnchorListEntities.get(i).setSelected(currentSelectedAnchorDateMap.get(userId));
                }
            }
            currentSelectedAnchorDateMap.clear();
        }
        mConcernAnchorsListAdapter = new ConcernAnchorsListAdapter(getActivity(), this, mConcernAnchorListEntities);
        mRecyclerView.setAdapter(mConcernAnchorsListAdapter);
        // resetState restarts the listener's page counting for the new list. Removing the listener
        // before adding it means it is never registered twice, and it is re-attached if
        // setNoMoreData had detached it.
        mEndlessRecyclerOnScrollListener.resetState();
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
        if (concernDetailedAnchorListEntities == null || concernDetailedAnchorListEntities.size() == 0) {
            layoutEmpty.setVisibility(View.VISIBLE);
        } else {
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    private void initScrollEndless() {
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager){

            @Override
            public void onLoadMore(int current_page, int totalItemsCount, RecyclerView view) {
                iFollowAnchorListPresenter.getMoreFollowAnchorList(current_page);
            }
        };
    }
    private void initRefresh() {
        // All four spinner colours are the same resource, so the spinner does not cycle colours.
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14), getResources().getColor(R.color.color14));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In edit mode, each anchor's current check is saved by user id before the reload,
                // so setListData can restore it.
                if(LiveUserCenterMyConcernActivity.isEdited){
                    for(int i=0;i<mConcernAnchorListEntities.size();i++){
                        ConcernAnchorListEntity currentConcernAnchor=mConcernAnchorListEntities.get(i);
                        currentSelectedAnchorDateMap.put(currentConcernAnchor.getConcernDetailedAnchorListEntity().getUser_id(),currentConcernAnchor.isSelected());
                    }
                }
                iFollowAnchorListPresenter.getFollowAnchorList();
            }
        });
    }

    @Override
    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The fragment re-reads the adapter's list so the field matches what is on screen, then
     * recounts. Example: with 10 of 10 checked and 10 unchecked rows appended, the count becomes
     * 10 of 20 and select-all turns off.
     */
    @Override
    public void addListData(@NonNull List<ConcernAnchorListEntity> concernAnchorListEntities) {
        mConcernAnchorsListAdapter.addData(concernAnchorListEntities);
        mConcernAnchorListEntities=mConcernAnchorsListAdapter.getConcernAnchorListEntities();
        onItemClickListener(mConcernAnchorsListAdapter.getSelecteItemCount(mConcernAnchorListEntities),mConcernAnchorListEntities);
    }

    /**
     * Leaves edit mode after a batch unfollow: the static flag is reset, the toolbar item reverts
     * to its edit title, the select-all bar is hidden, pager swiping and the category tabs are
     * re-enabled, and the list is reloaded.
     */
    @Override
    public void afterBatchCancelFollowAnchors() {
        //全选按钮初始化
        LiveUserCenterMyConcernActivity.isEdited=false;
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_edit).setTitle(R.string.live_edit);
        getActivity().findViewById(R.id.llAllSelect).setVisibility(View.GONE);
        ((MyViewPager)getActivity().findViewById(R.id.vp_container)).setScrollble(true);
        ((LiveUserCenterMyConcernActivity)getActivity()).setTlCategorySatus(true);
        //刷新页面
        iFollowAnchorListPresenter.getFollowAnchorList();
    }

    @Override
    public void setNoMoreData() {
        // The adapter may still be null if no full load has arrived yet.
        if (mConcernAnchorsListAdapter != null) {
            mConcernAnchorsListAdapter.setHasMoreData(false);
            mConcernAnchorsListAdapter.notifyDataSetChanged();
        }
        // Detaching the listener stops further onLoadMore calls until the next setListData
        // re-attaches it.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void error(Throwable e) {
        // Only the exception's message is shown to the user.
        RemindUtils.instance.showMessage(act,e.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the fragment is destroyed, not when its view is
        // destroyed.
        iFollowAnchorListPresenter.onDestroy();
    }

    /**
     * Every entity in the adapter's list is set to the same check state. The recount then updates
     * the select-all box and cancel button; for example, passing true with 7 rows gives a count of
     * 7 of 7, so the box shows as checked.
     */
    public void setAllselected(boolean isAllSelect)
    {
        mConcernAnchorListEntities=mConcernAnchorsListAdapter.getConcernAnchorListEntities();
        for(int i=0;i<mConcernAnchorListEntities.size();i++)
            mConcernAnchorListEntities.get(i).setSelected(isAllSelect);
        onItemClickListener(mConcernAnchorsListAdapter.getSelecteItemCount(mConcernAnchorListEntities),mConcernAnchorListEntities);
    }
    @Override
    public void onItemClickListener(int selectItemCount,List<ConcernAnchorListEntity> concernAnchorsListAdapter) {
        this.mConcernAnchorListEntities=concernAnchorsListAdapter;
        mConcernAnchorsListAdapter.setConcernAnchorListEntities(mConcernAnchorListEntities);
        mConcernAnchorsListAdapter.notifyDataSetChanged();
        CheckBox cbAllSelect=(CheckBox)getActivity().findViewById(R.id.cbAllSelect);
        TextView tvAllSelect=(TextView)getActivity().findViewById(R.id.tvAllSelect);
        TextView tvCancelConcern=(TextView)getActivity().findViewById(R.id.tvCancelConcern);
        if (selectItemCount > 0) {
            if(selectItemCount==mConcernAnchorListEntities.size()){
                cbAllSelect.setChecked(true);
                ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(true);
                tvAllSelect.setTextColor(getResources().getColor(R.color.color3));
                cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_pressed);
            }
            else
            {
               ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(false);
                cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_unenable);
                tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
            }
             tvCancelConcern.setEnabled(true);
             tvCancelConcern.setBackgroundResource(R.drawable.live_pressedstatus_cancelconcern_bg);
        }
        else {
            tvCancelConcern.setEnabled(false);
            tvCancelConcern.setBackgroundResource(R.drawable.live_normalstatus_cancelconcern_bg);
            ((LiveUserCenterMyConcernActivity) getActivity()).setAllSeleted(false);
            tvAllSelect.setTextColor(getResources().getColor(R.color.color2));
            cbAllSelect.setButtonDrawable(R.drawable.general_radiobutton_icon_unenable);
        }
    }
    /**
     * Collects the user ids of checked anchors in list order and sends them to the presenter. With
     * nothing checked, an empty list is passed.
     */
    public void BatchCancelAnchor()
    {
        List<Long> userIds=new ArrayList<Long>();
        for(int i=0;i<mConcernAnchorListEntities.size();i++)
        {
            if(mConcernAnchorListEntities.get(i).isSelected())
                userIds.add(mConcernAnchorListEntities.get(i).getConcernDetailedAnchorListEntity().getUser_id());
        }
        iFollowAnchorListPresenter.batchCancelFollowAnchors(userIds);
    }

    /**
     * Returns true both before any adapter exists and when the adapter holds no anchors.
     */
    public boolean getListSizeIsZero(){
        if(mConcernAnchorsListAdapter == null){
            return true;
        }
        if(mConcernAnchorsListAdapter.getConcernAnchorListEntities().isEmpty()){
            return true;
        }
        return false;
    }
}
