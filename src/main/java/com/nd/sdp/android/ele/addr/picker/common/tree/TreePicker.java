/*
 * Shows a tree as a tabbed dialog in which each tab is one level, labelled with the node chosen
 * there. The RecyclerView lists the children of the previous tab's node, or of the root for tab 0.
 * setData builds tabs from the initial path. A row tap can first load children through
 * IGetDataListener; it then stores the node in the current tab, drops the deeper tabs, and adds an
 * empty tab when the node has children. One adapter serves all tabs and is refilled by
 * onUpdateContentView. The OK button is enabled only when the deepest chosen node has no children
 * and no async flag.
 */
package com.nd.sdp.android.ele.addr.picker.common.tree;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.ele.common.widget.dialog.LoadingDialog;
import com.nd.sdp.android.ele.addr.picker.R;
import com.nd.sdp.android.ele.addr.picker.addr.AddressDataUtil;
import com.nd.sdp.android.ele.addr.picker.common.AbsPicker;
import com.nd.sdp.android.ele.addr.picker.common.ICreateTabTitle;
import com.nd.sdp.android.ele.addr.picker.common.IOnPickListener;
import com.nd.sdp.android.ele.addr.picker.listener.IGetDataListener;
import com.nd.sdp.android.ele.addr.picker.listener.ISetDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的树状列表选择器
 *
 */
public class TreePicker<DataModel extends ITreeModel> extends AbsPicker<RecyclerView, DataModel> {

    protected RecyclerView mRecyclerView;

    /**
     * One adapter shared by every tab. resetDataAndUI detaches it and setData attaches it again.
     */
    private final RecAdatper<DataModel> mAdapter = new RecAdatper<>();
    private DataModel mRoot;

    /**
     * Optional. Without it, an async node is handled like an ordinary node when tapped.
     */
    private IGetDataListener mAsyncDataListener;

    public TreePicker(Context context) {
        super(context);
        // The click handler is wired once per instance, because the final adapter is reused across
        // every setData call.
        initView();
    }

    public TreePicker(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected TreePicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public RecyclerView onCreateContentView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    /**
     * 恢复所有UI组件到初始状态。
     */
    @Override
    public void resetDataAndUI() {
        super.resetDataAndUI();
        if (mRecyclerView != null) {
            // Detaching the adapter clears the visible rows until setData or onUpdateContentView
            // sets it again.
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void setOkBtnEnabledOrNot() {
        ITreeModel curModel = null;
        // Scans from the last tab backwards to find the deepest tab that holds a node, skipping a
        // trailing empty tab. For tabs [A, B, empty], it checks empty (null) and then B. OK is
        // enabled only if B has no children and is not async.
        for (int i = mTabLayout.getTabCount() - 1; i >= 0; i--) {
            curModel = (ITreeModel) getTabDataAt(i);
            if (curModel != null) {
                break;
            }
        }
        if (curModel != null) {
            mTvOk.setEnabled(curModel.isAsyncData() || (curModel.getChildren() != null && !curModel.getChildren().isEmpty()) ? false : true);
        } else {
            mTvOk.setEnabled(false);
        }

    }

    private void initView() {
        mAdapter.setOnItemClickListener(new IOnItemClickListener<DataModel>() {
            @Override
            public void onClick(final DataModel unit) {
                // Loads only when the node is async, a loader is set and the node has no children
                // yet. After one successful load the node has children, so later taps go straight
                // to clickItem.
                if (unit.isAsyncData() && mAsyncDataListener != null &&
                        (unit.getChildren() == null || unit.getChildren().isEmpty())) {
                    showLoading();
                    mAsyncDataListener.requestData(unit, new ISetDataListener() {
                        @Override
                        public void onSuccess(List<ITreeModel> result) {
                            hideLoading();
                            if(result != null) {
                                for (ITreeModel model : result) {
                                    // The parent link is set so that getTabDataListAt can later
                                    // find this level through getParent.
                                    unit.addChild(model);
                                    model.setParent(unit);
                                }
                            }
                            // After loading, the tap continues as normal. On failure only the
                            // loading dialog is hidden, so the user can tap the row again.
                            clickItem(unit);
                        }

                        @Override
                        public void onFailed() {
                            hideLoading();
                        }
                    });
                } else {
                    clickItem(unit);
                }
            }
        });
    }

    private void clickItem(final DataModel unit) {
        // The node is written to the current tab before the later tabs are removed. This way a
        // changed choice discards the old deeper selections.
        updateTab(mTabLayout.getSelectedTabPosition(), unit);
        removeTabsFromIndex(mTabLayout.getSelectedTabPosition() + 1);
        if (unit.getChildren() != null && unit.getChildren().size() > 0) {
            // A node with children opens an empty tab for the next level, then the list is
            // refilled for the selected tab.
            addTab(null);
            onUpdateContentView(this.mTabLayout.getSelectedTabPosition());
        } else {
            // For a leaf, the old checked row is notified, the checked item is switched, and then
            // the new checked row is notified, so only those rows are redrawn.
            mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
            mAdapter.setCheckedUnit(unit);
            mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
        }
        setOkBtnEnabledOrNot();
    }

    /**
     * 返回指定Tab页中的列表数据。。
     *
     * @param position
     *            Tab的索引。
     * @return 列表数据。
     */
    @Override
    public List<DataModel> getTabDataListAt(int position) {
        // A tab's list comes from the children of its node's parent. A tab with no node, or with a
        // parentless node, yields null.
        final ITreeModel tabData = (ITreeModel) getTabDataAt(position);
        if (tabData != null) {
            final ITreeModel parent = tabData.getParent();
            if (parent != null) {
                return parent.getChildren();
            }
        }
        return null;
    }

    public void setData(DataModel root, List<String> initValues) {
        setInitValues(initValues);
        resetDataAndUI();

        // The adapter is attached before any tab is added, so the tab and content updates that
        // follow have a list to draw into.
        mRecyclerView.setAdapter(mAdapter);
        this.mRoot = root;
        List initNode = null;
        if (initValues != null && initValues.size() > 0) {
            initNode = new ArrayList<>(initValues.size());
            // initNode is handed to AddressDataUtil.findNodes together with the root and the
            // values. Each node it ends up holding becomes one tab, in order.
            AddressDataUtil.findNodes(initNode, mRoot, initValues);
        }
        if (initNode != null && initNode.size() > 0) {
            for (int i = 0; i < initNode.size(); i++) {
                addTab((DataModel) initNode.get(i));
            }
        } else {
            // With no initial values or no matches, a single empty tab is opened so that the first
            // level can be picked.
            addTab(null);
        }
        onUpdateContentView(mTabLayout.getSelectedTabPosition());
        setOkBtnEnabledOrNot();
    }

    @Override
    public void onUpdateContentView(int position) {
        if (mRecyclerView == null) {
            return;
        }

        ITreeModel curUnit = (ITreeModel) getTabDataAt(position);

        // Tab 0 lists the root's children, and tab n lists the children of the node in tab n-1.
        // Refilling the adapter can auto-select a lone leaf, which runs clickItem through the
        // click listener.
        ITreeModel parentUnit = null;

        if (position == 0) {
            parentUnit = mRoot;
        } else {
            parentUnit = (ITreeModel) getTabDataAt(position - 1);
        }

		/*
         * check whether the required data exist or not.
		 */
        if (parentUnit != null && parentUnit.getChildren() != null && parentUnit.getChildren().size() > 0) {
            ((RecAdatper) mAdapter).setData(parentUnit.getChildren(), curUnit);
        } else {
            ((RecAdatper) mAdapter).setData(null, curUnit);
        }

        // The contents were replaced as a whole, so the adapter is set again and fully refreshed
        // rather than notified item by item.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            final int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            final int last = layoutManager.findLastCompletelyVisibleItemPosition();
            final int checkIndex = mAdapter.getCheckedIndex();
            // Scrolls only when the checked row is not fully visible. For example, with rows 0 to
            // 7 visible and row 12 checked, it scrolls to 12.
            if (checkIndex != -1 && (first > checkIndex || checkIndex > last)) {
                mRecyclerView.scrollToPosition(checkIndex);
            }
        }
    }

    @Override
    public String onCreateTabTitle(int position, DataModel dep, List<DataModel> deps) {
        // The tab label is the chosen node's text. An empty tab or empty text falls back to the
        // shared hint string.
        if (dep != null && !TextUtils.isEmpty(dep.getText())) {
            return dep.getText();
        } else {
            return onCreateDefaultTabTitle(position);
        }
    }

    @Override
    public String onCreateDefaultTabTitle(int position) {
        return getContext().getResources().getString(R.string.ele_addr_picker_tab_hint);
    }

    public void setAsyncDataListener(IGetDataListener listener) {
        mAsyncDataListener = listener;
    }

    public IGetDataListener getAsyncDataListener() {
        return mAsyncDataListener;
    }

    /**
     * Created on the first async load and reused after that. The isShowing checks stop it from
     * being shown twice or dismissed while hidden.
     */
    private LoadingDialog mLoadingDialog;

    private void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getContext());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 树状列表选择器Builder
     */
    public static class Builder<DataModel extends ITreeModel> extends AbsBuilder<DataModel> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setInitValues(List<String> values) {
            super.setInitValues(values);
            return this;
        }

        @Override
        public Builder setData(DataModel data) {
            super.setData(data);
            return this;
        }

        @Override
        public Builder setOnCreateTabTitle(ICreateTabTitle mCreateTabTitle) {
            super.setOnCreateTabTitle(mCreateTabTitle);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public Builder addOnPickerListener(IOnPickListener listener) {
            super.addOnPickerListener(listener);
            return this;
        }

        @Override
        public TreePicker build() {
            // Without a context no picker is made, so callers must handle a null result.
            if (getContext() == null) {
                return null;
            }
            final TreePicker<DataModel> picker = new TreePicker<>(getContext(), R.style.NDAddrDlg);
            if (!TextUtils.isEmpty(getTitle())) {
                picker.setTitle(getTitle());
            }
            if (isHideTitle()) {
                picker.setTitleVisible(false);
            }
            // The tab-title generator is passed on even when it is null.
            picker.setOnCreateTabTitle(getICreateTabTitle());
            picker.addOnPickListeners(getListeners());
            DataModel rootData = getData();
            //增加数据
            if(rootData != null && getAddtionalData() != null && getAddtionalData().size() > 0) {
                rootData.getChildren().addAll(getAddtionalData());
            }
            picker.setData(rootData, getInitValues());
            return picker;
        }
    }

}
