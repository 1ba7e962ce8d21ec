/*
 * Shows the user's finished live broadcasts as a paged, pull-to-refresh list. The presenter is
 * built with this fragment as its view. callRefresh asks it for offset 0, and scrolling near the
 * end asks for later offsets. The View callbacks then rebuild the adapter, append rows or stop
 * paging. Tapping a row shows a blocking progress dialog and asks the presenter to jump to that
 * broadcast; the jump callbacks or onDestroyView close the dialog, while the archive callbacks do
 * nothing here.
 */
package com.nd.sdp.live.impl.mmyzone.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.mmyzone.presenter.MyRelateLiveListContact;
import com.nd.sdp.live.core.mmyzone.presenter.imp.MyRelateLiveListPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.mmyzone.adapter.MyArchiveLiveAdapter;
import com.nd.sdp.live.impl.mmyzone.widget.LiveSpacesItemDecoration;

import java.util.ArrayList;

/**
 * 历史直播
 */
public class MyArchiveLiveFragment extends BaseMyLiveFragment implements
        MyRelateLiveListContact.View,
        MyArchiveLiveAdapter.IAdapterWorker {

    /**
     * Shown in place of the list when a refresh returns no items.
     */
    private LinearLayout layoutEmpty;
    private MyRelateLiveListContact.Presenter presenter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Progress dialog for a pending jump, kept so the jump callbacks or onDestroyView can close
     * it.
     */
    private ProgressDialog loadingDialog;

    /**
     * Replaced on every non-empty refresh; null until the first one arrives.
     */
    private MyArchiveLiveAdapter adapter;

    {
        // Created in the instance initializer so it exists before onCreateView, where
        // initRecycleView already calls callRefresh.
        presenter = new MyRelateLiveListPresenter(this);
    }

    /**
     * 创建个人空间->我的直播->历史直播fragment
     */
    public static BaseMyLiveFragment newInstance() {
        return new MyArchiveLiveFragment();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    public int getFragmentNameRes() {
        return R.string.ndl_my_zone_live_finish;
    }

    @Override
    public void callRefresh() {
        // The spinner is only turned on while the view can be touched, but the request below is
        // sent either way; a swipe already shows the spinner, so it is not set twice.
        if (canOperateView()) {
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        // Offset 0 asks for the first page; load-more passes the same true flag, so both request
        // the same list.
        presenter.getList(0, true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.live_mmyzone_fragment_my_archieve_live;
    }

    @Override
    protected void initRecycleView(View viewContent) {
        mRecyclerView = (RecyclerView) viewContent.findViewById(R.id.list);

        mSwipeRefreshLayout = (SwipeRefreshLayout) viewContent.findViewById(R.id.srl_main);

        layoutEmpty = (LinearLayout) viewContent.findViewById(R.id.layout_empty);

        mLinearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.addItemDecoration(new LiveSpacesItemDecoration(act));

        //设置一个颜色循环动画
        mSwipeRefreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14),
                getResources().getColor(R.color.color14));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                callRefresh();
            }
        });


        //添加加载更多监听
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLinearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                AppDebugUtils.get().logd(MyArchiveLiveFragment.class.getSimpleName(), "page = " + page + ",totalItemsCount = " + totalItemsCount);
                // Converts the listener's page count into an item offset in steps of ten, e.g.
                // page 2 requests from offset 20. The listener is only attached by onDataRefresh,
                // so paging cannot start before a first non-empty page.
                presenter.getList(page * 10, true);
            }
        };

        // Loads the first page as soon as the views exist.
        callRefresh();
    }

    @Override
    public boolean canOperateView() {
        // False only once the fragment is detached; most data callbacks check it before touching
        // views.
        return !isDetached();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Closes a jump dialog still showing so it does not outlive the view.
        dismissUploadDialog();
    }

    @Override
    public void onDataRefresh(ArrayList<VideoLiveBroadcast> list, long serverTime) {
        if (!canOperateView()) {
            return;
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // A null or empty result swaps in the empty layout and leaves the old adapter and scroll
        // listener as they were.
        if (list == null || list.size() == 0) {

            layoutEmpty.setVisibility(View.VISIBLE);

            mRecyclerView.setVisibility(View.GONE);

            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);

        AppDebugUtils.get().logd(getClass().getSimpleName(), "onDataRefresh list size = " + list.size());

        // A new adapter replaces the previous one, so a refresh discards rows appended by earlier
        // load-more calls.
        adapter = new MyArchiveLiveAdapter(act, list, this);

        mRecyclerView.setAdapter(adapter);

        mEndlessRecyclerOnScrollListener.resetState();

        // Removing first keeps the listener registered only once, since adding it twice would call
        // onLoadMore twice per scroll; this also re-attaches it after onDataLoadEnd removed it.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDataLoadMore(ArrayList<VideoLiveBroadcast> list, long serverTime) {
        if (!canOperateView()) {
            return;
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        AppDebugUtils.get().logd(getClass().getSimpleName(), "onDataLoadMore list size = " + list.size());

        // Appends the page to the adapter built by the last refresh.
        adapter.addData(list);
    }

    @Override
    public void onDataLoadEnd() {
        if (!canOperateView()) {
            return;
        }

        // The adapter may still be null if no non-empty refresh has arrived.
        if (adapter != null) {
            adapter.setHasMoreData(false);
            adapter.notifyDataSetChanged();
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Stops paging until the next non-empty refresh re-adds the listener.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void onDataChangeError(Throwable e) {
        // Errors only stop the spinner; no message is shown and the list stays as it was.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onArchiveSuccess(String bid) {

    }

    @Override
    public void onArchiveFail(Throwable e) {

    }

    @Override
    public void onJumpFail(Throwable e) {
        // Shows the exception's own message when it has one, otherwise the generic jump-failure
        // text.
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            RemindUtils.instance.showMessage(act, e.getMessage());
        } else {
            RemindUtils.instance.showMessage(act, R.string.ndl_my_zone_live_action_jump_fail);
        }
        dismissUploadDialog();
    }

    @Override
    public void onJumpSuccess() {
        dismissUploadDialog();
    }

    @Override
    public void onArchiveItemClick(VideoLiveBroadcast live) {
        // Without a host activity, neither the dialog nor the jump request happens.
        if (act != null) {
            showUploadDialog(act);
            presenter.onJump(act, live);
        }
    }

    public void showUploadDialog(Context context) {
        if (context == null) {
            return;
        }

        // Closes any dialog still showing, so loadingDialog only ever refers to one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new ProgressDialog(context);
        // Not cancelable, so it stays up until onJumpSuccess, onJumpFail or onDestroyView
        // dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitle(R.string.ndl_apply_form_dialog_submitting);
        loadingDialog.show();
    }

    public void dismissUploadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
