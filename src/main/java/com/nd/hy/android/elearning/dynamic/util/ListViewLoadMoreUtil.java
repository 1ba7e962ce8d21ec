/*
 * Manages a footer on a ListView that shows paging state: loading with a spinner, load failed, no
 * more data, idle, or hidden. The constructor inflates the footer, keeps its progress bar and
 * label in a holder stored as the footer's tag, and adds the footer to the list. setBottomState
 * redraws the footer only when the requested state differs from the stored one, and getLoadState
 * reports the stored state.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.elearning.dynamic.R;

public class ListViewLoadMoreUtil {
    private int mPageSize;
    private Context mContext;
    private ListView mListView;

    private View mBottomView;

    /**
     * Holds the last state passed to setBottomState, normally one of the five BOTTOM_STATE_
     * constants.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;// 默认为初始化状态

    public static final int BOTTOM_STATE_LOADING = 0;// 加载更多

    public static final int BOTTOM_STATE_LOAD_FAIL = 1;// 加载失败

    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;// 没有更多数据弹出

    public static final int BOTTOM_STATE_LOAD_IDLE = 3;// 初始状态隐藏

    public static final int BOTTOM_STATE_HIND = 4;// 隐藏底部

    private LoadFailListener mLoadFailListener;

    public ListViewLoadMoreUtil(Context context, ListView listView, int pageSize) {
        this.mContext = context;
        this.mListView = listView;
        this.mPageSize = pageSize;
        mBottomView = LayoutInflater.from(mContext).inflate(
                R.layout.el_dynamic_lv_bottom_loading_layout, null);
        BottomHolder holder = new BottomHolder();
        holder.progressBar = (ProgressBar) mBottomView
                .findViewById(R.id.loading_processbar);
        holder.stateTv = (TextView) mBottomView.findViewById(R.id.state);
        mBottomView.setTag(holder);
        mListView.addFooterView(mBottomView);
        // loadState starts as IDLE, so it is moved off IDLE first and the footer then starts hidden.
        loadState = BOTTOM_STATE_HIND;
        setBottomState(BOTTOM_STATE_LOAD_IDLE);
    }

    public ListViewLoadMoreUtil(Context context, ListView listView) {
        // Uses a page size of 10.
        this(context, listView, 10);
    }

    public void setBottomState(int state) {
        setBottomState(state, this.mPageSize);
    }

    public void setBottomState(int state, int pageSize) {
        // Repeated calls with the current state do no view work. A value outside the five
        // constants is still stored but changes no view.
        if (loadState == state) {
            return;
        }
        loadState = state;
        BottomHolder holder = (BottomHolder) mBottomView.getTag();
        switch (state) {
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(R.string.el_dynamic_ten_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(mContext.getResources().getString(R.string.el_dynamic_listview_loadfail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(mContext.getResources().getString(R.string.el_dynamic_listview_no_more_data));
                break;
            case BOTTOM_STATE_LOAD_IDLE:
                // INVISIBLE keeps the footer's space in the list while hiding its content; HIND
                // below uses GONE, which removes it from layout.
                mBottomView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_HIND:
                // Only the footer's own visibility changes here. Its children keep whatever the
                // previous state gave them until a visible state sets them again.
                mBottomView.setVisibility(View.GONE);
                break;
        }
    }

    public void setBottomClick(View.OnClickListener listener) {
        mBottomView.setOnClickListener(listener);
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Holds the footer's two child views so setBottomState need not look them up on each change.
     */
    public class BottomHolder {
        private ProgressBar progressBar;
        private TextView stateTv;
    }

    public void setLoadFailListener(LoadFailListener mLoadFailListener) {
        this.mLoadFailListener = mLoadFailListener;
    }

    public interface LoadFailListener {
        void onLoadFail();
    }
}
