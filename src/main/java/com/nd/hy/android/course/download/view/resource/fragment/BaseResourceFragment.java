/*
 * Base screen for a list of downloaded resources, tying together a BaseResourceAdapter, a
 * StateViewManager, a subclass-supplied presenter and download broadcast events. afterCreate
 * builds the views, adapter, presenter, state view and click listeners in that order. Each
 * ready-resume shows loading, starts the presenter, registers for download events and refreshes
 * the storage text, and onPause stops the event and network monitoring. Results arrive through the
 * view methods refreshList, addTask, deleteSets and showError. The adapter reports selection
 * counts through updateSelectCount, which drives the delete button and the select-all box.
 */
package com.nd.hy.android.course.download.view.resource.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.base.BaseCourseFragment;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.network.NetworkChangeMonitor;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.resource.DownloadResourceContract;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.message.DownloadEventReceiver;
import com.nd.sdp.ele.android.download.core.message.OnDownloadEventCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResourceFragment extends BaseCourseFragment implements View.OnClickListener, OnDownloadEventCallback, DownloadResourceContract.BaseView,
        BaseResourceAdapter.ItemCallBack {
    protected LinearLayout mLlContent;
    protected RecyclerView mRvList;
    protected LinearLayout mLlNormalMode;
    protected LinearLayout mLlEditMode;
    protected TextView mTvEdit;
    protected TextView mTvSpace;
    protected LinearLayout mLlCheckbox;
    protected CheckBox mCbSelectAll;
    protected TextView mTvDelete;
    protected TextView mTvQuit;
    protected StateViewManager stateViewManager;
    /**
     * Also carries the selection, since edit mode and the selected ids live in the adapter's
     * static state.
     */
    protected BaseResourceAdapter mSetAdapter;
    protected LinearLayout mLlMoreResource;
    protected DownloadEventReceiver mDownloadEventReceiver;
    /**
     * Parsed from the first task's repository data in refreshList. It stays null until a non-empty
     * list parses, and it is what the more-resources click passes on.
     */
    protected DownloadSetInfo downloadSetInfo;
    /**
     * Filled from saved state under this key. findViews and setUpList read it, so it must be set
     * before afterCreate runs.
     */
    @Restore("download_resource_config")
    protected ResourceListActivity.Config config;
    protected DownloadResourceContract.BasePresenter mPresenter;
    protected View mLine;

    @Override
    protected void afterCreate(@Nullable Bundle savedInstanceState) {
        // findViews must run first because setUpList needs mRvList and setStateView needs
        // mLlContent.
        findViews();
        setUpList(new ArrayList<DownloadTask>());
        initPresenter();
        setStateView();
        initEvent();
    }

    @Override
    public void onPause() {
        // Pairs with onReadyResume: download events and network monitoring are active only while
        // the screen is resumed.
        super.onPause();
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

    private void registerDownloadEvent() {
        // The null check keeps a repeated resume from registering twice. Unregistering resets the
        // field so that the next resume registers again.
        if (mDownloadEventReceiver == null) {
            mDownloadEventReceiver = new DownloadEventReceiver(this, 1000);
            mDownloadEventReceiver.registerDownloadEvent(getContext());
        }
    }

    private void unregisterDownloadEvent() {
        if (mDownloadEventReceiver != null) {
            mDownloadEventReceiver.unregisterDownloadEvent(getContext());
            mDownloadEventReceiver = null;
        }
    }

    protected void initEvent() {
        mTvEdit.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        mTvQuit.setOnClickListener(this);
        mLlCheckbox.setOnClickListener(this);
        mLlMoreResource.setOnClickListener(this);
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();

        // Loading is shown on every resume until refreshList or showError replaces it.
        stateViewManager.showLoading();
        if (mPresenter != null) {
            mPresenter.start();
        }
        registerDownloadEvent();
        updateDownloadTotalByte();
        NetworkChangeMonitor.get().start(getContext());
    }

    @Override
    public void refreshList(List<DownloadTask> taskList) {
        // A null result leaves the current rows in place and only refreshes the empty or content
        // state. An empty result clears the rows.
        if (taskList != null) {
            // Set info is parsed once, from the first task; later lists skip this step once
            // downloadSetInfo is non-null.
            if (downloadSetInfo == null && !taskList.isEmpty()) {
                getSetInfo(taskList.get(0));
            }
            // Points the adapter's static callback back at this fragment, since any adapter
            // constructed elsewhere replaces it.
            BaseResourceAdapter.setItemCallBack(this);
            // setData resets the selection but does not notify, which is why notifyDataSetChanged
            // follows.
            mSetAdapter.setData(taskList);
            mSetAdapter.notifyDataSetChanged();
        }
        updateContentState();
    }

    protected void updateContentState() {
        // The divider line and the bottom area follow the same empty-or-content choice as the
        // state view.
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

    private void setUpList(List<DownloadTask> taskList) {
        // Policy and set status come from config. The adapter keeps the passed list, so the screen
        // starts with an empty list until refreshList delivers one.
        mSetAdapter = new BaseResourceAdapter(config.getDownloadPolicy(), taskList, this, config.getDownloadSetStatus());
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvList.setAdapter(mSetAdapter);
    }

    private void getSetInfo(DownloadTask task) {
        // Only the first repository is read. Its extra data must be a JSON object whose
        // "repoExtraDataDownloadSetInfo" entry is a string that Jackson maps to DownloadSetInfo.
        ResourceRepository resourceRepository = task.getRepositories().get(0);
        String extraData = resourceRepository.getExtraData();
        try {
            JSONObject downloadObject = new JSONObject(extraData);
            String setInfo = downloadObject.getString("repoExtraDataDownloadSetInfo");
            downloadSetInfo = ObjectMapperUtils.getMapperInstance().readValue(setInfo, DownloadSetInfo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateDownloadTotalByte() {
        // Posting defers the storage text until the view's message queue runs it, after the
        // current resume work.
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
        // The empty, loading and retry layouts all replace mLlContent. Retry restarts the
        // presenter as a resume would, without registering for events again.
        stateViewManager = StateViewManager.with(mLlContent)
                .empty(R.layout.ele_cdc_empty_view)
                .loading(R.layout.ele_cdc_resource_empty_bone_view)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        if (mPresenter != null) {
                            mPresenter.start();
                        }
                    }
                })
                .build();
        stateViewManager.showLoading();
    }

    protected void findViews() {
        mLlContent = (LinearLayout) findViewCall(R.id.ll_content);
        mLlMoreResource = (LinearLayout) findViewCall(R.id.ll_more_resource);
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
        // The more-resources entry is shown only when config allows it.
        mLlMoreResource.setVisibility(config.isShowDownloadMore() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            if (mSetAdapter != null) {
                // Entering or quitting edit mode swaps the two bottom bars. setEditMode also
                // clears the selection and reports 0, which resets the delete button.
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
                // The select-all row toggles: a full selection is cleared, and anything less
                // becomes a full selection.
                if (mSetAdapter.isAllSetSelected()) {
                    mSetAdapter.unselectAll();
                } else {
                    mSetAdapter.selectAll();
                }
            }
        } else if (id == R.id.ll_more_resource) {
            // downloadSetInfo may still be null here if no non-empty list has been parsed.
            config.getDownloadPolicy().goCatalogDownload(getContext(), downloadSetInfo);
        }
    }

    @Override
    public void updateSelectCount(int count) {
        // Delete is enabled only when something is selected, and the count is formatted into
        // ele_cd_set_delete_count.
        if (count > 0) {
            mTvDelete.setEnabled(true);
            mTvDelete.setText(getString(R.string.ele_cd_set_delete_count, count));
        } else {
            mTvDelete.setEnabled(false);
            mTvDelete.setText(R.string.ele_cd_set_delete);
        }
        // The select-all box mirrors isAllSetSelected, so it is checked with 3 rows and 3 selected
        // ids.
        mCbSelectAll.setChecked(mSetAdapter.isAllSetSelected());
    }

    @Override
    public void deleteSets(Set<Long> selectSets) {
        if (mSetAdapter != null) {
            // Rows must be removed before setEditMode(false), because that call clears the
            // adapter's shared selection. If selectSets is that same set, the reverse order would
            // remove nothing.
            mSetAdapter.removeItems(selectSets);
            mSetAdapter.setEditMode(false);
            updateContentState();
        }
        // Clears the caller's set and resets the delete button even when there is no adapter.
        selectSets.clear();
        updateSelectCount(0);
    }

    @Override
    public void addTask(DownloadTask bundle) {
        // Appends the task as the last row.
        mSetAdapter.addItem(bundle);
    }

    protected abstract void initPresenter();

    protected abstract void showContentBottom();

    protected abstract void showEmptyBottom();

    @Override
    public void showError() {
        // Shows the load-fail view, whose retry calls mPresenter.start again.
        stateViewManager.showLoadFail();
    }

}
