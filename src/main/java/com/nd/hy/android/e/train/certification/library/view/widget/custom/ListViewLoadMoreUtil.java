/*
 * Adds a footer to a ListView and switches it among loading, load-failed, no-more-data, idle and
 * hidden states. setBottomState records the state and sets the footer's visibility, progress bar
 * and message to match. Asking for the state that is already current does nothing. Callers move
 * between the states themselves and can attach one click handler to the whole footer.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.e.train.certification.brary.R;

public class ListViewLoadMoreUtil {
    private Context  mContext;
    private ListView mListView;
    /**
     * 底部视图
     */
    private View mBottomView;

    private LoadFailListener mLoadFailListener;
    /**
     * listView需要显示的每页的数量
     */
    private int mPageSize;
    /**
     * 底部视图的状态
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;
    /**
     * 底部状态值
     */
    public static final int BOTTOM_STATE_LOADING      = 0;
    public static final int BOTTOM_STATE_LOAD_FAIL    = 1;
    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;
    public static final int BOTTOM_STATE_LOAD_IDLE    = 3;
    /**
     * Hidden makes the whole footer GONE so it takes no space. Idle makes it INVISIBLE, so it
     * keeps its height.
     */
    public static final int BOTTOM_STATE_HIND         = 4;

    public interface LoadFailListener {
        void onLoadFail();
    }

    /**
     * Uses a page size of 10.
     */
    public ListViewLoadMoreUtil(Context context, ListView listView) {
        this(context, listView, 10);
    }

    public ListViewLoadMoreUtil(Context context, ListView listView, int pageSize) {
        mContext = context;
        mListView = listView;
        mPageSize = pageSize;
        initView();
    }

    private void initView() {
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.ele_etc_lv_bottom_loading_layout, null);
        final BottomHolder holder = new BottomHolder();
        holder.progressBar = (ProgressBar) mBottomView.findViewById(R.id.loading_processbar);
        holder.stateTv = (TextView) mBottomView.findViewById(R.id.state);
        // The holder is stored in the tag so setBottomState can reach the progress bar and text
        // without looking them up again.
        mBottomView.setTag(holder);
        mListView.addFooterView(mBottomView);
        // Clear loadState first so the guard does not skip applying the idle views.
        loadState = -1;
        setBottomState(BOTTOM_STATE_LOAD_IDLE);
    }

    public class BottomHolder {
        private ProgressBar progressBar;
        private TextView    stateTv;
    }

    public void setBottomState(int state) {
        setBottomState(state, mPageSize);
    }

    public void setBottomState(int state, int pageSize) {
        // A request for the current state returns early and leaves the views as they are.
        if (loadState == state) {
            return;
        }
        // The state is stored before the switch. An unknown value therefore still becomes the
        // current state, while the views stay unchanged.
        this.loadState = state;
        BottomHolder holder = (BottomHolder) mBottomView.getTag();
        switch (state) {
            case BOTTOM_STATE_LOAD_IDLE:
                mBottomView.setVisibility(View.INVISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.GONE);
                break;

            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(mContext.getResources().getString(R.string.ele_etc_listview_loadfail));
                break;

            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(R.string.ele_etc_listview_loading);
                break;

            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.stateTv.setVisibility(View.VISIBLE);
                holder.stateTv.setText(mContext.getResources().getString(R.string.ele_etc_listview_no_more_data));
                break;

            case BOTTOM_STATE_HIND:
                // GONE collapses the footer but leaves its children as the previous state set
                // them. The next visible state resets them.
                mBottomView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public void setBottomClick(View.OnClickListener listener) {
        // The listener covers the whole footer in every state.
        mBottomView.setOnClickListener(listener);
    }

    public void setLoadFailListener(LoadFailListener loadFailListener) {
        mLoadFailListener = loadFailListener;
    }

    public int getLoadState() {
        return loadState;
    }
}
