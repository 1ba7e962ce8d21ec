/*
 * Collects the settings for a list picker through chained setters: the per-tab option lists,
 * initial texts, title, title visibility, tab-title creator and pick listeners. Subclasses read
 * them back through the getters inside build(), which creates and fills the picker;
 * ListPicker.Builder, for instance, hands them to the picker and passes the data last.
 */
package com.nd.sdp.android.common.ui.picker.common.list;

import android.content.Context;

import com.nd.sdp.android.common.ui.picker.common.ICreateTabTitle;
import com.nd.sdp.android.common.ui.picker.common.IModel;
import com.nd.sdp.android.common.ui.picker.common.IOnPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的ListPicker工厂，用于创建 ListPicker
 *
 * @param <DataModel> 普通数据模型
 */
public abstract class AbsListPickerBuilder<DataModel extends IModel> {
    /**
     * One inner list per tab, in tab order. It starts empty, but setData stores the caller's list
     * as is, so it may become null; ListPicker.setData accepts null.
     */
    private List<List<DataModel>> mGroup = new ArrayList<>();
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    private Context mContext;
    /**
     * Texts matched by position against each tab's items to preselect them; index 0 applies to the
     * first tab.
     */
    private List<String> mInitValues;
    private String mTitle;
    private boolean mHideTitle;
    private ICreateTabTitle mCreateTabTitle;

    public AbsListPickerBuilder(Context context) {
        mContext = context;
    }

    public AbsListPickerBuilder setInitValues(List<String> values) {
        mInitValues = values;
        return this;
    }

    public AbsListPickerBuilder setData(List<List<DataModel>> data) {
        mGroup = data;
        return this;
    }

    public AbsListPickerBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Ignores null and any listener already present (compared with equals), so adding the same
     * listener twice registers it once.
     */
    public AbsListPickerBuilder addPickerListener(IOnPickListener l) {
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
        return this;
    }

    /**
     * Returns the live list, not a copy; changes made through it affect what later builds receive.
     */
    public List<IOnPickListener<DataModel>> getListeners() {
        return mListeners;
    }

    public Context getContext() {
        return mContext;
    }

    public List<String> getInitValues() {
        return mInitValues;
    }

    public List<List<DataModel>> getData() {
        return mGroup;
    }

    public String getTitle() {
        return mTitle;
    }

    public AbsListPickerBuilder<DataModel> setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置是否隐藏标题
     *
     * @param hide true 隐藏
     * @return {@link AbsListPickerBuilder}
     */
    public AbsListPickerBuilder<DataModel> setHideTitle(boolean hide) {
        mHideTitle = hide;
        return this;
    }

    /**
     * 是否隐藏标题
     *
     * @return true 隐藏
     */
    public boolean isHideTitle() {
        return mHideTitle;
    }

    public ICreateTabTitle getICreateTabTitle() {
        return mCreateTabTitle;
    }

    /**
     * 设置tab的标题
     * 此方法需要在build之前调用
     *
     * @param createTabTitle {@link ICreateTabTitle}
     * @return {@link AbsListPickerBuilder}
     */
    public AbsListPickerBuilder setICreateTabTitle(ICreateTabTitle createTabTitle) {
        mCreateTabTitle = createTabTitle;
        return this;
    }

    /**
     * build 方法
     * @return pick对象
     */
    public abstract <T extends ListPicker> T build();
}
