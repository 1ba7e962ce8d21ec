/*
 * Collects the settings for a list picker so that a subclass's build() can apply them to a new
 * ListPicker. The settings are the context, title and its visibility, tab-title creator, pick
 * listeners, the data (one list of models per level) and the initial text values. Every setter
 * replaces the stored value and returns the builder for chaining. Several setters return the raw
 * type, so the DataModel type is lost after them in a chain.
 */
package com.nd.sdp.android.ele.addr.picker.common.list;

import android.content.Context;

import androidx.annotation.Nullable;

import com.nd.sdp.android.ele.addr.picker.common.ICreateTabTitle;
import com.nd.sdp.android.ele.addr.picker.common.IModel;
import com.nd.sdp.android.ele.addr.picker.common.IOnPickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsListPickerBuilder<DataModel extends IModel> {
    private final ArrayList<IOnPickListener<DataModel>> mListeners = new ArrayList<>();
    private List<String> mInitValues;
    /**
     * Starts empty rather than null. setData can still store null, which ListPicker.setData treats
     * as no data.
     */
    private List<List<DataModel>> mGroup = new ArrayList<>();
    private Context mContext;
    private String mTitle;
    private boolean mHideTitle;
    private ICreateTabTitle mCreateTabTitle;

    public AbsListPickerBuilder(@Nullable Context mContext) {
        this.mContext = mContext;
    }

    public AbsListPickerBuilder setInitValues(List<String> mInitValues) {
        // Stores the caller's list itself. The picker copies it only when it is built.
        this.mInitValues = mInitValues;
        return this;
    }

    public AbsListPickerBuilder setData(List<List<DataModel>> mGroup) {
        this.mGroup = mGroup;
        return this;
    }

    public AbsListPickerBuilder setContext(@Nullable Context context) {
        mContext = context;
        return this;
    }

    /**
     * Null listeners and duplicates found by equals() are dropped.
     */
    public AbsListPickerBuilder addPickerListener(@Nullable IOnPickListener listener) {
        if (listener == null) return this;
        if (mListeners.contains(listener)) return this;
        mListeners.add(listener);
        return this;
    }

    public List<IOnPickListener<DataModel>> getListeners() {
        // Returns the internal list, so changes made to it affect what build() passes on.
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

    public AbsListPickerBuilder<DataModel> setHideTitle(boolean hideTitle) {
        mHideTitle = hideTitle;
        return this;
    }

    public boolean isHideTitle() {
        return mHideTitle;
    }

    public ICreateTabTitle getICreateTabTitle() {
        return mCreateTabTitle;
    }

    public AbsListPickerBuilder setICreateTabTitle(ICreateTabTitle createTabTitle) {
        mCreateTabTitle = createTabTitle;
        return this;
    }

    /**
     * Implementations may return null; ListPicker.Builder does so when no context is set.
     */
    public abstract <T extends ListPicker> T build();
}
