/*
 * Shows a paged, pull-to-refresh list of the user's live broadcasts, requested with the
 * presenter's flag set to false, and handles the actions on each row. The first page is requested
 * when the view is created and again on every resume. A refresh builds a new adapter that is given
 * the server time, load-more appends to that adapter, and the end callback stops paging. Row
 * callbacks either start editing a live or, through a non-cancelable dialog, ask the presenter to
 * archive it. An archive result either removes the row and refreshes this list and the host
 * activity, or shows a failure tip.
 */
package com.nd.sdp.live.impl.mmyzone.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torsavio.chatroom.core.cloudatlas.VLCEventDao;
import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.mmyzone.presenter.MyRelateLiveListContact;
import com.nd.sdp.live.core.mmyzone.presenter.imp.MyRelateLiveListPresenter;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.impl.base.DialogMaker;
import com.nd.sdp.live.impl.list.widget.EndlessRecyclerOnScrollListener;
import com.nd.sdp.live.impl.mmyzone.adapter.MyPresentLiveAdapter;
import com.nd.sdp.live.impl.mmyzone.ui.MyLiveZoneActivity;
import com.nd.sdp.live.impl.mmyzone.widget.LiveSpacesItemDecoration;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;

public class MyPresentLiveFragment extends BaseMyLiveFragment implements
        MyRelateLiveListContact.View,
        MyPresentLiveAdapter.IWorker {

    /**
     * Typed as the concrete presenter and built with this fragment as its view in the initializer
     * below.
     */
    private MyRelateLiveListPresenter presenter;
    private MyPresentLiveAdapter adapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    private LinearLayout layoutEmpty;
    /**
     * Kept so that a new confirmation replaces an old one and onDestroy can close it.
     */
    private MaterialDialog confirmAchieveDialog;
    /**
     * Plays the same role for the out-of-date notice.
     */
    private MaterialDialog overDateAchieveDialog;

    {
        presenter = new MyRelateLiveListPresenter(this);
    }

    public static BaseMyLiveFragment newInstance() {
        BaseMyLiveFragment fragment = new MyPresentLiveFragment();
        // An empty bundle is set, so getArguments is non-null for this fragment.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentNameRes() {
        return R.string.ndl_my_zone_live_present;
    }

    @Override
    public void callRefresh() {
        // The spinner is turned on only while the view can be touched; the request is sent either
        // way.
        if (canOperateView()) {
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }
        // Offset 0 with false, the same flag load-more uses, so both fetch the same list.
        presenter.getList(0, false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.live_mmyzone_fragment_my_present_live;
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
                AppDebugUtils.get().logd(MyPresentLiveFragment.class.getSimpleName(), "page = " + page + ",totalItemsCount = " + totalItemsCount);
                // Converts the page number into an item offset in steps of ten: page 3 requests
                // from offset 30. The listener is attached only by onDataRefresh.
                presenter.getList(page * 10, false);
            }
        };

        // Makes the first load as soon as the views exist; onResume then asks again.
        callRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including the first one after onCreateView, shows the spinner and requests
        // the first page again.
        mSwipeRefreshLayout.setRefreshing(true);
        presenter.getList(0, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissConfirmAchieveDialog();
        dismissOverDateAchieveDialog();
    }

    @Override
    public boolean canOperateView() {
        return !isDetached();
    }

    @Override
    public void onDataRefresh(ArrayList<VideoLiveBroadcast> list, long serverTime) {
        if (!canOperateView()) {
            return;
        }

        mSwipeRefreshLayout.setRefreshing(false);

        // An empty result shows the empty layout and keeps the previous adapter and scroll
        // listener.
        if (list == null || list.size() == 0) {

            layoutEmpty.setVisibility(View.VISIBLE);

            mRecyclerView.setVisibility(View.GONE);

            return;
        }

        mRecyclerView.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);

        AppDebugUtils.get().logd(getClass().getSimpleName(), "onDataRefresh list size = " + list.size());

        // A fresh adapter replaces any earlier one, dropping rows added by load-more, and receives
        // the server time that came with this page.
        adapter = new MyPresentLiveAdapter(act, list, this);
        adapter.setServerTime(serverTime);
        mRecyclerView.setAdapter(adapter);

        // Restarts the listener's paging, then removes it before adding it so it is registered
        // once, including after onDataLoadEnd removed it.
        mEndlessRecyclerOnScrollListener.resetState();

        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
        mRecyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void onDataLoadMore(ArrayList<VideoLiveBroadcast> list, long serverTime) {
        if (!canOperateView()) {
            return;
        }

        mSwipeRefreshLayout.setRefreshing(false);

        AppDebugUtils.get().logd(getClass().getSimpleName(), "onDataLoadMore list size = " + list.size());

        // The server time is updated with each page before its rows are appended.
        adapter.setServerTime(serverTime);
        adapter.addData(list);
    }

    @Override
    public void onDataLoadEnd() {
        // The adapter is null until a non-empty refresh has arrived.
        if (adapter != null) {
            adapter.setHasMoreData(false);
            adapter.notifyDataSetChanged();
        }

        mSwipeRefreshLayout.setRefreshing(false);

        // No more pages are requested until the next non-empty refresh re-adds the listener.
        mRecyclerView.removeOnScrollListener(mEndlessRecyclerOnScrollListener);
    }

    @Override
    public void onDataChangeError(Throwable e) {
        // Errors only stop the spinner; nothing is shown.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onArchiveSuccess(String bid) {
        // Drops the archived row by bid; if that empties the list, a full refresh shows either the
        // empty layout or the next rows.
        adapter.removeData(bid);
        if (adapter.getItemCount() == 0) {
            callRefresh();
        }

        // Passes this fragment's name resource to the host activity's callRefresh when the host is
        // a MyLiveZoneActivity.
        if (act instanceof MyLiveZoneActivity) {
            ((MyLiveZoneActivity) act).callRefresh(getFragmentNameRes());
        }
    }

    @Override
    public void onArchiveFail(Throwable e) {
        // 结束直播 检查是否开始
        if (e instanceof DaoException) {
            // A DaoException whose extra error code is IMP/HAS_START gets its own tip and returns;
            // any other error, including ones that are not DaoExceptions, falls through to the
            // generic archive-failure message.
            DaoException daoException = (DaoException) e;
            if (daoException.getExtraErrorInfo() != null &&
                    "IMP/HAS_START".equals(daoException.getExtraErrorInfo().getCode())) {
                RemindUtils.instance.showMessage(act, R.string.ndl_my_zone_live_action_finish_live_tip);
                return;
            }
        }
        RemindUtils.instance.showMessage(act, R.string.ndl_my_zone_live_action_achieve_fail);
    }

    @Override
    public void onJumpFail(Throwable e) {
        // Starts from the exception message, but the ExtraErrorInfo message of a DaoException
        // replaces it, even when that message is empty.
        String errorMessage = e.getMessage();
        if (e instanceof DaoException) {
            DaoException exception = (DaoException) e;
            ExtraErrorInfo errorInfo = exception.getExtraErrorInfo();
            if (errorInfo != null) {
                errorMessage = errorInfo.getMessage();
            }
        }

        // Nothing is shown for an empty message; e.g. a DaoException with extra info but no extra
        // message gives no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onJumpSuccess() {

    }

    @Override
    public void onClickStartLive(VideoLiveBroadcast video) {
        // Opens editing for the row's live, passing its bid as a string.
        SmartLiveSDPManager.instance.startEditLive(act, String.valueOf(video.getBid()));
    }

    @Override
    public void onClickAchieveLive(final VideoLiveBroadcast video) {
        // Closes any earlier confirmation so only one is referenced.
        dismissConfirmAchieveDialog();
        MaterialDialog.Builder builder = DialogMaker.getDefaultBuild(act);
        builder.title(R.string.ndl_my_zone_dialog_is_achieve)
                .negativeText(R.string.live_common_cancel)
                .positiveText(R.string.live_common_confirm)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Confirming records an event and asks the presenter to archive by bid;
                        // the outcome arrives in onArchiveSuccess or onArchiveFail.
                        VLCEventDao.onEvent("vlpc_live_edit_live", "归档");
                        super.onPositive(dialog);
                        presenter.archive(String.valueOf(video.getBid()));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        // Cancel only closes the dialog; nothing is archived.
                        super.onNegative(dialog);
                    }
                });
        confirmAchieveDialog = builder.build();
        // Not cancelable, so the user must choose confirm or cancel.
        confirmAchieveDialog.setCancelable(false);
        confirmAchieveDialog.show();
    }

    private void dismissConfirmAchieveDialog() {
        if (confirmAchieveDialog != null && confirmAchieveDialog.isShowing()) {
            confirmAchieveDialog.dismiss();
            confirmAchieveDialog = null;
        }
    }

    @Override
    public void onClickOverDate(final VideoLiveBroadcast video) {
        // The event is recorded when the notice opens, before any button is pressed.
        VLCEventDao.onEvent("vlpc_live_edit_live", "归档");
        dismissOverDateAchieveDialog();
        MaterialDialog.Builder builder = DialogMaker.getDefaultBuild(act);
        builder.title(R.string.ndl_my_zone_dialog_is_over_date)
                .positiveText(R.string.live_common_i_see)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The single button archives the live, so acknowledging the out-of-date
                        // notice always archives it.
                        presenter.archive(String.valueOf(video.getBid()));
                    }
                });
        overDateAchieveDialog = builder.build();
        // Not cancelable, so only that button or onDestroy closes the notice.
        overDateAchieveDialog.setCancelable(false);
        overDateAchieveDialog.show();
    }

    private void dismissOverDateAchieveDialog() {
        // The reference is cleared only when the dialog was still showing.
        if (overDateAchieveDialog != null && overDateAchieveDialog.isShowing()) {
            overDateAchieveDialog.dismiss();
            overDateAchieveDialog = null;
        }
    }
}
