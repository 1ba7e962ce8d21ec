/*
 * Attaches a footer to a ListView that shows the list's load-more state. The constructor inflates
 * the footer, stores its progress bar and text view in a BottomHolder tag, and adds it to the
 * list. setBottomState changes the footer's views for each state. Callers drive the state as pages
 * load and can attach a click listener to the footer, for example to retry after
 * BOTTOM_STATE_LOAD_FAIL.
 */
package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;

/**
 * Description ：列表加载更多器(ListView、GridView通用)
 */
public class ListViewLoadMoreUtil {

    /**
     * The five BOTTOM_STATE values are the only states setBottomState acts on; any other value is
     * stored but changes no views.
     */
    public static final int BOTTOM_STATE_LOADING = 0;           // 正在加载

    public static final int BOTTOM_STATE_LOAD_FAIL = 1;         // 加载失败

    public static final int BOTTOM_STATE_NO_MORE_DATE = 2;      // 无更多数据

    public static final int BOTTOM_STATE_LOAD_IDLE = 3;         // 可加载状态

    public static final int BOTTOM_STATE_HIND = 4;              // 去除底部

    private View mBottomView;

    private Context mContext;

    private ListView mListView;

    private int mPageSize;

    /**
     * Tracks the last applied state so that repeated calls with the same state do nothing.
     */
    private int loadState = BOTTOM_STATE_LOAD_IDLE;


    private LoadFailListener mLoadFailListener;

    public interface LoadFailListener {
        void onLoadFail();
    }

    /**
     * pageSize is kept only as the default second argument of setBottomState.
     */
    public ListViewLoadMoreUtil(Context context, ListView listView, int pageSize) {
        mContext = context;
        mListView = listView;
        mPageSize = pageSize;
        //初始化底部加载View
        mBottomView = LayoutInflater.from(mContext).inflate(R.layout.ele_search_lv_bottom_loading_layout, null);
        BottomHolder bottomHolder = new BottomHolder();
        bottomHolder.progressBar = (ProgressBar) (mBottomView.findViewById(R.id.loading_processbar));
        bottomHolder.stateTv = (TextView) (mBottomView.findViewById(R.id.state));
        mBottomView.setTag(bottomHolder);
        // The footer is added once, here; its visibility is then switched by state instead of
        // removing it from the list.
        mListView.addFooterView(mBottomView);
        // loadState already starts at BOTTOM_STATE_LOAD_IDLE, so this call returns at the equality
        // check. The footer keeps the visibility that the inflated layout gives it.
        setBottomState(BOTTOM_STATE_LOAD_IDLE);
    }

    public void setBottomState(int state) {
        setBottomState(state, mPageSize);
    }

    public void setBottomState(int state, int resultsLen) {
        // Leaving the views alone when the state has not changed avoids resetting the text on
        // every scroll callback.
        if(loadState == state) return;
        loadState = state;
        BottomHolder bottomHolder = (BottomHolder) mBottomView.getTag();
        switch (state) {
            case BOTTOM_STATE_LOADING:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(R.string.ele_mysearch_listview_loading);
                break;
            case BOTTOM_STATE_LOAD_FAIL:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(mContext.getResources().getString(R.string.ele_mysearch_listview_loadfail));
                break;
            case BOTTOM_STATE_NO_MORE_DATE:
                mBottomView.setVisibility(View.VISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.VISIBLE);
                bottomHolder.stateTv.setText(mContext.getResources().getString(R.string.ele_mysearch_listview_no_more_data));
                break;
            case BOTTOM_STATE_LOAD_IDLE:
                // INVISIBLE keeps the footer's space in the list, while BOTTOM_STATE_HIND uses
                // GONE to collapse it.
                mBottomView.setVisibility(View.INVISIBLE);
                bottomHolder.progressBar.setVisibility(View.GONE);
                bottomHolder.stateTv.setVisibility(View.GONE);
                break;
            case BOTTOM_STATE_HIND:
                // Only the footer itself is hidden, so its child views keep their last visibility
                // for the next state.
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
     * The view holder is stored as the footer's tag in the constructor and read back in
     * setBottomState.
     */
    public class BottomHolder {
        private ProgressBar progressBar;
        private TextView stateTv;
    }
}
