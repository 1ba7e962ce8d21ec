/*
 * Shows a course's downloadable resources as a catalog list and lets the user download,
 * re-download or cancel them. The fragment serves as the View for DownloadCatalogPresenter and as
 * the item callback for DownloadCatalogAdapter. User taps pass through storage and network checks
 * here before the presenter is asked to act. Download broadcasts arrive in onDownloadEvent between
 * resume and pause and are handed to the presenter, which pushes status changes back through
 * updateDownloadStatus and notifyDataSetChanged. The config restored from the fragment arguments
 * must be present before afterCreate, since the views and the presenter are both set up from it.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseCourseFragment;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.model.ResDownloadStatus;
import com.nd.hy.android.course.download.network.NetworkChangeMonitor;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.DownloadErrorHandler;
import com.nd.hy.android.course.download.util.ShowMobileDataDialogUtil;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements four roles at once: click handling for the bottom bar and refresh buttons, the
 * presenter's View contract, the adapter's per-item callbacks, and the download event callback.
 */
public class DownloadCatalogFragment extends BaseCourseFragment implements View.OnClickListener, DownloadCatalogContract.View, DownloadCatalogAdapter.IItemCallBack, OnDownloadEventCallback {
    private RecyclerView mRvDownload;
    private TextView mTvDownloadAll;
    private RelativeLayout mRlGoAll;
    private ImageView mIvDot;
    private TextView mTvSpace;
    private View mOperationLine;

    private StateViewManager stateViewManager;

    /**
     * Filled from the argument saved under the same key in newInstance. findView and initPresenter
     * read it without a null check, so the key strings must stay identical.
     */
    @Restore("catalog_download_config")
    private DownloadCatalogActivity.Config config;

    private DownloadCatalogAdapter mDownloadListAdapter;

    private DownloadCatalogPresenter downloadCatalogPresenter;

    private LoadingDialog loadingDialog;

    private DownloadEventReceiver mDownloadEventReceiver;

    //课程加载失败和网络加载失败
    private View mVLoadFail;
    private View mVNetworkFail;

    //课程加载失败点击刷新和网络加载失败刷新
    private TextView mTvNetworkRefresh;
    private TextView mTvLoadRefresh;

    /**
     * Stays false until the first onReadyResume finishes, so the download status refresh is
     * skipped on the first resume, when there is no loaded list to refresh yet.
     */
    private boolean hasCreate;

    public static DownloadCatalogFragment newInstance(DownloadCatalogActivity.Config config) {
        DownloadCatalogFragment downloadCatalogFragment = new DownloadCatalogFragment();
        Bundle args = new Bundle();
        args.putSerializable("catalog_download_config", config);
        downloadCatalogFragment.setArguments(args);
        return downloadCatalogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_catalog;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        findView();
        setStateView();
        setListener();
        initPresenter();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        registerDownloadEvent();
        if(hasCreate) { // 锁屏再开屏会走这个, 此时需要刷新状态
            refreshDownloadStatus();
        }
        // Set after the check above, so only the second and later resumes re-sync statuses that
        // may have changed while events were not being received.
        hasCreate = true;
        // The storage text and the bottom dot are refreshed on every resume, not only the first.
        updateDownloadTotalByte();
        initBottomDotView();
        NetworkChangeMonitor.get().start(getContext());
    }

    /**
     * Hands the adapter's current rows to the presenter for a full status re-query. Does nothing
     * until refreshList has built an adapter.
     */
    private void refreshDownloadStatus() {
        if (mDownloadListAdapter != null) {
            List<DownloadCatalogItem<?>> list = mDownloadListAdapter.getData();
            if (downloadCatalogPresenter != null) {
                downloadCatalogPresenter.refreshAllDownloadStatus(list);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        NetworkChangeMonitor.get().stop(getContext());
    }

    @Override
    public void onDestroy() {
        // The presenter is unsubscribed and any loading dialog dismissed before super.onDestroy,
        // so no pending result or open dialog outlives the fragment.
        if (downloadCatalogPresenter != null) {
            downloadCatalogPresenter.unSubscribe();
        }
        setLoading(false);
        super.onDestroy();
    }

    private void registerDownloadEvent() {
        // The receiver is created only when none is held, so a second resume without a pause does
        // not register a second receiver.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }
    /** 注销广播*/
    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            // Clearing the field lets the next registerDownloadEvent build and register a fresh
            // receiver.
            mDownloadEventReceiver = null;
        }
    }

    private void initPresenter() {
        downloadCatalogPresenter = new DownloadCatalogPresenter(this, config.getDownloadPolicy(), config.getDownloadSetInfo());
        downloadCatalogPresenter.start();
    }

    private void setListener() {
        mTvDownloadAll.setOnClickListener(this);
        mRlGoAll.setOnClickListener(this);

        mTvNetworkRefresh.setOnClickListener(this);
        mTvLoadRefresh.setOnClickListener(this);
    }

    private void setStateView() {
        // The manager swaps mRvDownload among content, empty, loading-skeleton and load-fail
        // layouts. Its retry restarts the presenter, which is the same action as the two refresh
        // buttons.
        stateViewManager = StateViewManager.with(mRvDownload)
                .empty(R.layout.ele_cdc_empty_view)
                .loadFail(R.layout.ele_cdc_view_state_fail)
                .loading(R.layout.ele_cdc_catalog_empty_bone_view)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        downloadCatalogPresenter.start();
                    }
                })
                .build();

        // These views are looked up only after the state manager is built. showError toggles them
        // to tell a network failure apart from a data load failure.
        mVLoadFail = findViewCall(R.id.v_load_fail);
        mVNetworkFail = findViewCall(R.id.v_network_fail);

        mTvNetworkRefresh = (TextView) findViewCall(R.id.tv_network_refresh);
        mTvLoadRefresh = (TextView) findViewCall(R.id.tv_load_refresh);
    }

    private void findView() {
        mRvDownload = (RecyclerView) findViewCall(R.id.rv_download);
        mTvDownloadAll = (TextView) findViewCall(R.id.tv_download_all);
        mRlGoAll = (RelativeLayout) findViewCall(R.id.rl_go_all);
        mIvDot = (ImageView) findViewCall(R.id.iv_dot);
        mTvSpace = (TextView) findViewCall(R.id.tv_space);
        mOperationLine = findViewCall(R.id.operation_line);

        // The download-all button and its divider line are shown or hidden together, based on the
        // config flag.
        if (config.isShowDownloadAll()) {
            mTvDownloadAll.setVisibility(View.VISIBLE);
            mOperationLine.setVisibility(View.VISIBLE);
        } else {
            mTvDownloadAll.setVisibility(View.GONE);
            mOperationLine.setVisibility(View.GONE);
        }
    }

    private void updateDownloadTotalByte() {
        mTvSpace.post(new Runnable() { // 保证view渲染成功以后
            @Override
            public void run() {
                refreshStorageStatus();
            }
        });
    }

    /**
     * Also runs from onDownloadEvent through updateDownloadTotalByte, so the shown free space
     * follows progress, completion and deletion events.
     */
    private void refreshStorageStatus() {
        mTvSpace.setText(SpaceUtil.getSpannable());
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_download_all) {
            if (mDownloadListAdapter != null) {
                // Takes every resource the adapter considers downloadable from its current rows.
                // An empty result means nothing is left to download.
                final ArrayList<IResourceItem> allCanDownloadList = mDownloadListAdapter.getAllCanDownloadResources(mDownloadListAdapter.getData());
                if (allCanDownloadList.isEmpty()) {
                    // 已经全部下载完毕
                    showMessage(R.string.ele_cd_course_resource_download_complete);
                } else {
                    DownloadCommonDialog
                            .getDefaultBuilder(getContext())
                            .content(getString(R.string.ele_cd_download_all_resource_tip, allCanDownloadList.size()))
                            .positiveText(R.string.ele_cd_download_all)
                            .negativeText(R.string.ele_cd_cancel)
                            .onPositive(new IOSDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(IOSDialog dialog, DialogAction which) {
                                    boolean isCanDownload = false;
                                    long totalByte = 0;
                                    // Sums all file sizes and checks them against free space as a
                                    // single batch. Example: items of 100, 200 and 300 bytes total
                                    // 600. With 500 available, 500 - 600 < 0, so the space toast
                                    // is shown and isCanDownload stays false.
                                    for (IResourceItem iResourceItem : allCanDownloadList) {
                                        totalByte += iResourceItem.getFileSize();
                                    }
                                    if (StoreUtil.getAvailable() - totalByte < 0) {
                                        ToastUtil.showShort(R.string.ele_cd_space_not_enough_tip);
                                        //存储空间不足
                                    } else {
                                        if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                                            showMessage(R.string.ele_cd_network_error);
                                        } else {
                                            if (NetworkUtil.isMobileNet(getContext())) {
                                                if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                                                    ShowMobileDataDialogUtil.show(getContext());
                                                } else {
                                                    showMessage(R.string.ele_cd_download_using_non_wifi_network);
                                                    isCanDownload = true;
                                                }
                                            } else {
                                                isCanDownload = true;
                                            }
                                        }
                                    }
                                    // The presenter is called on every branch, with isCanDownload
                                    // false when space is short, the network is down, or mobile
                                    // data is in use under a Wi-Fi-only setting.
                                    downloadCatalogPresenter.downloadAll(allCanDownloadList, isCanDownload);
                                }
                            })
                            .build().show();
                }
            }
        } else if (i == R.id.rl_go_all) {
            // Opens the download manager screen on tab type 1.
            DownloadSetActivity.Config config = new DownloadSetActivity.Config.Builder()
                    .setPageTitle(getString(R.string.ele_cd_download_manager))
                    .setSelectTabType(1)
                    .build();
            DownloadSetActivity.start(getActivity(), config);
        } else if (i == R.id.tv_network_refresh) {
            //网络刷新
            downloadCatalogPresenter.start();
            // The first tap only restarts loading. Example: refreshCount is 0 on the first tap, so
            // no dialog appears and it becomes 1. On the second tap while offline, the settings
            // dialog is shown.
            if (refreshCount > 0) {
                if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                    showCheckNetworkDialog();
                }
            }
            refreshCount++;
        } else if (i == R.id.tv_load_refresh) {
            //课程刷新
            downloadCatalogPresenter.start();
        }
    }

    /**
     * Starts at 0 and is not reset anywhere in this class, so once past the first network refresh
     * tap, every later tap made while offline shows the dialog.
     */
    private int refreshCount;

    private void showCheckNetworkDialog() {
        DownloadCommonDialog.getDefaultBuilder(getContext())
                .title(R.string.ele_cd_dl_ex_network_error)
                .content(R.string.ele_cd_check_network)
                .positiveText(R.string.ele_cd_check_setting)
                .onPositive(new IOSDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(IOSDialog dialog, DialogAction which) {
                        // Opens the general system settings screen, not a network-specific page.
                        startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                }).show();
    }

    @Override
    public void refreshList(List<DownloadCatalogItem<?>> list) {
        // A null or empty list shows the empty state. Otherwise a new adapter and layout manager
        // replace any previous ones, so per-row state held by the old adapter is dropped.
        if(list != null && !list.isEmpty()) {
            stateViewManager.showContent();
            mDownloadListAdapter = new DownloadCatalogAdapter(list, config.getDownloadPolicy(), this);
            mRvDownload.setLayoutManager(new LinearLayoutManager(getContext()));
            mRvDownload.setAdapter(mDownloadListAdapter);
        } else {
            stateViewManager.showEmpty();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Switches to the load-fail layout, then shows only the network-failure view or only the
        // data-failure view inside it.
        stateViewManager.showLoadFail();
        if (ErrorHandlerUtil.isNetworkError(e)) {
            mVNetworkFail.setVisibility(View.VISIBLE);
            mVLoadFail.setVisibility(View.GONE);
        } else {
            mVLoadFail.setVisibility(View.VISIBLE);
            mVNetworkFail.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMsg(Throwable e) {
        // Unlike showError, this only shows a toast and leaves the current list on screen.
        if (ErrorHandlerUtil.isNetworkError(e)) {
            showMessage(R.string.ele_cd_network_error);
        } else {
            showMessage(R.string.ele_cd_data_load_fail);
        }
    }

    @Override
    public void addNodesToNode(List<DownloadCatalogItem<?>> data, DownloadCatalogItem<?> item) {
        // Calls that arrive before refreshList has created the adapter are dropped. The same holds
        // for the other adapter-forwarding methods below.
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.addNodesToNode(data, item);
        }
    }

    @Override
    public void updateDownloadStatus(String id, ResDownloadStatus newStatus) {
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.updateDownloadStatus(id, newStatus);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mDownloadListAdapter != null) {
            mDownloadListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBottomDot(boolean isShow) {
        if (mIvDot != null) {
            mIvDot.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLoading(boolean isShow) {
        // The dialog is created once and reused. Hiding when none exists is a no-op, which lets
        // onDestroy call setLoading(false) without a check.
        if (isShow) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext());
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public Activity getCurActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        stateViewManager.showLoading();
    }

    @Override
    public void downloadItem(IResourceItem resourceItem) {
        // Same checks as download-all but for a single file. Here equal space passes: with 500
        // available and a 500-byte file, 500 < 500 is false and the network checks run.
        boolean isCanDownload = false;
        if (StoreUtil.getAvailable() < resourceItem.getFileSize()) {
            showMessage(R.string.ele_cd_space_not_enough_tip);
        } else {
            if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                showMessage(R.string.ele_cd_network_error);
            } else {
                if (NetworkUtil.isMobileNet(getContext())) {
                    if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                        ShowMobileDataDialogUtil.show(getContext());
                    } else {
                        showMessage(R.string.ele_cd_download_using_non_wifi_network);
                        isCanDownload = true;
                    }
                } else {
                    isCanDownload = true;
                }
            }
        }
        // As with downloadAll, the presenter is always told, with the flag showing whether the
        // checks passed.
        downloadCatalogPresenter.downloadItem(resourceItem, isCanDownload);
    }

    @Override
    public void cancelDownload(final IResourceItem resourceItem) {
        // The confirmation text shows the current progress. Only the negative button is wired to
        // deleteDownloadTask, so choosing the positive button keeps the task.
        ResDownloadStatus status = resourceItem.getDownloadStatus();
        DownloadCommonDialog.getDefaultBuilder(getContext())
                .content(getString(R.string.ele_cd_download_percent_confirm_cancel, status.getProgress()))
                .positiveText(R.string.ele_cd_set_not_delete)
                .negativeText(R.string.ele_cd_set_delete)
                .onNegative(new IOSDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(IOSDialog dialog, DialogAction which) {
                        downloadCatalogPresenter.deleteDownloadTask(resourceItem);
                    }
                })
                .build().show();
    }

    @Override
    public void redownloadItem(IResourceItem resourceItem) {
        // Unlike downloadItem, this returns early when space is short and calls the presenter only
        // when the download may go ahead. The Wi-Fi-only setting is read from WifiSetCache rather
        // than DownloadManager.
        if (StoreUtil.getAvailable() < resourceItem.getFileSize()) {
            showMessage(R.string.ele_cd_space_not_enough_tip);
            return;
        }
        if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
            ToastUtil.showShort(R.string.ele_cd_network_error);
        } else {
            // On mobile data with the Wi-Fi-only setting on, the user is offered the download
            // settings screen and nothing is queued. With the setting off, a warning toast is
            // shown and the re-download proceeds.
            if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && WifiSetCache.get()) {
                showMobileDataDialog(getContext());
            } else if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && !WifiSetCache.get()) {
                ToastUtil.showShort(R.string.ele_cd_downloading_on_non_wifi_network);
                downloadCatalogPresenter.redownloadItem(resourceItem);
            } else {
                downloadCatalogPresenter.redownloadItem(resourceItem);
            }
        }
    }

    @Override
    public void fetchCatalogData(DownloadCatalogItem<?> item) {
        if (downloadCatalogPresenter != null) {
            downloadCatalogPresenter.fetchCatalogData(item);
        }
    }

    /**
     * Offers to open DownloadSettingActivity, where the mobile-data setting lives. The negative
     * button has no callback.
     */
    private void showMobileDataDialog(final Context context) {
        DownloadCommonDialog
                .getDefaultBuilder(context)
                .content(context.getString(R.string.ele_cd_downloading_on_mobile_tip))
                .positiveText(R.string.ele_cd_go_open)
                .negativeText(R.string.ele_cd_not_open_for_now)
                .negativeColorRes(R.color.ele_cd_color_333)
                .onPositive(new IOSDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(IOSDialog dialog, DialogAction action) {
                        context.startActivity(new Intent(context, DownloadSettingActivity.class));
                    }
                })
                .build().show();
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // A pause caused by a network change gets its own toast. Errors go to the shared handler.
        // Progress, delete and complete events refresh the free-space text.
        if (EventDispatcher.isPause(bundle) && (EventDispatcher.getPauseStatus(bundle) == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE)) {
            ToastUtil.showShort(R.string.ele_cd_pause_for_using_mobile_data);
        } else if (EventDispatcher.isError(bundle)) {
            DownloadErrorHandler.handleError(bundle);
        } else if (EventDispatcher.isProgress(bundle) || EventDispatcher.isDeleted(bundle) || EventDispatcher.isCompleted(bundle)) {
            updateDownloadTotalByte();
        }
        // Runs for every event, whichever branch above was taken, so the list status stays in sync
        // with the download service.
        downloadCatalogPresenter.refreshDownloadStatus(bundle);
    }

    private void initBottomDotView() {
        // Asks the presenter whether any course is still downloading. The visibility of mIvDot is
        // then set through updateBottomDot.
        downloadCatalogPresenter.queryAllCourseDownloading();
    }
}
