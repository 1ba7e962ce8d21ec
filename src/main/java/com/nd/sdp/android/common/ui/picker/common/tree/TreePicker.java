/*
 * Cascading picker in which each tab holds the node chosen at one level. A single RecyclerView
 * shows the children of the previous tab's node, or of the root for tab 0. setData maps the
 * initial values to nodes, creates one tab per node (or one empty tab), then fills the list and
 * sets the OK button. A row tap does one of two things. For a childless node, when a request
 * listener is set, it asks that listener to load data. Otherwise it stores the node in the
 * selected tab, drops deeper tabs and opens an empty tab if the node has children. The nested
 * Builder attaches extra nodes under the root before calling setData.
 */
package com.nd.sdp.android.common.ui.picker.common.tree;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.picker.addr.AddressDataUtil;
import com.nd.sdp.android.common.ui.picker.common.AbsPicker;
import com.nd.sdp.android.common.ui.picker.common.ICreateTabTitle;
import com.nd.sdp.android.common.ui.picker.common.IModel;
import com.nd.sdp.android.common.ui.picker.common.IOnPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 级联选择器Container
 */
public class TreePicker<DataModel extends ITreeModel> extends AbsPicker<RecyclerView, DataModel> {

    protected RecyclerView mRecyclerView;
    /**
     * One adapter serves every tab; onUpdateContentView swaps its contents each time the selected
     * tab changes.
     */
    private final RecAdatper<DataModel> mAdapter = new RecAdatper<>();
    /**
     * Its children fill the list for tab 0.
     */
    private DataModel mRoot;

    public TreePicker(Context context) {
        super(context);
        // Every constructor wires the adapter's tap handling through initView.
        initView();
    }

    public TreePicker(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected TreePicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public RecyclerView onCreateContentView() {
        // The content is a list with the default vertical layout manager.
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    @Override
    public void resetDataAndUI() {
        super.resetDataAndUI();
        if (mRecyclerView != null) {
            // Detaching the adapter hides the stale list until setData or onUpdateContentView
            // attaches it again.
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void setOkBtnEnabledOrNot() {
        int count = mTabLayout.getTabCount();
        ITreeModel model = null;
        // Scans from the last tab backwards for the deepest tab that holds a node, skipping a
        // trailing empty tab.
        for (int i = count - 1; i >= 0; --i) {
            model = (ITreeModel) getTabDataAt(i);
            if (model != null) {
                break;
            }
        }
        //可选择层级:
        // 1.如果选中的值为叶子节点,则为true
        // 2.未选中叶子节点{1}如果confirmEnableLevel设置有效,则判断目前选择的层级大于confirmEnableLevel有效,{2}如果confirmEnableLevel设置无效,大于数据的总层级.
        boolean children = model != null && (model.getChildren() == null || model.getChildren().size() == 0);

        int maxEnableLevel = getConfirmEnableLevel();//可以操作的最大的级别,如果没有设值或者设置的不合法则取当前层级数
        // An unset level (0), a negative level, or one above the tab count falls back to count.
        // Since count > count is false, only a chosen leaf can then enable OK.
        maxEnableLevel = maxEnableLevel > count || maxEnableLevel <= 0 ? count : maxEnableLevel;
        // Example: tabs province, city and one empty tab give count 3, and the city has children.
        // With level 0, max is 3 and 3 > 3 is false, so OK is disabled. With level 2, 3 > 2 is
        // true, so OK is enabled.
        mTvOk.setEnabled(children || count > maxEnableLevel);
    }

    private void initView() {
        mAdapter.setOnItemClickListener(new IOnItemClickListener<DataModel>() {
            @Override
            public void onClick(DataModel unit) {
                //无子节点且设置了请求监听时,请求加载下一级数据
                if(getOnPickRequestListener() != null &&
                        (unit.getChildren() == null ||
                                unit.getChildren().isEmpty())){
                    // Further taps are blocked until closeAnim or onUpdateData clears loading.
                    mAdapter.setLoading(true);
                    // The spinner starts only when the listener returns true. OK stays disabled
                    // while the load is pending.
                    if(getOnPickRequestListener().onRequestData(unit)){
                        mAdapter.showLoadAnim();
                    }
                    mTvOk.setEnabled(false);
                }else {
                    // The node already has children, or there is no request listener, so it is
                    // applied at once.
                    onUpdateData(unit);
                }
            }
        });
    }

    @Override
    public List<DataModel> getTabDataListAt(int position) {
        // The list for a tab is its node's siblings, that is, the parent's children. It is null
        // for an empty tab or for a node without a parent.
        DataModel dataModel = getTabDataAt(position);
        if (dataModel != null) {
            ITreeModel parent = dataModel.getParent();
            if (parent != null) {
                return parent.getChildren();
            }
        }
        return null;
    }

    /**
     * 设置数据源
     *
     * @param data
     * @param initValues "110000", "110100"
     */
    public void setData(DataModel data, List<String> initValues) {
        // The order matters: the initial values are stored, the UI is reset (which detaches the
        // adapter), then the adapter is attached again.
        setInitValues(initValues);
        resetDataAndUI();
        mRecyclerView.setAdapter(mAdapter);

        mRoot = data;
        List<DataModel> resultUnitList = null;
        if (initValues != null && initValues.size() > 0) {
            resultUnitList = new ArrayList<>(initValues.size());
            // Each node collected into resultUnitList becomes one tab, in list order.
            AddressDataUtil.findNodes(resultUnitList, mRoot, initValues);
        }

        if (resultUnitList != null && resultUnitList.size() > 0) {
            for (int i = 0; i < resultUnitList.size(); i++) {
                IModel unit = resultUnitList.get(i);
                addTab((DataModel) unit);
            }
        } else {
            // With no initial values, or none found, one empty tab is opened so the root's
            // children can be picked.
            addTab(null);
        }

        onUpdateContentView(mTabLayout.getSelectedTabPosition());
        setOkBtnEnabledOrNot();
    }

    @Override
    public void onUpdateContentView(int selectedTabPosition) {
        if (mRecyclerView == null) {
            return;
        }
        DataModel current = getTabDataAt(selectedTabPosition);
        // Tab 0 lists the root's children; tab n lists the children of the node held by tab n-1.
        DataModel parent = selectedTabPosition == 0 ? mRoot : getTabDataAt(selectedTabPosition - 1);
        ITreeModel iTreeModel = parent;
        // With no parent or no children the list is cleared; auto-selection cannot happen because
        // the list is null. The other branch passes false, so a single child is never
        // auto-selected here.
        if (iTreeModel == null || iTreeModel.getChildren() == null || iTreeModel.getChildren().size() <= 0) {
            //设置底层选中
            mAdapter.setData(null, current, true);
        } else {
            //当前节点选中后,数据换层新的层级
            mAdapter.setData(iTreeModel.getChildren(), current, false);
        }

        // The adapter is attached again each time because resetDataAndUI may have detached it.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        //选中项不在可见范围内时滑动到对应位置
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            int pos = mAdapter.getCheckedIndex();
            // Scrolls only when the checked row exists and lies outside the fully visible range.
            // For example, if nothing is fully visible (both -1) and pos is 0, then 0 > -1 holds
            // and the list scrolls.
            if (pos != -1 && (firstItemPosition > pos || pos > lastItemPosition)) {
                mRecyclerView.scrollToPosition(mAdapter.getCheckedIndex());
            }
        }
    }

    public void onUpdateData(DataModel unit) {
        // Stops the spinner and unblocks taps before the new choice is applied.
        closeAnim();
        updateTab(mTabLayout.getSelectedTabPosition(), unit);
        // Every tab after the selected one depended on the old choice, so all of them are removed.
        removeTabsFromIndex(mTabLayout.getSelectedTabPosition() + 1);
        if (mAdapter == null) {
            return;
        }
        // If the node has children, an empty tab is opened for the next level and its list is
        // shown.
        if (unit.getChildren() != null && unit.getChildren().size() > 0) {
            addTab(null);
            onUpdateContentView(mTabLayout.getSelectedTabPosition());
        } else {
            // For a leaf, the check mark moves in place: the old row is refreshed, the checked
            // unit is switched, then the new row is refreshed, so both rows repaint.
            mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
            mAdapter.setCheckedUnit(unit);
            mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
        }
        //根据选中的层级,判断是否合法的选中.
        setOkBtnEnabledOrNot();
    }

    public void closeAnim() {
        if (mAdapter != null) {
            mAdapter.closeAnim();
        }
    }

    @Override
    public String onCreateTabTitle(int position, DataModel data, List<DataModel> dataSet) {
        // A tab is titled with its node's text, or with the hint string when the tab is empty or
        // the text is empty.
        if (data != null && !TextUtils.isEmpty(data.getText())) {
            return data.getText();
        }
        return onCreateDefaultTabTitle(position);
    }

    @Override
    public String onCreateDefaultTabTitle(int position) {
        return getContext().getResources().getString(R.string.com_nd_cmn_ui_picker_tab_hint);
    }


    /**
     * 默认的TreePicker构造器
     */
    public static class Builder<DataModel extends ITreeModel> extends AbsBuilder<DataModel> {

        public Builder(Context context) {
            super(context);
        }

        /**
         * These overrides narrow the return type to Builder, so chained calls keep the subclass
         * type.
         */
        @Override
        public Builder setInitValues(List<String> initValues) {
            super.setInitValues(initValues);
            return this;
        }

        @Override
        public Builder setData(DataModel data) {
            super.setData(data);
            return this;
        }

        @Override
        public Builder setOnCreateTabTitle(ICreateTabTitle createTabTitle) {
            super.setOnCreateTabTitle(createTabTitle);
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
            // Without a context, no picker is created and null is returned.
            if (getContext() == null) {
                return null;
            }
            TreePicker treePicker = new TreePicker(getContext(), R.style.NDAddrDlg);
            if (!TextUtils.isEmpty(getTitle())) {
                treePicker.setTitle(getTitle());
            }
            if (isHideTitle()) {
                treePicker.setTitleVisible(false);
            }
            // A null tab-title creator is passed on as is.
            treePicker.setOnCreateTabTitle(getICreateTabTitle());
            //添加监听器
            treePicker.addOnPickListeners(getListeners());
            treePicker.setOnPickRequestListener(getOnPickRequestListener());
            //将附加节点挂载到根节点下
            DataModel data = getData();
            // The root's own children list is modified in place, so it must be non-null and
            // mutable. Nodes already present are not appended again.
            if (data != null
                    && getAddtionalData() != null && getAddtionalData().size() > 0) {
                for (DataModel extra : getAddtionalData()) {
                    if (!data.getChildren().contains(extra)) {
                        data.getChildren().add(extra);
                    }
                }
            }
            // setData runs after the extra nodes are attached, so they appear in the list for tab
            // 0.
            treePicker.setData(data, getInitValues());
            return treePicker;
        }

    }

}
