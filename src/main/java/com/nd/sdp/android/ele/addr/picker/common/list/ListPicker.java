/*
 * Multi-level list picker in which each tab is one level and a RecyclerView shows that level's
 * models. The data is given as a list of model lists, one per level. setData turns the initial
 * text values into per-level selections and adds one tab per level. Tapping an item stores it on
 * the selected tab, refreshes the checked rows and moves on to the next tab that still has nothing
 * chosen. Selecting a tab rebinds the shared adapter to that level's list and its current choice.
 * The nested Builder creates the picker, applies its settings and loads the data last.
 */
package com.nd.sdp.android.ele.addr.picker.common.list;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.ele.addr.picker.R;
import com.nd.sdp.android.ele.addr.picker.common.AbsPicker;
import com.nd.sdp.android.ele.addr.picker.common.IModel;
import com.nd.sdp.android.ele.addr.picker.common.tree.IOnItemClickListener;
import com.nd.sdp.android.ele.addr.picker.common.tree.RecAdatper;

import java.util.ArrayList;
import java.util.List;

public class ListPicker<DataModel extends IModel> extends AbsPicker<RecyclerView, DataModel> {

    protected RecyclerView mRecyclerView;

    private final List<List<DataModel>> mData = new ArrayList<>();
    private final RecAdatper<DataModel> mAdapter = new RecAdatper<>();

    public ListPicker(@NonNull Context context) {
        super(context);
        // The adapter field is initialized by this point, because field initializers run after the
        // super constructor returns.
        initView();
    }

    public ListPicker(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ListPicker(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public RecyclerView onCreateContentView() {
        // This is called from the base constructor before this class's fields are initialized.
        // mRecyclerView has no initializer, so the value set here is kept.
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return mRecyclerView;
    }

    private void initView() {
        mAdapter.setOnItemClickListener(new IOnItemClickListener<DataModel>() {
            @Override
            public void onClick(DataModel model) {
                updateTab(mTabLayout.getSelectedTabPosition(), model);
                // The row that was checked before is redrawn, the checked model is changed, and
                // then the new checked row is redrawn, so both rows update.
                mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
                mAdapter.setCheckedUnit(model);
                mAdapter.notifyItemChanged(mAdapter.getCheckedIndex());
                setOkBtnEnabledOrNot();
                jumpToUnCheckedTab();
            }
        });
    }

    private void jumpToUnCheckedTab() {
        // The search starts after the selected tab and wraps around. With no selected tab, -1 + 1
        // makes it start at 0.
        int index = mTabLayout.getSelectedTabPosition() + 1;
        if (mTabLayout.getTabCount() > 0) {
            index = index % mTabLayout.getTabCount();
        }

        int end = 0;
        // At most one pass over all tabs is made, ending on the selected tab itself. For example,
        // with 3 tabs, tab 2 selected and data [A, null, C], index 0 holds A and index 1 is null,
        // so tab 1 is selected. If every tab is filled, nothing changes.
        while (mTabLayout.getTabCount() > 0 && end < mTabLayout.getTabCount() && index >= 0 && index < mTabLayout.getTabCount()) {
            if (getTabDataAt(index) == null) {
                mTabLayout.getTabAt(index).select();
                break;
            }

            index++;
            index = index % mTabLayout.getTabCount();
            end++;
        }
    }

    public ListPicker setData(List<List<DataModel>> data, List<String> initValues) {
        // The level lists are kept by reference, not copied.
        mData.clear();
        if (data != null && data.size() > 0) {
            mData.addAll(data);
        }

        //处理默认值
        List<DataModel> initModels = new ArrayList<>(mData.size());
        // For each level that has an initial value, the first item whose text equals it becomes
        // the choice, and a missing match stores null. With 3 levels and initial values ["A",
        // "X"], level 0 gets A, level 1 gets null and level 2 is padded with null.
        for (int i = 0; initValues != null && i < initValues.size() && i < mData.size(); i++) {
            String initText = initValues.get(i);
            List<DataModel> dataModels = mData.get(i);
            DataModel initValueModel = null;
            for (int j = 0; dataModels != null && j < dataModels.size(); j++) {
                DataModel item = dataModels.get(j);
                if (initText != null && initText.equals(item.getText())) {
                    initValueModel = item;
                    break;
                }
            }
            initModels.add(initValueModel);
        }
        int fillSize = mData.size() - initModels.size();
        for (int i = 0; i < fillSize; i++) {
            initModels.add(null);
        }

        // Tabs are appended to any existing tabs; resetDataAndUI removes them first.
        for (int i = 0; i < mData.size() && i < initModels.size(); i++) {
            DataModel initModel = initModels.get(i);
            addTab(initModel);
        }

        jumpToUnCheckedTab();

        return this;
    }

    @Override
    public List<DataModel> getTabDataListAt(int forIndex) {
        List<DataModel> list = null;
        // An index out of range gives null.
        if (mData.size() > forIndex && forIndex >= 0) {
            list = mData.get(forIndex);
        }
        return list;
    }

    @Override
    public void resetDataAndUI() {
        super.resetDataAndUI();
        mData.clear();
        if (mRecyclerView != null) {
            // The adapter is detached so no old rows stay on screen.
            mRecyclerView.setAdapter(null);
        }
    }

    @Override
    public void onUpdateContentView(int toIndex) {
        if (mRecyclerView == null) return;

        // Only the final level is marked as the last page.
        mAdapter.setIsLastPage(toIndex == mData.size() - 1);
        mAdapter.setData(getTabDataListAt(toIndex), getTabDataAt(toIndex));
        // One adapter is shared by all levels and is rebound on every tab change.
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setOkBtnEnabledOrNot();

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int findFirstCompletelyVisibleItemPosition;
        int findLastCompletelyVisibleItemPosition;
        if (layoutManager instanceof LinearLayoutManager) {
            findFirstCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            findLastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            int checkedIndex = mAdapter.getCheckedIndex();
            // LinearLayoutManager reports -1 when no item is fully visible. In that case any
            // checked index of 0 or more scrolls to the checked item.
            if (checkedIndex != -1 && (findFirstCompletelyVisibleItemPosition > checkedIndex || checkedIndex > findLastCompletelyVisibleItemPosition)) {
                mRecyclerView.scrollToPosition(checkedIndex);
            }
        }
    }

    @Override
    public String onCreateDefaultTabTitle(int forIndex) {
        return "请选择";
    }

    @Override
    public String onCreateTabTitle(int forIndex, DataModel selModel, List<DataModel> dataModelList) {
        // Returning null makes every tab fall back to the default title unless a user
        // ICreateTabTitle is set.
        return null;
    }

    public static class Builder<DataModel extends IModel> extends AbsListPickerBuilder<DataModel> {

        public Builder(@Nullable Context context) {
            super(context);
        }

        @Override
        public ListPicker<DataModel> build() {
            // With no context, no picker is created.
            if (getContext() == null) return null;
            ListPicker<DataModel> addrPicker = new ListPicker<DataModel>(getContext(), R.style.NDAddrDlg);

            addrPicker.setTitle(getTitle());
            if (isHideTitle()) {
                addrPicker.setTitleVisible(false);
            }

            // The title creator must be set before setData, because setData adds the tabs and
            // their titles are computed as they are added.
            addrPicker.setOnCreateTabTitle(getICreateTabTitle());
            addrPicker.addOnPickListeners(getListeners());
            addrPicker.setData(getData(), getInitValues());
            return addrPicker;
        }
    }

}
