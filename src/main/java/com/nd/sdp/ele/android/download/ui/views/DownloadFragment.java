/*
 * Shows the download tasks that match the policy's filter in a RecyclerView, with a bottom line
 * for free storage and bytes downloaded so far, and an edit mode for selecting and deleting tasks.
 * The policy arrives serialized in the arguments and is restored in onActivityCreated. It then
 * drives row layout, item clicks, and the filter used both for loading tasks and for the size
 * query. While the fragment is resumed, a broadcast receiver feeds download events into the
 * in-memory status cache and refreshes single rows, deletions reload the list, and an Rx
 * subscription keeps the size text current. onPause tears both down.
 */
package com.nd.sdp.ele.android.download.ui.views;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.ui.R;
import com.nd.sdp.ele.android.download.ui.utils.AbsOnRecyclerItemClickListener;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.adapter.DownloadTaskAdapter;
import com.nd.sdp.ele.android.download.ui.views.adapter.ITaskAdapterPolicy;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;
import com.nd.sdp.ele.android.download.ui.views.widget.ConfirmDialogFragment;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DownloadFragment extends Fragment implements OnDownloadEventCallback, IEditDelegate {

    /**
     * Key for the serialized policy, used both in the arguments and in the saved instance state.
     */
    static final String EK_DOWNLOAD_POLICY = "adapterPolicy";

    protected RecyclerView mRvDownloadTask;
    protected View mEmptyView;
    protected ITaskAdapterPolicy mTaskAdapterPolicy;
    protected TextView mTvStorageStatus;
    protected DownloadTaskAdapter mDownloadTaskAdapter;
    /**
     * Held weakly so the fragment does not keep the edit-mode listener alive.
     */
    protected WeakReference<OnEditModeChangeListener> mOnEditModeChangeListenerWeakRef;
    protected View mOperationContainer;
    protected Button mBtnSelectAll;
    protected Button mBtnDelete;
    /**
     * Passed to the adapter when it is created. loadData refills this same object in place rather
     * than replacing it, and item clicks index into it by position.
     */
    protected List<DownloadTask> data = new ArrayList<>();

    private DownloadEventReceiver mDownloadEventReceiver;
    /**
     * Only one size subscription is live at a time: updateDownloadTotalByte cancels the previous
     * one, and onPause cancels it and clears the field.
     */
    protected Subscription mDownloadSizeSubscription;

    /**
     * The policy must be Serializable because it travels in the argument bundle.
     */
    public static DownloadFragment newInstance(ITaskAdapterPolicy policy) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EK_DOWNLOAD_POLICY, policy);
        DownloadFragment fragment = new DownloadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ele_dl_fragment_download, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRvDownloadTask = (RecyclerView) view.findViewById(R.id.rv_download_task);
        mEmptyView = view.findViewById(R.id.v_empty);
        mTvStorageStatus = (TextView) view.findViewById(R.id.tv_storage_status);
        mOperationContainer = view.findViewById(R.id.ll_operation_container);
        mBtnSelectAll = (Button) view.findViewById(R.id.btn_select_all);
        mBtnDelete = (Button) view.findViewById(R.id.btn_delete);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // After recreation the saved state holds the policy written by onSaveInstanceState; on
        // first creation only the arguments have it.
        Bundle restoreBundle = savedInstanceState != null && savedInstanceState.containsKey(EK_DOWNLOAD_POLICY) ? savedInstanceState : getArguments();
        mTaskAdapterPolicy = (ITaskAdapterPolicy) restoreBundle.getSerializable(EK_DOWNLOAD_POLICY);
        // SimpleTaskAdapterPolicy keeps the context and fragment manager in transient fields, so
        // after deserialization they must be set again here.
        mTaskAdapterPolicy.setContext(getContext());
        mTaskAdapterPolicy.setFragmentManager(getFragmentManager());
        // The adapter built here is used by the delete buttons, by onResume and by event handling,
        // so this has to run before any of them.
        initRecyclerView();
        bindDeleteAction();
        updateDownloadTotalByte();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EK_DOWNLOAD_POLICY, mTaskAdapterPolicy);
    }

    protected void initRecyclerView() {

        // The callback resets the select-all label. It shows the unselect-all text only when the
        // callback reports all selected and the adapter also says every row is selected.
        mDownloadTaskAdapter = new DownloadTaskAdapter(data, mTaskAdapterPolicy, (downloadTaskAdapter, isAllSelected) -> {
            if (isAllSelected && mDownloadTaskAdapter.isSelectAll()) {
                mBtnSelectAll.setText(R.string.ele_dl_operation_unselect_all);
            } else {
                mBtnSelectAll.setText(R.string.ele_dl_operation_select_all);
            }
        });
        mRvDownloadTask.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvDownloadTask.setAdapter(mDownloadTaskAdapter);
        mRvDownloadTask.addOnItemTouchListener(new AbsOnRecyclerItemClickListener(getContext()) {
            @Override
            public void onItemClick(View view, int position) {
                DownloadTask downloadTask = data.get(position);
                // In select mode a tap does nothing here, which leaves selection to the row
                // checkbox. Otherwise the policy decides what the tap does, for example pause or
                // start.
                if (!mDownloadTaskAdapter.isSelectMode()) {
                    mTaskAdapterPolicy.onItemClick(downloadTask);
                }
            }
        });
        // Tasks load asynchronously, so the list starts empty and fills when the callback fires.
        loadData();
    }

    protected void bindDeleteAction() {
        mBtnSelectAll.setOnClickListener(v -> {
            // Everything counts as selected when every selectable row is selected; otherwise the
            // button selects all.
            if (mDownloadTaskAdapter.isSelectAll()) {
                mDownloadTaskAdapter.unSelectAll();
                mBtnSelectAll.setText(R.string.ele_dl_operation_select_all);
            } else {
                mDownloadTaskAdapter.selectAll();
                mBtnSelectAll.setText(R.string.ele_dl_operation_unselect_all);
            }
        });
        mBtnDelete.setOnClickListener(v -> {
            Set<Long> selectIds = mDownloadTaskAdapter.getSelectIds();
            // An empty selection only shows a toast; no confirmation dialog opens.
            if (selectIds.isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.ele_dl_delete_task_empty), Toast
                        .LENGTH_SHORT).show();
            } else {
                // Deletion runs only after the user confirms. The selected ids are copied into a
                // List for the delete call, and leaving edit mode hides the operation bar. The
                // list is not reloaded here; onDownloadEvent reloads it when a deleted event
                // arrives.
                ConfirmDialogFragment.show(getFragmentManager(), dialog -> {
                    Iterator<Long> iterator = selectIds.iterator();
                    List<Long> list = new ArrayList<>();
                    while (iterator.hasNext()) {
                        list.add(iterator.next());
                    }
                    DownloadManager.getInstance().async().delete(list, true).go();
                    setEditMode(false);
                });
            }
        });
    }

    @SuppressWarnings({"unchecked"})
    private void loadData() {
        DownloadManager.getInstance().async().getDownloadTasks(mTaskAdapterPolicy.getTaskFilter(),
                downloadTasks -> {
                    // The empty view and the storage line are never shown together: an empty
                    // result shows the empty view and hides the storage status.
                    data.clear();
                    data.addAll(downloadTasks);
                    mEmptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    mTvStorageStatus.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
                    mDownloadTaskAdapter.notifyDataSetChanged();
                });
    }

    private void updateDownloadTotalByte() {
        // Cancels any earlier subscription first, so calls from both onActivityCreated and
        // onResume never leave two updaters running.
        if (mDownloadSizeSubscription != null && !mDownloadSizeSubscription.isUnsubscribed()) {
            mDownloadSizeSubscription.unsubscribe();
        }

        Observable<Long> downloadSizeSource = null;

        // With a LOCAL service the total is computed in SQL over DownloadResource. Otherwise the
        // DownloadTask table is polled once per second.
        if (DownloadManager.getInstance().getServiceType() == ServiceType.LOCAL) {
            String whereClause;

            if (TextUtils.isEmpty(mTaskAdapterPolicy.getTaskFilter())) {
                // With no filter, only tasks whose extraData is null count. %12$s becomes the
                // extraData column name when the template is formatted below.
                whereClause = " where T.%12$s is null ";
            } else {
                // quotes are escaped for SQL, percent signs for String.format
                whereClause = " where T.%12$s = '" + mTaskAdapterPolicy.getTaskFilter().trim()
                        .replace("'", "''").replace("%", "%%") + "'";
            }
            // The inner query groups resources by localPath and keeps the highest progress for
            // each path, so a file shared by several tasks is counted once. The outer query sums
            // fileSize times progress and divides by 100. For example, a 2000-byte file at
            // progress 50 adds 2000 * 50 / 100 = 1000 bytes.
            String sqlTemplate = "select sum(%1$s * %2$s) / 100 as TOTAL from ( select R.%3$s, R.%4$s, max(R.%5$s) as %6$s from %7$s as R left join %8$s as T on R.%9$s = T.%10$s "
                    + whereClause + " group by R.%11$s)";
            // The positional arguments fill the template: 1 to 6 are column names, 7 and 8 the two
            // tables, 9 and 10 the join columns, 11 the grouping column and 12 the filter column.
            String sql = String.format(sqlTemplate,
                    "fileSize",
                    "progress",
                    "localPath",
                    "fileSize",
                    "progress",
                    "progress",
                    "DownloadResource",
                    "DownloadTask",
                    "task",
                    "_id",
                    "localPath",
                    "extraData");

            // Each query emission is mapped to the TOTAL of its row. sample keeps only the latest
            // value in each second, so a burst of emissions redraws the text at most once a
            // second.
            downloadSizeSource = DbflowBrite.Query.from("hy_download", "DownloadResource", DownloadResource.class)
                    .sql(sql).query().flatMap(c -> c.asRows(cursor -> cursor.getLong(cursor.getColumnIndex("TOTAL"))))
                    .sample(1l, TimeUnit.SECONDS);
        } else {
            // interval emits its first tick after one second, so the text stays unset until then.
            // Each tick sums progress * fileSize over the matching tasks and divides by 100 at the
            // end.
            downloadSizeSource = Observable.interval(1l, TimeUnit.SECONDS)
                    .map(aLong -> {
                        Cursor cursor = new Select(DownloadTask_Table.progress
                                .multipliedBy(DownloadTask_Table.fileSize).as("TOTAL"))
                                .from(DownloadTask.class)
                                .where(TextUtils.isEmpty(mTaskAdapterPolicy.getTaskFilter())
                                        ? DownloadTask_Table.extraData.isNull()
                                        : DownloadTask_Table.extraData.eq(mTaskAdapterPolicy.getTaskFilter()))
                                .query();
                        long total = 0l;
                        if (cursor != null) {
                            try {
                                while (cursor.moveToNext()) {
                                    total += cursor.getLong(cursor.getColumnIndex("TOTAL"));
                                }
                            } finally {
                                // Closing the cursor in finally releases it even if reading a row
                                // throws.
                                cursor.close();
                            }
                        }
                        return total / 100;
                    });
        }

        // Queries run off the main thread and results arrive on it, where the TextView is updated.
        // An error is only printed, and it ends the updates until updateDownloadTotalByte runs
        // again.
        mDownloadSizeSubscription = downloadSizeSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(asStorageStatusAction(), Throwable::printStackTrace);
    }


    private Action1<Long> asStorageStatusAction() {
        return size -> {
            // Values that arrive while the fragment is not visible are dropped.
            if (isVisible()) {
                mTvStorageStatus.setText(String.format(getString(R.string.ele_dl_download_bottom_hit),
                        StoreUtil.getAvailaleSizeFormat(),
                        Formatter.formatFileSize(getContext(), size)));
            }
        };
    }

    private void registerDownloadEvent() {
        // Without a broadcast action filter no download events can be received, so the screen
        // reports a service error and closes.
        if (DownloadManager.getInstance().getBroadcastActionFilter() == null) {
            Toast.makeText(getContext(), getString(R.string.ele_dl_service_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return;
        }
        // The receiver is created once and reused across resume cycles.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this);
        }
        mDownloadEventReceiver.registerDownloadEvent(getContext());
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadEvent();
        // The status cache received no events while the fragment was paused, so it is discarded
        // and every row is redrawn.
        MemDownloadStatusProvider.INSTANCE.clearAll();
        mDownloadTaskAdapter.notifyDataSetChanged();
        updateDownloadTotalByte();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterDownloadEvent();
        mDownloadSizeSubscription.unsubscribe();
        // Clearing the field lets the next updateDownloadTotalByte start without touching a
        // finished subscription.
        mDownloadSizeSubscription = null;
    }

    @Override
    public void onDownloadEvent(Bundle data) {
        long taskId = EventDispatcher.getTaskId(data);
        // A deleted event drops that task's cached status and reloads the whole list. Speed events
        // are ignored. Any other event fetches that one task again and redraws only its row.
        if (EventDispatcher.isDeleted(data)) {
            removeDownloadStatus(taskId);
            loadData();
        } else if (!EventDispatcher.isSpeed(data)) {
            updateDownloadStatus(taskId);
        }
    }

    private void updateDownloadStatus(long taskId) {
        DownloadManager.getInstance().async().getDownloadTask(taskId, task -> {
            if (task != null) {
                // The fetched task's status, progress, size and error are cached under its id
                // before the matching row is refreshed. A null task, one that no longer exists, is
                // skipped.
                MemDownloadStatusProvider.INSTANCE.putDownloadStatus(taskId, new MemDownloadStatus(taskId, task.getStatus(), task.getProgress(), task.getFileSize(), task.getError()));
                mDownloadTaskAdapter.updateDownloadViewHolder(taskId);
            }
        });
    }

    private void removeDownloadStatus(long taskId) {
        MemDownloadStatusProvider.INSTANCE.removeDownloadStatus(taskId);
    }

    @Override
    public boolean isEditMode() {
        // Edit mode is not stored separately; it is the adapter's select mode.
        return mDownloadTaskAdapter.isSelectMode();
    }

    @Override
    public void setEditMode(boolean editMode) {
        // The listener is told first. An unset or already collected listener is skipped.
        if (mOnEditModeChangeListenerWeakRef != null && mOnEditModeChangeListenerWeakRef.get() != null)
            mOnEditModeChangeListenerWeakRef.get().onEditModeChanged(editMode);
        // The storage line shows only outside edit mode and when the list has rows, the same rule
        // loadData uses.
        mTvStorageStatus.setVisibility(editMode || mDownloadTaskAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        mOperationContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        mDownloadTaskAdapter.setSelectMode(editMode);
    }

    @Override
    public void setEditModeChangeListener(OnEditModeChangeListener listener) {
        mOnEditModeChangeListenerWeakRef = new WeakReference<>(listener);
    }
}
