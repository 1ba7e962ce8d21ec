/*
 * Base for filter button views: it supplies a default label when none is set, keeps a list of
 * result listeners, and sends getResult() to each listener when notified. isChecked is true only
 * when getResult returns a non-empty list. getBtnId returns -1 here.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsFilterView<T extends AbsFilterCondition> extends AbsConditionView<T> {
    /** 筛选条件结果变化监听*/
    private List<OnFilterChangedListener> mListeners;

    public AbsFilterView(Context context) {
        this(context, null);
    }

    public AbsFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If either text is empty, both are replaced with the default filter string, which also
        // overwrites a non-empty one.
        if (TextUtils.isEmpty(mInitText) || TextUtils.isEmpty(mText)) {
            mInitText = getContext().getResources().getString(R.string.ele_sort_filter_text_filter);
            mText = mInitText;
        }
    }

    @Override
    public boolean isChecked() {
        List<SingleFilterResult> result = getResult();
        return result != null && result.size() > 0;
    }

    /** 查询结果发生变化, 主动通知给所有监听器 */
    protected void notityFilterChanged() {
        int i = 0;
        while (mListeners != null && mListeners.size() > i) {
            // getResult is called again for each listener, so each one gets its own freshly built
            // list.
            mListeners.get(i).onFilterResultChanged(this, getResult());
            i++;
        }
    }

    /**
     * 手动通知所有监听器当前筛选结果
     */
    public void triggerManully() {
        notityFilterChanged();
    }

    public void addFilterChangedListener(OnFilterChangedListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }

        // Null and already-added listeners are ignored, so no listener is called twice for one
        // change.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeFilterChangedListener(OnFilterChangedListener listener) {
        if (mListeners != null && listener != null) {
            mListeners.remove(listener);
        }
    }

    public List<OnFilterChangedListener> getFilterChangedListeners() {
        return mListeners;
    }

    /**
     * @return (AbsFilterView)有效返回按钮id, 否则返回-1
     */
    public int getBtnId() {
        // -1 means this view has no panel button id; AbsCompoundFilterView returns its own id
        // instead.
        return -1;
    }

    public abstract List<SingleFilterResult> getResult();

}
