/*
 * Lists the download tasks that match a configured filter, and lets the user pause, resume or open
 * each task or, in an edit mode, select tasks and delete them in bulk. onFirstCreate binds the
 * views and then builds the header, the list and the delete bar. The list is loaded from
 * DownloadTaskDao into the shared data list that the adapter also reads. While the fragment is
 * resumed, a DownloadEventReceiver delivers events to onDownloadEvent, which refreshes the
 * in-memory status cache, the affected row and the free-storage label, or reloads the whole list
 * after a deletion. mSelectCount mirrors the adapter's selected count and drives the delete and
 * select-all labels.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.adapter.EleDownloadTaskAdapter;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.lesson.core.utils.CourseViewUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.widget.CommonConfirmDlg;
import com.nd.hy.android.lesson.core.views.widget.CourseCommonHeaderView;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.lesson.inject.ECourseConfigModule;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.AbsOnRecyclerItemClickListener;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class CourseDownloadFragment extends BaseCourseFragment implements OnDownloadEventCallback {

    private CourseCommonHeaderView mCchvHead;

    private EleDownloadTaskAdapter mDownloadTaskAdapter;
    private SuperRecyclerView srvDownloadTask;

    private TextView tvStorageStatus;

    private CoursePlayerLauncher mCoursePlayerLauncher;
    /**
     * The adapter holds this same list instance, so loadData changes it in place rather than
     * replacing it, and the click handlers index into it by row position.
     */
    private List<DownloadTask> data = new ArrayList<>();

    private LinearLayout mLlSelectAll;

    private LinearLayout mLlDelete;
    private TextView mTvDelete;
    private TextView mTvSelectAll;

    private LinearLayout mllDelbar;

    /**
     * Cached copy of the adapter's selected count. It is refreshed after every selection change,
     * reset to 0 when select mode ends, and compared with data.size() to decide what select-all
     * does.
     */
    private int mSelectCount;

    /**
     * Read once in onFirstCreate and passed to DownloadTaskDao.getTasks on every reload.
     */
    private String taskFilter;
    /**
     * Non-null only between registration in onReadyResume and unregistration in onPause; the null
     * checks stop double registration and double release.
     */
    private DownloadEventReceiver mDownloadEventReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_download;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // The filter must be set before initRecyclerView, because loadData reads it.
        taskFilter = ECourseConfigModule.getTaskFilter();
        mCchvHead = (CourseCommonHeaderView) findViewCall(R.id.cchv_head);
        tvStorageStatus = (TextView) findViewCall(R.id.tv_storage_status);
        srvDownloadTask = (SuperRecyclerView) findViewCall(R.id.srv_download_task);
        mllDelbar = (LinearLayout) findViewCall(R.id.ll_delete_bar);
        mLlSelectAll = (LinearLayout) findViewCall(R.id.ll_select_all);
        mTvSelectAll = (TextView) findViewCall(R.id.tv_select_all);
        mLlDelete = (LinearLayout) findViewCall(R.id.ll_delete);
        mTvDelete = (TextView) findViewCall(R.id.tv_delete);

        mCoursePlayerLauncher = new CoursePlayerLauncher(getActivity());

        // All views are looked up first, because initRecyclerView already writes to the delete,
        // select-all and storage labels.
        initHeaderView();
        initRecyclerView();
        bindDeleteAction();
    }

    private void initHeaderView() {
        mCchvHead.setBackOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mCchvHead.setTitle(R.string.e_lesson_download_manager);
        mCchvHead.setRightText(R.string.e_lesson_edit);
        mCchvHead.setRightOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header's right button toggles edit mode; changeSelectMode also swaps this
                // button's text between edit and cancel.
                changeSelectMode(!mDownloadTaskAdapter.isSelectMode());
            }
        });

    }

    /**
     * Creates the adapter over the shared list, wires row taps, then performs the first load and
     * syncs the count, the labels and the free-space text.
     */
    protected void initRecyclerView() {

        mDownloadTaskAdapter = new EleDownloadTaskAdapter(getActivity(), data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        srvDownloadTask.setLayoutManager(layoutManager);
        srvDownloadTask.setAdapter(mDownloadTaskAdapter);

        srvDownloadTask.addOnItemTouchListener(new AbsOnRecyclerItemClickListener(getActivity()) {

            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Ignores taps on positions past the end of the list, which can happen after a
                    // reload shrinks it; with 3 tasks, position 3 gives 3 < 4 and returns.
                    if (data != null && data.size() < position + 1) {
                        return;
                    }
                    DownloadTask task = data.get(position);

                    // In select mode a tap toggles the row's task id in the adapter's selection,
                    // and the count and labels are then recomputed.
                    if (mDownloadTaskAdapter.isSelectMode()) {
                        if (mDownloadTaskAdapter.isChecked(task.getTaskId())) {
                            mDownloadTaskAdapter.unselect(task.getTaskId());
                        } else {
                            mDownloadTaskAdapter.select(task.getTaskId());
                        }
                        mSelectCount = getCheckedCount();
                        updateDeleteBtnText();
                    } else {
                        // Outside select mode, the action follows the status held in
                        // MemDownloadStatusProvider: completed opens the resource, waiting,
                        // preparing or downloading pauses it, and paused or error restarts it. Any
                        // other status does nothing.
                        DownloadStatus status = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(task.getTaskId()).getStatus();
                        if (status.isCompleted()) {
                            onResourceOpen(task);
                        } else if (status.isWaiting() || status.isPreparing() || status.isDownloading()) {
                            DownloadManager.getInstance().pause(task.getTaskId());
                        } else if (status.isPause() || status.isError()) {
                            DownloadManager.getInstance().start(task.getTaskId());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the lookup or the manager calls is printed, and the tap
                    // has no further effect.
                    e.printStackTrace();
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        loadData();
        mSelectCount = getCheckedCount();
        updateDeleteBtnText();
        refreshStorageStatus();
    }

    protected void bindDeleteAction() {
        // A tap anywhere on the delete bar is forwarded to the delete button's listener.
        mllDelbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLlDelete.performClick();
            }

        });
        mLlDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is read from the adapter at click time; an empty set shows a
                // message instead of the confirmation dialog.
                Set<Long> selectTaskId = mDownloadTaskAdapter.getSelectTaskId();
                if (selectTaskId.isEmpty()) {
                    showMessage(R.string.ele_dl_delete_task_empty);
                } else {
                    showDownloadDeleteDlg(selectTaskId);
                }
            }
        });

        mLlSelectAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int size = data.size();
                if (size > 0) {
                    // Select-all acts as a toggle: if every loaded task is selected it clears all,
                    // otherwise it selects all. With 5 tasks and 3 selected, it selects all, the
                    // count becomes 5, and the label switches to its cancel text.
                    if (size == mSelectCount) {
                        mDownloadTaskAdapter.unselectAll();
                    } else {
                        mDownloadTaskAdapter.selectAll();
                    }
                    mSelectCount = getCheckedCount();
                    updateDeleteBtnText();
                }

            }
        });

    }

    private void showDownloadDeleteDlg(final Set<Long> selectIds) {
        // The dialog is built lazily through the builder and shown under CommonConfirmDlg.TAG.
        CourseViewUtil.safeShowDialogFragment(getActivity().getSupportFragmentManager(),
                new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                    @Override
                    public CommonConfirmDlg build() {
                        return getDownloaderDeleteConfirmDlg(selectIds);
                    }
                },
                CommonConfirmDlg.TAG);
    }

    private CommonConfirmDlg getDownloaderDeleteConfirmDlg(final Set<Long> selectIds) {
        final CommonConfirmDlg downloaderDeleteConfirmDlg = new CommonConfirmDlg();
        downloaderDeleteConfirmDlg.setTitle(R.string.e_lesson_download_delet_title);
        // The confirmation text is formatted with the number of selected tasks.
        downloaderDeleteConfirmDlg.setContent(getString(R.string.e_lesson_download_delet_content, selectIds.size()));
        downloaderDeleteConfirmDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {

            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnRightClickListener() {
                // Deletes each selected task through DownloadManager, then leaves select mode and
                // closes the dialog. The list is not reloaded here; loadData runs when a deleted
                // event reaches onDownloadEvent.
                for (long taskId : selectIds) {
                    DownloadManager.getInstance().delete(taskId, true);
                }
                changeSelectMode(false);
                downloaderDeleteConfirmDlg.dismiss();
            }

            @Override
            public void OnLeftClickListener() {
                downloaderDeleteConfirmDlg.dismiss();
            }
        });
        return downloaderDeleteConfirmDlg;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The list is cleared and refilled in place so the adapter's reference stays valid, then
        // every row is redrawn.
        data.clear();
        data.addAll(DownloadTaskDao.getTasks(taskFilter));
        mDownloadTaskAdapter.notifyDataSetChanged();
    }

    public int getCheckedCount() {
        // Returns 0 if called before initRecyclerView has created the adapter.
        if (mDownloadTaskAdapter != null) {
            return mDownloadTaskAdapter.getSelectedCount();
        } else {
            return 0;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The delete menu item toggles edit mode in the same way as the header button, and the
        // item is still passed to the superclass.
        if (item.getItemId() == R.id.menu_delete) {
            changeSelectMode(!mDownloadTaskAdapter.isSelectMode());
        }
        return super.onOptionsItemSelected(item);
    }

    private void updateDownloadTotalByte() {
        // Posting to the label's view queue runs the refresh on the UI thread, whatever thread the
        // download event arrived on.
        tvStorageStatus.post(new Runnable() {
            @Override
            public void run() {
                refreshStorageStatus();
            }
        });
    }

    private void refreshStorageStatus() {
        // Fills the hint string with the available storage size as formatted by StoreUtil.
        tvStorageStatus.setText(String.format(getString(R.string.e_lesson_download_bottom_hit), StoreUtil.getAvailaleSizeFormat()));
    }

    protected void changeSelectMode(boolean isSelectMode) {
        // In select mode the storage label is hidden and the delete bar is shown; outside it, the
        // reverse.
        tvStorageStatus.setVisibility(isSelectMode ? View.GONE : View.VISIBLE);
        mllDelbar.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        mDownloadTaskAdapter.setSelectMode(isSelectMode);
        // When select mode ends, the count and labels reset to 0. Entering select mode keeps the
        // current count.
        if (!mDownloadTaskAdapter.isSelectMode()) {
            mSelectCount = 0;
            updateDeleteBtnText();
        }

        if (isSelectMode) {
            mCchvHead.setRightText(R.string.e_lesson_confirm_cancel);
        } else {
            mCchvHead.setRightText(R.string.e_lesson_edit);
        }

    }

    /**
     * Reads the extra JSON of the task's first repository and parses the platform resource from
     * it. Video and document types are sent to the offline player; a document whose playFormat is
     * 1 instead opens the first resource's local file in WebViewActivity. Any other type returns
     * without opening anything.
     */
    protected void onResourceOpen(DownloadTask downloadTask) {

        try {
            ResourceRepository resourceRepository = downloadTask.getRepositories().get(0);
            String extraData = resourceRepository.getExtraData();
            JSONObject jsonExtra = new JSONObject(extraData);
            // getString throws if the key is missing; the outer catch logs the error and nothing
            // is opened.
            String s = jsonExtra.getString("repoExtraDataPlatformResource");
            PlatformResource platformResource = ObjectMapperUtils.getMapperInstance().readValue(s, PlatformResource.class);
            switch (platformResource.getType()) {
                case LESSON_VIDEO:
                case LESSON_NDR_VIDEO:

                    break;
                case LESSON_DOCUMENT:
                case LESSON_NDR_DOCUMENT:
                    String value = null;
                    try {
                        // A missing document entry is only logged; the document then falls through
                        // to the standard player below.
                        value = jsonExtra.getString("repoExtraDataDocument");
                    } catch (Exception e) {
                        Ln.e(e);
                    }

                    if (value != null) {
                        DocumentResource documentResource = ObjectMapperUtils.getMapperInstance().readValue(value, DocumentResource.class);
                        if (documentResource != null && documentResource.getPlayFormat() == 1) {
                            // 如果doc为HTML5的时候，还是走标准的web页面播放。
                            platformResource.setUrlLocation(downloadTask.getResources().get(0).getLocalPath());
                            WebViewActivity.start(getActivity(), platformResource);
                            return;
                        }
                    }
                    break;
                default:
                    // Resource types other than video and document are not opened.
                    return;
            }
            // Launches offline playback of the downloaded task. Video types use the video plugin
            // configuration, and all other types that reach this point, which are documents, use
            // the reader configuration.
            mCoursePlayerLauncher.start(
                    new CoursePlayerLauncher.ConfigBuilder()
                            .setDownloadTask(downloadTask)
                            .setScaleType(ScaleType.FitFill)
                            .setReaderFitWidth(true)
                            .setOffline(true)
                            .setPluginPath(platformResource.getType() == ResourceType.LESSON_VIDEO || platformResource.getType() == ResourceType.LESSON_NDR_VIDEO ? "e_lesson_video_configuration.xml" : "e_lesson_reader_configuration.xml")
                            .build());
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    private void registerDownloadEvent() {
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            // Registration uses getContext(), and unregisterDownloadEvent uses the same context,
            // so the pair stays balanced across resume and pause.
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        registerDownloadEvent();
        // Clears the shared status cache and redraws all rows, since events were not received
        // while paused; cached statuses are rebuilt as new events arrive in updateDownloadStatus.
        MemDownloadStatusProvider.INSTANCE.clearAll();
        if (null != mDownloadTaskAdapter) {
            mDownloadTaskAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops event delivery while the fragment is not resumed; onReadyResume registers again.
        unregisterDownloadEvent();
    }

    protected void updateDeleteBtnText() {
        // The delete label shows the current count, and the bar is enabled only when at least one
        // task is selected.
        mTvDelete.setText(String.format(getResources().getString(R.string.e_lesson_download_delete), mSelectCount));
        if (mSelectCount > 0) {
            mllDelbar.setEnabled(true);
        } else {
            mllDelbar.setEnabled(false);
        }
        int size = data.size();
        // The select-all label switches to its cancel text only when the list is non-empty and
        // every loaded task is selected.
        if (size > 0 && size == mSelectCount) {
            mTvSelectAll.setText(R.string.e_lesson_train_2_course_apply_select_all_cannal);
        } else {
            mTvSelectAll.setText(R.string.e_lesson_train_2_course_apply_select_all);
        }
    }

    @Override
    public void onDestroy() {
        // Leaves select mode before destruction so the adapter's select state is reset and the
        // count returns to 0.
        if (mDownloadTaskAdapter != null && mDownloadTaskAdapter.isSelectMode()) {
            changeSelectMode(false);
        }
        super.onDestroy();
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        // Progress and delete events both change the space used, so the free-storage label is
        // refreshed for either.
        if (EventDispatcher.isProgress(bundle) || EventDispatcher.isDeleted(bundle)) {
            updateDownloadTotalByte();
        }
        long taskId = EventDispatcher.getTaskId(bundle);
        // A deletion drops the task's cached status and reloads the whole list. Any other event
        // refreshes the cached status from the manager and redraws only that task's row.
        if (EventDispatcher.isDeleted(bundle)) {
            removeDownloadStatus(taskId);
            loadData();
        } else {
            updateDownloadStatus(taskId);
            mDownloadTaskAdapter.updateDownloadViewHolder(taskId);
        }
    }

    private void updateDownloadStatus(long taskId) {
        DownloadManager downloadManager = DownloadManager.getInstance();
        DownloadTask downloadTask = downloadManager.getDownloadTask(taskId);
        // An id the manager no longer knows leaves the cache unchanged.
        if (downloadTask != null) {
            // Tasks in error also store their error in the cached status; all other tasks store
            // status, progress and file size only.
            if (downloadTask.isError()) {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(
                        taskId,
                        downloadTask.getStatus(),
                        downloadTask.getProgress(),
                        downloadTask.getFileSize(),
                        downloadTask.getError()));
            } else {
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(
                        taskId,
                        downloadTask.getStatus(),
                        downloadTask.getProgress(),
                        downloadTask.getFileSize()));
            }
        }
    }

    private void removeDownloadStatus(long taskId) {
        // Called only for deleted events, before loadData reloads the list.
        MemDownloadStatusProvider.INSTANCE.removeDownloadStatus(taskId);
    }
}
