/*
 * Shows the user's download sets in a list that the presenter fills, with a normal mode and an
 * edit mode for selecting and deleting sets, a storage-space line, and live updates from download
 * events. afterCreate runs once: it finds the views, lets the subclass create the presenter, wraps
 * the list in a state view that shows loading, and wires the clicks. onReadyResume starts the
 * presenter, registers the download receiver, refreshes the storage text and starts the network
 * monitor. onPause stops the receiver and the monitor, and onDestroy unsubscribes the presenter.
 * The presenter pushes data back through refreshList, updateDownloadStatus and deleteSets.
 * Subclasses supply the adapter, the presenter and the two bottom-bar layouts.
 */
package com.nd.hy.android.course.download.view.set.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseCourseFragment;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.network.NetworkChangeMonitor;
import com.nd.hy.android.course.download.util.DownloadErrorHandler;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class DownloadSetFragment extends BaseCourseFragment implements View
        .OnClickListener, OnDownloadEventCallback, DownloadSetContract.BaseView, BaseSetAdapter.ItemCallBack {
    /**
     * Restored through the Restore annotation under the key "download_set_config"; subclasses pass
     * it to their presenter.
     */
    @Restore("download_set_config")
    protected DownloadSetActivity.Config config;
    protected RecyclerView mRvList;
    protected LinearLayout mLlNormalMode;
    protected LinearLayout mLlEditMode;
    protected TextView mTvEdit;
    protected TextView mTvSpace;
    protected LinearLayout mLlCheckbox;
    protected CheckBox mCbSelectAll;
    protected TextView mTvDelete;
    protected TextView mTvQuit;
    protected View mLine;
    /**
     * Set by the subclass's initPresenter; the lifecycle and retry paths check it for null before
     * use.
     */
    protected DownloadSetContract.BasePresenter mPresenter;
    /**
     * Stays null until the first data arrives through refreshList or updateDownloadStatus, so
     * click and update paths check it.
     */
    protected BaseSetAdapter mSetAdapter;
    protected StateViewManager stateViewManager;
    protected DownloadEventReceiver mDownloadEventReceiver;

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: setStateView wraps mRvList, which findViews must have resolved, and
        // initEvent needs every clickable view to be found.
        findViews();
        initPresenter();
        setStateView();
        initEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registerDownloadEvent in onReadyResume, so download events only reach this
        // fragment while it is resumed.
        unregisterDownloadEvent();
        NetworkChangeMonitor.get().stop(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 添加下载事件的监听器
     */
    private void registerDownloadEvent() {
        // The null check keeps repeated resumes from registering a second receiver on top of the
        // first.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000L);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }

    }

    /**
     * 移除下载事件的监听器
     */
    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            // Clearing the field lets the next registerDownloadEvent create and register a new
            // receiver.
            mDownloadEventReceiver = null;
        }

    }

    protected void initEvent() {
        mTvEdit.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvQuit.setOnClickListener(this);
        mLlCheckbox.setOnClickListener(this);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (mPresenter != null) {
            mPresenter.start();
        }
        registerDownloadEvent();
        updateDownloadTotalByte();
        NetworkChangeMonitor.get().start(getContext());
    }

    @Override
    public void refreshList(List<DownloadSetItem> downloadSetItemList) {
        // The first list builds the adapter and layout manager; later lists replace the adapter
        // data and redraw every row.
        if (mSetAdapter == null) {
            setUpListAdapter(downloadSetItemList);
        } else {
            mSetAdapter.setData(downloadSetItemList);
            mSetAdapter.notifyDataSetChanged();
        }
        // Switches between the empty view and the content view, and sets the matching bottom bar
        // for the new item count.
        updateContentState();
    }

    private void setUpListAdapter(List<DownloadSetItem> downloadSetItemList) {
        mSetAdapter = initAdapter(downloadSetItemList);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mSetAdapter);
    }

    private void updateDownloadTotalByte() {
        // Posting to the text view's queue sets the space text on the UI thread, after any pending
        // layout work.
        mTvSpace.post(new Runnable() {
            @Override
            public void run() {
                refreshStorageStatus();
            }
        });
    }

    private void refreshStorageStatus() {
        mTvSpace.setText(SpaceUtil.getSpannable());
    }

    private void setStateView() {
        // The retry action calls the presenter's start again, the same call that onReadyResume
        // makes.
        stateViewManager = StateViewManager.with(mRvList)
                .empty(R.layout.ele_cdc_empty_view)
                .loading(R.layout.ele_cdc_set_empty_bone_view)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        if (mPresenter != null) {
                            mPresenter.start();
                        }
                    }
                })
                .build();
        // Loading stays visible until refreshList or showError replaces it.
        stateViewManager.showLoading();
    }

    protected void findViews() {
        mRvList = (RecyclerView) findViewCall(R.id.rv_download);
        mLlNormalMode = (LinearLayout) findViewCall(R.id.ll_normal_mode);
        mLlEditMode = (LinearLayout) findViewCall(R.id.ll_edit_mode);
        mTvEdit = (TextView) findViewCall(R.id.tv_edit);
        mTvSpace = (TextView) findViewCall(R.id.tv_space);
        mLlCheckbox = (LinearLayout) findViewCall(R.id.ll_checkbox);
        mCbSelectAll = (CheckBox) findViewCall(R.id.cb_select_all);
        mTvDelete = (TextView) findViewCall(R.id.tv_delete);
        mTvQuit = (TextView) findViewCall(R.id.tv_quit);
        mLine = (View) findViewCall(R.id.line);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            if (mSetAdapter != null) {
                mSetAdapter.setEditMode(true);
                mLlEditMode.setVisibility(View.VISIBLE);
                mLlNormalMode.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_quit) {
            if (mSetAdapter != null) {
                mSetAdapter.setEditMode(false);
                mLlEditMode.setVisibility(View.GONE);
                mLlNormalMode.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.ll_checkbox) {
            if (mSetAdapter != null) {
                // Acts as a toggle: when every set is selected, a tap clears them all; otherwise
                // it selects them all.
                if (mSetAdapter.isAllSetSelected()) {
                    mSetAdapter.unselectAll();
                } else {
                    mSetAdapter.selectAll();
                }
            }
        }
    }

    @Override
    public void showError() {
        stateViewManager.showLoadFail();
    }



    @Override
    public void updateSelectCount(int selectCount) {
        // For example, a count of 3 enables the button and fills the counted delete string with 3;
        // a count of 0 disables it and shows the plain text.
        if (selectCount > 0) {
            mTvDelete.setEnabled(true);
            mTvDelete.setText(getString(R.string.ele_cd_set_delete_count, selectCount));
        } else {
            mTvDelete.setEnabled(false);
            mTvDelete.setText(R.string.ele_cd_set_delete);
        }
        if (mSetAdapter != null) {
            // Keeps the select-all box in step with the adapter, for example after one set is
            // unchecked by hand.
            mCbSelectAll.setChecked(mSetAdapter.isAllSetSelected());
        }
    }

    @Override
    public void deleteSets(Set<String> deleteIds) {
        // Drops the deleted rows, leaves edit mode and recomputes the empty or content state.
        if (mSetAdapter != null) {
            mSetAdapter.removeItems(deleteIds);
            mSetAdapter.setEditMode(false);
            updateContentState();
        }
        // Empties the set that was passed in, so the caller's set object is left empty after this
        // call.
        deleteIds.clear();
        updateSelectCount(0);
    }

    protected abstract BaseSetAdapter initAdapter(List<DownloadSetItem> downloadSetItemList);

    protected abstract void initPresenter();

    protected abstract void showContentBottom();

    protected abstract void showEmptyBottom();

    protected void updateContentState() {
        if (mSetAdapter == null || mSetAdapter.getItemCount() == 0) {
            stateViewManager.showEmpty();
            mLine.setVisibility(View.GONE);
            showEmptyBottom();
        } else {
            mLine.setVisibility(View.VISIBLE);
            stateViewManager.showContent();
            showContentBottom();
        }

    }

    @Override
    public void updateDownloadStatus(DownloadSetItem downloadSetItem) {
        if (downloadSetItem == null) {
            return;
        }
        DownloadLog.d("update set:" + downloadSetItem.getTitle() + " hasDownloading:" + downloadSetItem.isHasDownloading());
        if (mSetAdapter != null) {
            List<DownloadSetItem> setItems = mSetAdapter.getData();
            if (setItems != null) {
                if (downloadSetItem.getTaskCount() > 0) {
                    // Finding the row depends on how DownloadSetItem defines equals.
                    int position = setItems.indexOf(downloadSetItem);
                    if (position > -1) {
                        Bundle bundle = new Bundle();
                        // Passing a Bundle payload under "item_set_status" lets the view holders
                        // refresh only the count text instead of rebinding the whole row.
                        bundle.putSerializable("item_set_status", downloadSetItem);
                        mSetAdapter.notifyItemChanged(position, bundle);

                    } else {
                        mSetAdapter.addData(downloadSetItem);
                    }
                } else {
                    mSetAdapter.removeItem(downloadSetItem);
                }
            } else {
                if (downloadSetItem.getTaskCount() > 0) {
                    mSetAdapter.addData(downloadSetItem);
                }
            }
            // The selection count may change when a selected set is removed, so the delete button
            // and select-all box are refreshed.
            updateSelectCount(mSetAdapter.getSelectSets().size());

        } else {
            // No adapter exists yet, so a set that has tasks becomes the first row of a new
            // one-item list.
            if (downloadSetItem.getTaskCount() > 0) {
                ArrayList<DownloadSetItem> list = new ArrayList<>();
                list.add(downloadSetItem);
                setUpListAdapter(list);
                stateViewManager.showContent();
            }
        }
        updateContentState();
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        if (EventDispatcher.isProgress(bundle) || EventDispatcher.isDeleted(bundle) ||
                EventDispatcher.isCompleted(bundle)) {
            updateDownloadTotalByte();
        } else if (EventDispatcher.isPause(bundle)
                && EventDispatcher.getPauseStatus(bundle) == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE) {
            ToastUtil.showShort(R.string.ele_cd_pause_for_using_mobile_data);
        } else if (EventDispatcher.isError(bundle)) {
            DownloadErrorHandler.handleError(bundle);
        }
        mPresenter.refreshDownloadStatus(bundle);
    }
}
