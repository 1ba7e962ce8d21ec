/*
 * Shows a dialog picker whose tabs each hold a list of options in one RecyclerView, with one tab
 * per inner list of the data. setData copies the lists, preselects items whose text equals the
 * matching initial value, adds a tab for each list and moves to the first tab without a choice.
 * Showing a tab rebinds the shared adapter to that tab's list and checked item. A click records
 * the choice on the current tab, redraws the old and new checked rows and again jumps to the next
 * tab without a choice.
 */
package com.nd.sdp.android.common.ui.picker.common.list;

import android.content.Context;
import android.content.DialogInterface;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.picker.common.AbsPicker;
import com.nd.sdp.android.common.ui.picker.common.IModel;
import com.nd.sdp.android.common.ui.picker.common.tree.IOnItemClickListener;
import com.nd.sdp.android.common.ui.picker.common.tree.RecAdatper;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选择器
 */
public class ListPicker<DataModel extends IModel> extends AbsPicker<RecyclerView, DataModel> {
    /**
     * Private copy of the outer list, so later changes to the caller's outer list do not add or
     * remove tabs.
     */
    private final List<List<DataModel>> mData = new ArrayList<>();
    /**
     * A single adapter serves every tab; onUpdateContentView swaps its data each time a tab is
     * shown.
     */
    private final RecAdatper<DataModel> mAdapter = new RecAdatper<>();

    protected RecyclerView mRecyclerView;

    public ListPicker(Context context) {
        super(context);
        initView();
    }

    public ListPicker(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ListPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        mAdapter.setOnItemClickListener(new IOnItemClickListener<DataModel>() {
            @Override
            public void onClick(DataModel dataModel) {
                updateTab(mTabLayout.getSelectedTabPosition(), dataModel);
                // Notifying both before and after setCheckedUnit redraws the previously checked
                // row as well as the newly checked one.
                mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
                mAdapter.setCheckedUnit(dataModel);
                mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
                setOkBtnEnabledOrNot();
                jumpToUnCheckedTab();
            }
        });
    }

    /**
     * Scans tabs cyclically, starting after the selected one, and selects the first whose chosen
     * item is null. With three tabs, tab 0 selected and tab 1 chosen, it checks tab 1, then tab 2,
     * and selects tab 2 if it is empty. If every tab has a choice, or there are no tabs, the
     * selection stays.
     */
    private void jumpToUnCheckedTab() {
        int position = mTabLayout.getSelectedTabPosition() + 1;
        // Guards the modulo against a count of zero tabs.
        if (mTabLayout.getTabCount() > 0) {
            position = position % mTabLayout.getTabCount();
        }
        for (int i = 0; i < mTabLayout.getTabCount() && position >= 0 && position < mTabLayout.getTabCount(); i++) {
            DataModel dataModel = getTabDataAt(position);
            if (dataModel == null) {
                mTabLayout.getTabAt(position).select();
                break;
            }
            position = position + 1;
            position = position % mTabLayout.getTabCount();
        }
    }

    @Override
    public RecyclerView onCreateContentView() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    public ListPicker setData(List<List<DataModel>> data, List<String> initValues) {
        mData.clear();
        if (null != data && data.size() > 0) {
            mData.addAll(data);
        }
        List<DataModel> tmp = new ArrayList<>(mData.size());
        if (null != initValues && initValues.size() > 0) {
            // Only as many tabs are matched as there are both initial values and lists. A value
            // with no equal text, or a null list, yields null for that tab.
            for (int index = 0; index < initValues.size() && index < mData.size(); index++) {
                String text = initValues.get(index);
                List<DataModel> list = mData.get(index);
                DataModel d = null;
                for (int i = 0; list != null && i < list.size(); i++) {
                    DataModel dataModel = list.get(i);
                    // 文字与初始值相同的数据作为该tab的选中项
                    if (text != null && text.equals(dataModel.getText())) {
                        d = dataModel;
                        break;
                    }
                }
                tmp.add(d);
            }
        }
        // Pads with null so every tab gets an entry; for example, 3 lists and 1 initial value give
        // one matched slot plus two nulls.
        int num = mData.size() - tmp.size();
        for (int i = 0; i < num; i++) {
            tmp.add(null);
        }
        for (int index = 0; index < mData.size() && index < tmp.size(); index++) {
            DataModel d = tmp.get(index);
            addTab(d);
        }
        // Selects the first tab still lacking a choice, searching from the tab after the currently
        // selected one.
        jumpToUnCheckedTab();
        return this;
    }

    @Override
    public List<DataModel> getTabDataListAt(int position) {
        if (mData.size() > position && position >= 0) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void resetDataAndUI() {
        super.resetDataAndUI();
        mData.clear();
        if (null != mRecyclerView) {
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void onUpdateContentView(int position) {
        if (null == mRecyclerView) {
            return;
        }
        // Tells the adapter whether this is the final tab; for example, position 2 is last when
        // there are 3 lists.
        mAdapter.setIsLastPage(position == mData.size() - 1);
        mAdapter.setData(getTabDataListAt(position), getTabDataAt(position));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        setOkBtnEnabledOrNot();
        if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            // Scrolls only when the checked row is not fully visible. A checkedIndex of -1 means
            // nothing is checked, so there is no scroll.
            int startPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int endPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int checkedIndex = mAdapter.getCheckedIndex();
            if (checkedIndex != -1 && (startPosition > checkedIndex || checkedIndex > endPosition)) {
                mRecyclerView.scrollToPosition(checkedIndex);
            }
        }
    }

    @Override
    public String onCreateDefaultTabTitle(int position) {
        return "请选择";
    }

    @Override
    public String onCreateTabTitle(int position, DataModel dataModel, List<DataModel> dataModels) {
        return null;
    }

    public static class Builder<DataModel extends IModel> extends AbsListPickerBuilder<DataModel> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public ListPicker<DataModel> build() {
            // Returns null without a context. setData runs last because it creates the tabs and
            // selects one, so the title, tab-title creator and listeners are already in place by
            // then.
            if (getContext() == null) {
                return null;
            }
            ListPicker<DataModel> picker = new ListPicker<>(getContext(), R.style.NDAddrDlg);
            picker.setTitle(getTitle());
            if (isHideTitle()) {
                picker.setTitleVisible(false);
            }
            picker.setOnCreateTabTitle(getICreateTabTitle());
            picker.addOnPickListeners(getListeners());
            picker.setData(getData(), getInitValues());
            return picker;
        }
    }
}
