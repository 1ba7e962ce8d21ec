/*
 * Base for sort views: keeps the listeners told about sort changes, and derives the result, reset
 * and label from the bound AbsSortCondition. The label is the condition's title or, failing that,
 * an initial text that the three-argument constructor defaults to a resource string.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnSortChangedListener;
import com.nd.sdp.android.ele.common.ui.sort.data.AbsSortCondition;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSortView<T extends AbsSortCondition> extends AbsConditionView<T> {
    private List<OnSortChangedListener> mListeners;

    public AbsSortView(Context context) {
        super(context);
    }

    public AbsSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only this constructor applies the default; the one- and two-argument ones call super
        // directly. Both texts are replaced when either one is empty.
        if (TextUtils.isEmpty(this.mInitText) || TextUtils.isEmpty(this.mText)) {
            this.mInitText = getContext().getResources().getString(R.string.ele_sort_filter_text_sort);
            this.mText = this.mInitText;
        }
    }

    protected final void notifySortChanged(boolean isUserClick) {
        if (this.mListeners != null) {
            for (int i = 0; i < this.mListeners.size(); i++) {
                // getResult() is evaluated once per listener, and with no condition bound each
                // listener receives null.
                this.mListeners.get(i).onSortChanged(this, getResult(), isUserClick);
            }
        }
    }

    public final void addSortChangedListener(OnSortChangedListener listener) {
        if (this.mListeners == null) {
            this.mListeners = new ArrayList<>();
        }
        // The list is created even for a null listener; a listener equal to one already held is
        // skipped.
        if (listener != null && !this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    public final void removeSortChangedListener(OnSortChangedListener listener) {
        if (this.mListeners != null && listener != null) {
            this.mListeners.remove(listener);
        }
    }

    public final List<OnSortChangedListener> getSortChangedListeners() {
        // Returns the live list, or null when no listener was ever added.
        return this.mListeners;
    }

    public SortResult getResult() {
        return getCondition() != null ? ((AbsSortCondition) getCondition()).getResult() : null;
    }

    public void reset() {
        if (getCondition() != null) {
            ((AbsSortCondition) getCondition()).reset();
            refresh();
        }
    }

    public String getText() {
        if (getCondition() != null) {
            // mText is overwritten on every call while a condition is bound, so any value set
            // elsewhere is replaced.
            this.mText = ((AbsSortCondition) getCondition()).getTitle();
        }
        if (TextUtils.isEmpty(this.mText)) {
            this.mText = this.mInitText;
        }
        return this.mText;
    }

    @Deprecated
    public void setData(T data) {
        setCondition(data);
    }
}
