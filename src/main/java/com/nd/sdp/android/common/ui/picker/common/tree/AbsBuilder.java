/*
 * Collects the settings for a cascading tree picker through chained setters and hands them to a
 * subclass's build(). The settings are the root node, initial values, extra nodes to attach under
 * the root, pick listeners, title options, a tab-title factory, a request listener and a confirm
 * level. setData clears any extra nodes added earlier, so addData must come after setData for its
 * nodes to be kept. Getters return the stored fields themselves, including the live lists. Nothing
 * is validated here; the subclass decides how each value is applied.
 */
package com.nd.sdp.android.common.ui.picker.common.tree;

import android.content.Context;

import com.nd.sdp.android.common.ui.picker.common.ICreateTabTitle;
import com.nd.sdp.android.common.ui.picker.common.IOnPickListener;
import com.nd.sdp.android.common.ui.picker.common.IOnPickRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 级联选择器抽象Builder
 */
public abstract class AbsBuilder<DataModel extends ITreeModel> {

    private DataModel mData;
    private List<String> mInitValues;
    //附加展示的节点,挂载到当前Data节点
    private List<DataModel> mAdditionalData = new ArrayList<>();
    private Context mContext;
    //设置可选择的层级数目,优先级小于data中items的深度,默认等于data中items的深度
    private int confirmEnableLevel;

    /**
     * Kept free of nulls and duplicates by addOnPickerListener; getListeners returns this same
     * list, not a copy.
     */
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    private String mTitle;
    private boolean mHideTitle;
    private ICreateTabTitle mCreateTabTitle;
    private IOnPickRequestListener onPickRequestListener;

    public AbsBuilder(Context context) {
        mContext = context;
    }

    public AbsBuilder setInitValues(List<String> initValues) {
        mInitValues = initValues;
        return this;
    }

    public AbsBuilder setData(DataModel data) {
        mData = data;
        //重置附加数据的内容,后续会更新到mData中
        mAdditionalData.clear();
        return this;
    }

    /**
     * 添加附加节点,遇到null或已存在的节点时停止添加
     */
    public AbsBuilder addData(List<DataModel> additionalData) {
        // The loop ends at the first null or already-held node instead of skipping it. For
        // example, [A, A, B] adds A, then stops at the second A, so B is never added. A null list
        // adds nothing.
        for (int i = 0; additionalData != null && i < additionalData.size()
                && additionalData.get(i) != null && !mAdditionalData.contains(additionalData.get(i)); i++) {
            mAdditionalData.add(additionalData.get(i));
        }
        return this;
    }

    /**
     * Returns the live list, so changes made through it alter which nodes a build attaches under
     * the root.
     */
    public List<DataModel> getAddtionalData() {
        return mAdditionalData;
    }

    public AbsBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    /**
     * Registration is idempotent: a null listener or one already held (by equals) is ignored.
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
     * 设置显示标题
     */
    public AbsBuilder<DataModel> setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置是否隐藏标题
     *
     * @param hideTitle 是否隐藏
     */
    public AbsBuilder<DataModel> setHideTitle(boolean hideTitle) {
        mHideTitle = hideTitle;
        return this;
    }

    public boolean isHideTitle() {
        return mHideTitle;
    }

    public ICreateTabTitle getICreateTabTitle() {
        return mCreateTabTitle;
    }

    public AbsBuilder setOnCreateTabTitle(ICreateTabTitle createTabTitle) {
        mCreateTabTitle = createTabTitle;
        return this;
    }

    public AbsBuilder setOnPickRequestListener(IOnPickRequestListener onPickRequestListener) {
        this.onPickRequestListener = onPickRequestListener;
        return this;
    }

    public IOnPickRequestListener getOnPickRequestListener() {
        return onPickRequestListener;
    }

    /**
     * 设置可选择的层级数目,优先级小于data中items的深度,默认等于data中items的深度
     *
     * @param level 可选择的层级
     * @return AbsBuilder
     */
    public AbsBuilder setConfirmEnableLevel(int level) {
        this.confirmEnableLevel = level;
        return this;
    }

    /**
     * Returns 0 when setConfirmEnableLevel was never called.
     */
    public int getConfirmEnableLevel() {
        return confirmEnableLevel;
    }

    /**
     * Each subclass turns the stored settings into a picker; TreePicker.Builder returns null when
     * no context is set.
     */
    public abstract <T extends TreePicker> T build();

}
