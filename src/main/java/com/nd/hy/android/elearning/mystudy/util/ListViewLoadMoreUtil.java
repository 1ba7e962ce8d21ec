/*
 * Adds a footer view to a ListView and switches it between loading, failed, no-more-data, idle and
 * hidden states. Callers drive it through setBottomState and can attach a click handler to the
 * footer, for example to retry after a failure. The current state is kept in loadState, and a
 * repeated state is ignored. BottomHolder is stored as the footer's tag so that each state change
 * can reach its progress bar and text without looking them up again.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

/**
 * ListView底部加载更多状态的简单封装
 */

public class ListViewLoadMoreUtil {
    private ListView mListView;
    private Context mContext;
    /**
     * Defaults to 10 and is what the one-argument setBottomState passes on.
     */
    private int mPageSize = 10;
    private View mBottomView;

    public static final int BOTTOM_STATE_LOADING = 0;
    public static final int BOTTOM_STATE_LOAD_FAIL = 1;
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    public static final int BOTTOM_STATE_LOAD_IDLE = 3;
    public static final int BOTTOM_STATE_HIND = 4;
    /**
     * The last state applied. setBottomState compares against it to skip redundant view updates.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;

    private LoadFailListener mLoadFailListener;

    public ListViewLoadMoreUtil(Context context, ListView listView) {
        this(context, listView, 10);
    }

    public ListViewLoadMoreUtil(Context context, ListView listView, int pageSize) {
        mContext = context;
        this.mListView = listView;
        mPageSize = pageSize;
        // The footer is inflated with no parent and is attached to the list a few lines below
        // through addFooterView.
        mBottomView = LayoutInflater.from(context).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, null);
        BottomHolder bottomHolder = new BottomHolder();
        bottomHolder.progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        bottomHolder.stateTv = (TextView) mBottomView.findViewById(R.id.state);
        // The holder stored as the tag is cast back in setBottomState, so the tag must not be
        // replaced with another object.
        mBottomView.setTag(bottomHolder);
        listView.addFooterView(mBottomView);
        setBottomState(BOTTOM_STATE_LOAD_IDLE);

    }

    public void setBottomState(int state) {
        setBottomState(state, mPageSize);
    }

    /**
     * @param state
     * @param showPageSize
     */
    public void setBottomState(int state, int showPageSize) {
        // Setting the same state twice returns here without touching any view.
        if (loadState == state) {
            return;
        }
        loadState = state;
        BottomHolder bottomHolder = (BottomHolder) mBottomView.getTag();
        switch (state) {
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(R.string.ele_mystudy_listview_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(mContext.getResources().getString(R.string.ele_mystudy_listview_loadfail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(mContext.getResources().getString(R.string.ele_mystudy_listview_no_more_data));
                break;
            // GONE removes the footer from layout, so it takes no space.
            case BOTTOM_STATE_HIND:
                mBottomView.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_LOAD_IDLE:
                // INVISIBLE keeps the footer's space but shows nothing, which is different from
                // the hidden state.
                mBottomView.setVisibility(View.INVISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The listener is set on the whole footer view, so a tap anywhere on it fires, whatever the
     * current state.
     */
    public void setBottomClick(View.OnClickListener listener) {
        mBottomView.setOnClickListener(listener);
    }

    public void setLoadFailListener(LoadFailListener loadFailListener) {
        this.mLoadFailListener = loadFailListener;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Holds the footer's progress bar and text view, which the constructor fills from the inflated
     * layout.
     */
    public class BottomHolder {
        private TextView stateTv;
        private ProgressBar progressBar;
    }

    public interface LoadFailListener {
        void onLoadFail();
    }
}
