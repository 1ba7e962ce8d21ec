/*
 * Shows the device's download tasks as a list, lets the user pause, resume, open or delete them,
 * and shows free storage. Tasks are read from the task store with a configured filter into a list
 * shared with the adapter; tasks whose file is gone are deleted before display. A receiver for
 * download events, registered while the screen is resumed and not hidden, feeds each event into a
 * per-task status cache, the list rows and the storage text. Phone and tablet layouts give
 * different views, so any view that only one layout has is null-checked before use.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.adapter.EleDownloadTaskAdapter;
import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.course.widget.DownloadWifiPopupWindow;
import com.nd.hy.android.course.widget.dialog.CourseCommonDialog;
import com.nd.hy.android.elearning.course.data.log.Logger;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.fragment.DownloadNotWifiDialogFragment;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.hy.ele.common.widget.header.SimpleHeader;
import com.nd.hy.ele.common.widget.util.ShowFragmentUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.AbsOnRecyclerItemClickListener;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkType;
import com.nd.sdp.ele.android.video.plugins.network.core.NetworkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Screen logic for the download list. It is both the fragment and the download event callback, so
 * onDownloadEvent runs whenever the receiver it registers delivers an event.
 */
public class CourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    private SimpleHeader simpleHeader;
    private RelativeLayout rlTop;
    private ImageButton ibSetup;
    private TextView tvStorageStatus;
    private TextView tvInsuffStorage;
    private TextView tvEdit;
    private LinearLayout mllDelbar;
    private LinearLayout mLlSelectAll;
    private LinearLayout mLlDelete;
    private SuperRecyclerView srvDownloadTask;
    private TextView mTvSelectAll;
    private TextView mTvDelete;
    /**
     * Same list object the adapter is built with, so loadData clears and refills it in place
     * instead of assigning a new list.
     */
    private List<DownloadTask> data = new ArrayList<>();
    private EleDownloadTaskAdapter mDownloadTaskAdapter;
    /**
     * Cached copy of the adapter's selected count, refreshed after each selection change and reset
     * to 0 when select mode ends; the select-all toggle compares it with data.size().
     */
    private int mSelectCount;
    private DownloadWifiPopupWindow wifiPopupWindow;
    /**
     * Filter from the course config, handed to DownloadTaskDao.getTasks on every reload.
     */
    private String taskFilter;
    private CoursePlayerLauncher mCoursePlayerLauncher;
    /**
     * Non-null only while registered; register and unregister use this null check, so repeated
     * calls do nothing.
     */
    private DownloadEventReceiver mDownloadEventReceiver;
    /** Fragment当前状态是否可见 */
    private boolean isVisible;
    /** 标志位，标志Fragment已经初始化完成。 */
    private boolean isViewCreate;

    @Override
    protected int getLayoutId() {
        // The tablet layout lacks the header, delete bar and its buttons, and has the setup button
        // and low-space warning instead; later code depends on which of these views is null.
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_fragment_download : R.layout.course_fragment_download;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Read before any loading, because loadData passes it to the task query.
        taskFilter = ECourseConfigModule.getTaskFilter();
        // Views that exist in only one layout are looked up only there, so the other layout's
        // fields stay null and the later null checks choose the behaviour.
        if (CourseDeviceModeUtil.isPad()) {
            ibSetup = (ImageButton) findViewCall(R.id.ib_setup);
            rlTop = (RelativeLayout) findViewCall(R.id.rl_top);
            tvInsuffStorage = (TextView) findViewCall(R.id.tv_storage_insufficient);
        } else {
            simpleHeader = (SimpleHeader) findViewCall(R.id.simple_header);
            mllDelbar = (LinearLayout) findViewCall(R.id.ll_delete_bar);
            mLlDelete = (LinearLayout) findViewCall(R.id.ll_delete);
            mLlSelectAll = (LinearLayout) findViewCall(R.id.ll_select_all);
        }

        tvEdit = (TextView) findViewCall(R.id.tv_edit);
        tvStorageStatus = (TextView) findViewCall(R.id.tv_storage_status);
        srvDownloadTask = (SuperRecyclerView) findViewCall(R.id.srv_download_task);
        mTvSelectAll = (TextView) findViewCall(R.id.tv_select_all);
        mTvDelete = (TextView) findViewCall(R.id.tv_delete);
        // Kept as a field because onResourceOpen starts players through it for completed tasks.
        mCoursePlayerLauncher = new CoursePlayerLauncher(getActivity());
        // Header must be set up before bindListeners, which on tablet assigns wifiPopupWindow
        // again for the setup button.
        initHeaderView();
        initRecyclerView();
        bindListeners();
    }

    private void initHeaderView() {
        // simpleHeader is only found in the phone layout, so on tablet this block is skipped.
        if (simpleHeader != null) {
            simpleHeader.bindDefaultLeftView();
            simpleHeader.setCenterText(R.string.course_download_manager);
            wifiPopupWindow = new DownloadWifiPopupWindow(getActivity());
            simpleHeader.bindRightView(R.drawable.general_top_icon_set, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiPopupWindow.showPopupWindow(simpleHeader.getRightView());
                }
            });
        }
        if (tvEdit != null) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the current mode: tapping Edit enters select mode, tapping it again
                    // (now labelled Cancel) leaves it.
                    boolean selectMode = mDownloadTaskAdapter.isSelectMode();
                    changeSelectMode(!selectMode);
                }
            });
        }
    }

    /**
     * Builds the adapter on the shared list, wires row taps, then marks the view as created and
     * does a first load. That load only fills the list if isVisible was already set by
     * onHiddenChanged or onReadyResume; otherwise those callbacks load later.
     */
    protected void initRecyclerView() {
        mDownloadTaskAdapter = new EleDownloadTaskAdapter(getActivity(), data);
        srvDownloadTask.setLayoutManager(new LinearLayoutManager(getActivity()));
        srvDownloadTask.setAdapter(mDownloadTaskAdapter);

        srvDownloadTask.addOnItemTouchListener(new AbsOnRecyclerItemClickListener(getActivity()) {
            @Override
            public void onItemClick(View view, int i) {
                try {
                    // Ignores taps past the end of the list, e.g. a tap at position 3 when data
                    // holds 3 tasks gives 3 < 4 and returns.
                    if (data != null && data.size() < i + 1) {
                        return;
                    }
                    final DownloadTask downloadTask = data.get(i);
                    // In select mode a tap only flips the row's checked state by task id; the
                    // count and button labels are then rebuilt from the adapter.
                    if (mDownloadTaskAdapter.isSelectMode()) {
                        if (mDownloadTaskAdapter.isChecked(downloadTask.getTaskId())) {
                            mDownloadTaskAdapter.unselect(downloadTask.getTaskId());
                        } else {
                            mDownloadTaskAdapter.select(downloadTask.getTaskId());
                        }
                        mSelectCount = getCheckedCount();
                        updateDeleteBtnText();
                    } else {
                        // Tasks forbidden for download react to no tap outside select mode.
                        if (DownloadHelper.isForbidDownload(downloadTask)) {
                            return;
                        }
                        // Status is read from the in-memory cache that onDownloadEvent keeps up to
                        // date, not from the task object in the list.
                        DownloadStatus ds =
                                MemDownloadStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId())
                                        .getStatus();
                        // A completed task opens its content; an active one (waiting, preparing or
                        // downloading) is paused; a paused or failed one is restarted. Other
                        // states do nothing.
                        if (ds.isCompleted()) {
                            onResourceOpen(downloadTask);
                        } else if (ds.isWaiting() || ds.isPreparing() || ds.isDownloading()) {
                            // 如果正在下载则控制显示为暂停状态
                            DownloadManager.getInstance().pause(downloadTask.getTaskId());
                        } else if (ds.isPause() || ds.isError()) {
                            // 暂停或者错误的显示为下载状态
                            boolean onlyWifi = DownloadManager.getInstance().isDownloadOnlyWifi();
                            // When downloads are limited to wifi and the device is on mobile data,
                            // starting is left to the confirm button of a dialog instead of
                            // happening at once.
                            if (onlyWifi && NetworkUtil.getConnectivityStatus(getContext()) == NetworkType.TypeMobile) {
                                ShowFragmentUtil.safeShowDialogFragment(getFragmentManager(), new ShowFragmentUtil
                                        .IDialogBuilder<DialogFragment>() {
                                    @Override
                                    public DialogFragment build() {
                                        DownloadNotWifiDialogFragment dlg = new DownloadNotWifiDialogFragment();
                                        dlg.setOnDownloadClickListener(new DownloadNotWifiDialogFragment
                                                .OnConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                // Runs only if the user confirms in the dialog;
                                                // dismissing it leaves the task paused or failed.
                                                DownloadManager.getInstance().start(downloadTask.getTaskId());
                                            }
                                        });
                                        return dlg;
                                    }
                                }, "DownloadTypeDialogFragment");
                            } else {
                                DownloadManager.getInstance().start(downloadTask.getTaskId());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while handling a tap is printed and the tap is dropped, so one
                    // bad row cannot crash the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // Must be set before loadData, which does nothing until both this flag and isVisible are
        // true.
        isViewCreate = true;
        loadData();
        // Syncs the cached count and the delete and select-all labels with the adapter right after
        // building it.
        mSelectCount = getCheckedCount();
        updateDeleteBtnText();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logger.d("onHiddenChanged:" + hidden);
        super.onHiddenChanged(hidden);
        // Stores the new visibility and uses it at once: hidden stops event delivery, shown
        // restarts it. The reload after it is skipped by loadData while hidden.
        if (!(isVisible = !hidden)) {
            unregisterDownloadEvent();
        } else {
            registerDownloadEvent();
        }
        loadData();
    }

    protected void bindListeners() {
        // Tablet wires the text views directly, phone wires the enclosing layouts; both reach the
        // same delete and select-all actions.
        if (CourseDeviceModeUtil.isPad()) {
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDelete();
                }
            });

            mTvSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect();
                }
            });
        } else {
            mLlDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDelete();
                }
            });

            mLlSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect();
                }
            });
        }

        // ibSetup exists only in the tablet layout, so the popup for it is created here rather
        // than in initHeaderView.
        if (ibSetup != null) {
            wifiPopupWindow = new DownloadWifiPopupWindow(getActivity());
            Logger.d("download activity:" + getActivity());

            ibSetup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wifiPopupWindow.showPopupWindow(ibSetup);
                }
            });
        }
    }

    private void doDelete() {
        // With nothing selected only a message is shown; otherwise deletion waits for the user to
        // confirm in a dialog.
        final Set<Long> selectTaskId = mDownloadTaskAdapter.getSelectTaskId();
        if (selectTaskId.isEmpty()) {
            showMessage(R.string.course_delete_task_empty);
            return;
        }
        showDownloadDeleteDlg(selectTaskId);
    }

    private void doSelect() {
        // Acts as a toggle: when every row is selected, e.g. 5 tasks with mSelectCount 5, all are
        // unselected; otherwise, e.g. 3 of 5, all are selected. An empty list does nothing.
        int size = data.size();
        if (size > 0) {
            if (size == mSelectCount) {
                mDownloadTaskAdapter.unselectAll();
            } else {
                mDownloadTaskAdapter.selectAll();
            }
            mSelectCount = getCheckedCount();
            updateDeleteBtnText();
        }
    }

    /**
     * Dialog text includes the number of tasks to delete; only the positive button starts
     * deletion.
     */
    private void showDownloadDeleteDlg(final Set<Long> selectIds) {
        CourseCommonDialog.getBuilder(getActivity())
                .title(R.string.course_download_delet_title)
                .content(getString(R.string.course_download_delet_content, selectIds.size()))
                .positiveText(R.string.course_confirm_sure)
                .negativeText(R.string.course_confirm_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        safeDelete(selectIds);
                    }
                }).build().show();
    }

    /**
     * Deletes each selected task with the boolean flag set to true, then leaves select mode.
     * subscribeOn moves the deletes to the io scheduler and observeOn brings the result back to
     * the main thread, where changing views is allowed.
     */
    private void safeDelete(final Set<Long> selectIds) {
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (long id : selectIds) {
                    DownloadManager.getInstance().delete(id, true);
                }
                // Reached only if every delete returned without throwing; a throw goes to the
                // error action, which only logs, so select mode stays on.
                return Observable.just(true);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        changeSelectMode(false);
                        Logger.d("delete success");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.d("delete fail:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Reloads only while the fragment is visible and its views exist, so early calls and calls
     * while hidden are no-ops.
     */
    private void loadData() {
        Logger.d("isVisible:" + this.isVisible + ",isViewCreate:" + this.isViewCreate);
        if (this.isVisible && this.isViewCreate) {
            data.clear();
            // Tasks are read again from the store each time, then tasks whose file no longer
            // exists are dropped before display.
            List<DownloadTask> downloadTasks = DownloadTaskDao.getTasks(taskFilter);
            downloadTasks = filterDownloadTask(downloadTasks);
            data.addAll(downloadTasks);
            // The Edit button is hidden when the list is empty; tablet keeps its space with
            // INVISIBLE while phone removes it with GONE.
            mDownloadTaskAdapter.notifyDataSetChanged();
            if (tvEdit != null) {
                if (CourseDeviceModeUtil.isPad()) {
                    tvEdit.setVisibility(data.isEmpty() ? View.INVISIBLE : View.VISIBLE);
                } else {
                    tvEdit.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns only tasks whose downloaded file still exists; each missing one is deleted from the
     * manager and its title gathered for one message. Null or empty input gives an empty list and
     * no message.
     */
    private List<DownloadTask> filterDownloadTask(List<DownloadTask> downloadTasks) {
        List<DownloadTask> filterTasks = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        if (downloadTasks != null && !downloadTasks.isEmpty()) {
            for (DownloadTask downloadTask : downloadTasks) {
                boolean exist = DownloadHelper.checkDownloadFileExist(downloadTask);
                if (exist) {
                    filterTasks.add(downloadTask);
                } else {
                    // Titles are joined with a trailing comma, e.g. "A,B,"; the substring below
                    // drops the last character to give "A,B".
                    sb.append(downloadTask.getTitle()).append(",");
                    DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
                }
            }
            String deletedFile = sb.toString();
            if (!TextUtils.isEmpty(deletedFile)) {
                showMessage(
                        getString(R.string.ele_cs_download_file_deleted, deletedFile.substring(0, deletedFile.length() - 1)));
            }
        }
        return filterTasks;
    }

    public int getCheckedCount() {
        // Returns 0 before the adapter is built, so the count can be read safely during setup.
        if (mDownloadTaskAdapter != null) {
            return mDownloadTaskAdapter.getSelectedCount();
        }
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu delete item toggles select mode the same way the Edit button does.
        if (item.getItemId() == R.id.menu_delete) {
            boolean selectMode = mDownloadTaskAdapter.isSelectMode();
            changeSelectMode(!selectMode);
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateDownloadTotalByte() {
        // Posted to the view's queue so the storage text is updated on the UI thread, including
        // when called from an event callback.
        tvStorageStatus.post(new Runnable() {
            @Override
            public void run() {
                refreshStorageStatus();
            }
        });
    }

    /**
     * Shows free space on every layout and, on tablet only, a low-space warning.
     */
    private void refreshStorageStatus() {
        long availableBytes = StoreUtil.getAvailable();
        // 空间不足warning
        if (tvInsuffStorage != null) {
            // No free space gives the strongest warning; below 5% of total, e.g. under 3.2 GB free
            // of 64 GB, gives the 5% warning; otherwise the warning is hidden.
            if (availableBytes == 0) {
                tvInsuffStorage.setVisibility(View.VISIBLE);
                tvInsuffStorage.setText(R.string.course_download_insufficient_space);
            } else if (availableBytes < StoreUtil.getTotalSize() * 0.05) {
                tvInsuffStorage.setVisibility(View.VISIBLE);
                tvInsuffStorage.setText(R.string.course_download_insufficient_space_5_percent);
            } else {
                tvInsuffStorage.setVisibility(View.GONE);
            }
        }
        // 下载空间显示
        tvStorageStatus.setText(String.format(getString(R.string.course_download_bottom_hit),
                StoreUtil.formatSize2Str(availableBytes)));
    }

    /**
     * Switches the screen into or out of multi-select. Phone swaps the storage line for the delete
     * bar; the tablet select-all and delete texts follow the mode in both layouts.
     */
    protected void changeSelectMode(boolean selectMode) {
        if (!CourseDeviceModeUtil.isPad()) {
            tvStorageStatus.setVisibility(!selectMode ? View.VISIBLE : View.GONE);
        }
        if (mllDelbar != null) {
            mllDelbar.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        }
        if (mTvSelectAll != null) {
            mTvSelectAll.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        }
        if (mTvDelete != null) {
            mTvDelete.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        }

        mDownloadTaskAdapter.setSelectMode(selectMode);
        // Leaving select mode resets the cached count to 0 and refreshes the labels, so the next
        // entry starts from "0".
        if (!mDownloadTaskAdapter.isSelectMode()) {
            mSelectCount = 0;
            updateDeleteBtnText();
        }
        // The Edit button becomes Cancel in select mode and Edit again outside it.
        if (selectMode) {
            tvEdit.setText(R.string.course_confirm_cancel);
        } else {
            tvEdit.setText(R.string.course_edit);
        }
    }

    /**
     * Opens a completed download offline. If the file is gone, the task is deleted, removed from
     * the list and a message is shown instead.
     */
    protected void onResourceOpen(DownloadTask downloadTask) {
        if (!DownloadHelper.checkDownloadFileExist(downloadTask)) {
            DownloadManager.getInstance().delete(downloadTask.getTaskId(), true);
            data.remove(downloadTask);
            mDownloadTaskAdapter.notifyDataSetChanged();
            showMessage(getString(R.string.ele_cs_download_file_deleted, downloadTask.getTitle()));
            return;
        }
        try {
            // Resource details come from the JSON extra data of the first repository; a missing
            // repository, key or bad JSON throws and goes to the fallback below.
            String extraJsonString = downloadTask.getRepositories().get(0).getExtraData();
            JSONObject jsonObject = new JSONObject(extraJsonString);
            String resourceJsonString = jsonObject.getString("repoExtraDataPlatformResource");
            PlatformResource extraResource = ObjectMapperUtils.getMapperInstance()
                    .readValue(resourceJsonString, PlatformResource.class);

            String pluginPath;
            // The resource type picks the player configuration: video types use the video plugin,
            // document types the reader plugin, and any other type returns without opening
            // anything.
            switch (extraResource.getType()) {
                case VIDEO:
                case NDR_VIDEO:
                    pluginPath = "e_course_video_configuration.xml";
                    break;
                case DOCUMENT:
                case NDR_DOCUMENT:
                    String documentJsonString = null;
                    // The document section is optional; if it is missing the error is logged and
                    // the reader plugin is used.
                    try {
                        documentJsonString = jsonObject.getString("repoExtraDataDocument");
                    } catch (Exception e) {
                        Ln.e(e);
                    }
                    if (documentJsonString != null) {
                        DocumentResource documentResource = ObjectMapperUtils.getMapperInstance()
                                .readValue(documentJsonString, DocumentResource.class);
                        if (documentResource != null) {
                            // Documents with play format 1 open from the first resource's local
                            // path in a web view instead of the course player.
                            if (documentResource.getPlayFormat() == 1) {
                                Document document = new Document(documentResource.getTitle());
                                String localPath = downloadTask.getResources().get(0).getLocalPath();
                                document.setDocUri(localPath);
                                WebViewActivity.start(
                                        getActivity(),
                                        document
                                );
                                return;
                            }
                        }
                    }
                    pluginPath = "e_course_reader_configuration.xml";
                    break;
                default:
                    return;
            }
            // Starts the player offline on the downloaded task with fill scaling and fit-width
            // reading.
            mCoursePlayerLauncher.start(new CoursePlayerLauncher.ConfigBuilder()
                    .setDownloadTask(downloadTask)
                    .setScaleType(ScaleType.FitFill)
                    .setReaderFitWidth(true)
                    .setOffline(true)
                    .setPluginPath(pluginPath)
                    .build());
        } catch (Exception ex) {
            // Any failure while parsing or starting falls back to a global app event carrying the
            // task and activity, so another handler can open the resource.
            Ln.e(ex);
            MapScriptable mapScriptable = new MapScriptable();
            mapScriptable.put("download_task", downloadTask);
            mapScriptable.put("fragment_activity", getActivity());
            AppFactory.instance().getIApfEvent().triggerEvent(getContext(), "EVENT_LESSON_OPEN_RESOURCE", mapScriptable);
        }

    }

    /**
     * Creates and registers the receiver only if none is active, so repeated resume or show calls
     * never register twice.
     */
    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    /**
     * Clears the field after unregistering so a later registerDownloadEvent creates a fresh
     * receiver.
     */
    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        Logger.d("onReadyResume");
        registerDownloadEvent();
        // Clears the whole status cache on resume, so statuses are rebuilt from new events instead
        // of showing values from before the pause.
        MemDownloadStatusProvider.INSTANCE.clearAll();
        if (mDownloadTaskAdapter != null) {
            mDownloadTaskAdapter.notifyDataSetChanged();
        }
        // Marks visible before loading, since loadData does nothing while isVisible is false.
        this.isVisible = true;
        loadData();
        updateDownloadTotalByte();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events stop while paused and resume through onReadyResume.
        unregisterDownloadEvent();
    }

    protected void updateDeleteBtnText() {
        // Delete label shows the cached count; the delete bar, phone only, is enabled only when at
        // least one task is selected.
        mTvDelete.setText(String.format(getResources().getString(R.string.course_download_delete), mSelectCount));
        if (mllDelbar != null) {
            if (mSelectCount > 0) {
                mllDelbar.setEnabled(true);
            } else {
                mllDelbar.setEnabled(false);
            }
        }
        final int size = data.size();
        // Select-all shows its cancel form only when every row is selected and the list is not
        // empty, matching the toggle in doSelect.
        if (size > 0 && size == mSelectCount) {
            mTvSelectAll.setText(R.string.course_train_2_course_apply_select_all_cannal);
        } else {
            mTvSelectAll.setText(R.string.course_train_2_course_apply_select_all);
        }
    }

    @Override
    public void onDestroy() {
        // Leaves select mode before destruction so the adapter's select state does not stay on.
        if (mDownloadTaskAdapter != null && mDownloadTaskAdapter.isSelectMode()) {
            changeSelectMode(false);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // Progress and delete events change used space, so the storage text is refreshed for them.
        if (EventDispatcher.isProgress(bundle) || EventDispatcher.isDeleted(bundle)) {
            updateDownloadTotalByte();
        }
        long taskId = EventDispatcher.getTaskId(bundle);
        // A deleted task drops its cached status and the list is reloaded from the store; any
        // other event refreshes the cache for that task and lets the adapter update its row from
        // the bundle.
        if (EventDispatcher.isDeleted(bundle)) {
            removeDownloadStatus(taskId);
            loadData();
        } else {
            updateDownloadStatus(taskId);
            mDownloadTaskAdapter.updateDownloadViewHolder(bundle);
        }
    }

    /**
     * Copies the manager's current status, progress and size into the cache, plus the error for
     * failed tasks. An unknown task id leaves the cache as it is.
     */
    private void updateDownloadStatus(long taskId) {
        DownloadTask downloadTask = DownloadManager.getInstance().getDownloadTask(taskId);
        if (downloadTask != null) {
            if (downloadTask.isError()) {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId,
                        new MemDownloadStatus(taskId, downloadTask.getStatus(), downloadTask.getProgress(),
                                downloadTask.getFileSize(), downloadTask.getError()));
            } else {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId,
                        new MemDownloadStatus(taskId, downloadTask.getStatus(), downloadTask.getProgress(),
                                downloadTask.getFileSize()));
            }
        }
    }

    /**
     * Drops the cached status so a deleted task's last state is not reused.
     */
    private void removeDownloadStatus(long taskId) {
        MemDownloadStatusProvider.INSTANCE.removeDownloadStatus(taskId);
    }
}
