/*
 * Collects the settings for a tree picker dialog through chained setters, and a subclass's build()
 * reads them back through the getters to create and fill the picker. The settings are the context,
 * the initial path values, the title and button texts, a data root or extra nodes, pick listeners,
 * a tab-title generator and an auto-clear flag. setData and addData each discard what the other
 * stored, so after either call only one of the two data sources holds anything. Each setter
 * returns the builder itself, so calls can be chained.
 */
package com.nd.sdp.android.ele.addr.picker.common.tree;

import android.content.Context;

import com.nd.sdp.android.ele.addr.picker.common.ICreateTabTitle;
import com.nd.sdp.android.ele.addr.picker.common.IOnPickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的树状列表选择器Builder
 *
 */
public abstract class AbsBuilder<DataModel extends ITreeModel> {
    private Context mContext;
    private List<String> mInitValues;
    private String mTitle;
    private String mOkStr;
    private String mCancelStr;
    private boolean mHideTitle;
    private DataModel mData;
    private List<DataModel> mAdditionalData = new ArrayList<>();
    /**
     * Holds no nulls and no repeats, because addOnPickerListener filters them. getListeners
     * returns this list itself, so changes a caller makes to it reach the builder.
     */
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    private ICreateTabTitle mCreateTabTitle;
    /**
     * Defaults to true. In this class it is only stored and read back through isAutoClear.
     */
    private boolean mAutoClear = true;

    public AbsBuilder(Context context) {
        mContext = context;
    }

    public AbsBuilder setInitValues(List<String> values) {
        mInitValues = values;
        return this;
    }

    /**
     *  设置新数据
     */
    public AbsBuilder setData(DataModel data) {
        // Storing a new root drops any nodes gathered by addData, so the two data sources never
        // stay populated together.
        mData = data;
        //新的数据源
        mAdditionalData.clear();
        return this;
    }

    /**
     * 添加数据,可以添加多条
     */
    public AbsBuilder addData(List<DataModel> data) {
        //遇到空项或已添加过的项时停止追加
        for (int i = 0; data != null && i < data.size() && data.get(i) != null
                && !mAdditionalData.contains(data.get(i)); i++) {
            // For example, [a, null, b] adds only a, and [a, a] adds a once and then stops at the
            // repeat. In both cases the builder's root is cleared afterwards.
            mAdditionalData.add(data.get(i));
        }
        //数据源清空
        mData = null;
        return this;
    }

    /**
     * Returns the live list, so a caller's changes alter what build() later appends to the root.
     */
    public List<DataModel> getAddtionalData() {
        return mAdditionalData;
    }

    public AbsBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Takes a raw listener type. It ignores null, and it ignores any listener already present as
     * judged by equals.
     */
    public AbsBuilder addOnPickerListener(IOnPickListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public List<IOnPickListener<DataModel>> getListeners() {
        return mListeners;
    }

    public Context getContext() {
        return mContext;
    }

    public List<String> getInitValues() {
        return mInitValues;
    }

    public DataModel getData() {
        return mData;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置对话框标题。
     *
     */
    public AbsBuilder<DataModel> setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 是否隐藏对话框标题。
     *
     */
    public AbsBuilder<DataModel> setHideTitle(boolean hide) {
        mHideTitle = hide;
        return this;
    }

    public boolean isHideTitle() {
        return mHideTitle;
    }

    public ICreateTabTitle getICreateTabTitle() {
        return mCreateTabTitle;
    }

    /**
     * 设置tab标题生成器
     */
    public AbsBuilder setOnCreateTabTitle(ICreateTabTitle mCreateTabTitle) {
        this.mCreateTabTitle = mCreateTabTitle;
        return this;
    }

    /**
     * 设置右上角按钮文字内容
     */
    public AbsBuilder setOkStr(String okStr) {
        mOkStr = okStr;
        return this;
    }

    /**
     * 设置左上角按钮文字内容
     */
    public AbsBuilder setCancelStr(String cancelStr) {
        mCancelStr = cancelStr;
        return this;
    }

    /**
     * 是否点击“确定”后自动清空内部缓存
     */
    public AbsBuilder setAutoClear(boolean autoClear) {
        mAutoClear = autoClear;
        return this;
    }

    public String getOkStr() {
        return mOkStr;
    }

    public String getCancelStr() {
        return mCancelStr;
    }

    public boolean isAutoClear() {
        return mAutoClear;
    }

    /**
     * Subclasses create the picker from the stored settings. The type parameter lets a caller
     * receive a specific TreePicker subtype without a cast.
     */
    public abstract <T extends TreePicker> T build();

}
