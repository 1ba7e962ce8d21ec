/*
 * Base RecyclerView adapter for a header tab picker. Subclasses provide item view types, holders
 * and binding through three abstract hooks, and it adds an optional load-more footer after the
 * items. The footer is counted only while isCanPage is true: getItemCount then returns size+1, and
 * getItemViewType maps position size to the footer type. The footer's look follows mBottomState
 * through setBottomState, and a click on it goes to the OnItemClickListener given to the
 * constructor. The list passed to the constructor is used as is, while setData stores a copy of
 * the new list.
 */
package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.elearning.mystudy.R;
import com.nd.hy.android.elearning.mystudy.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:头部选择器的adapter </p>
 */
public abstract class BaseTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<T> dataList;
    /**
     * Listener from the constructor. The footer calls its onBottomLoadMoreClick.
     */
    public OnItemClickListener click;
    public boolean isNewUi;
    final int VIEW_TYPE_LOAD_MORE = 2;
    public final int VIEW_TYPE_LOAD_DEFAULT = 3;
    // 0: 加载中, 1: 加载失败, 2: 没有更多数据, 3: 隐藏
    private int mBottomState = 3;

    /**
     * Keeps a reference to the caller's list, so changes to that list are seen here until setData
     * replaces it with a copy.
     */
    public BaseTabAdapter(Context context, List<T> data, OnItemClickListener click, boolean isNewUi) {
        this.mContext = context;
        this.dataList = data;
        this.click = click;
        this.isNewUi = isNewUi;
    }

    /**
     * Copies the list and makes no notify call, so the caller has to refresh the view.
     */
    public void setData(List<T> list) {
        dataList = new ArrayList<>(list);
    }

    /**
     * An unchanged state returns early. Otherwise the last row is rebound, which is the footer
     * only while isCanPage is true; with paging off it is the last item.
     */
    public void setBottomState(int bottomState) {
        if (mBottomState == bottomState) {
            return;
        }
        mBottomState = bottomState;
        notifyItemChanged(getItemCount() - 1);
    }


    public int getLoadState() {
        return mBottomState;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than VIEW_TYPE_LOAD_MORE goes to the subclass hook, so the
        // subclass should not use the value 2 for its own types.
        if (viewType != VIEW_TYPE_LOAD_MORE) {
            return getDefaultViewHolder(parent, viewType);
        } else {
            return new BottomLoadMoreHolder(LayoutInflater.from(mContext).inflate(R.layout.ele_mystudy_lv_bottom_loading_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != VIEW_TYPE_LOAD_MORE) {
            onDefaultBindViewHolder(holder, position);
        } else {
            ((BottomLoadMoreHolder) holder).bindView(mBottomState);
        }
    }

    /**
     * Returns null only when dataList is null. Out-of-range positions throw from List.get.
     */
    public T getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    /**
     * 最后一项loadingView的特殊布局集合，主要在getItemCount和getItemViewType里面反应
     */
    private boolean isCanPage=false;
    /**
     * Changes the row count without a notify call, so the caller has to refresh the view after
     * toggling.
     */
    public void setCanPage(boolean isPage){

        this.isCanPage=isPage;
    }
    @Override
    public int getItemCount() {
        // With 4 items and paging on there are 5 rows, and the row at position 4 is the footer.
        // With paging off there are 4 rows and no footer.
        return isCanPage ? dataList.size() + 1 : dataList.size();
    }



    /**
     * 加载更多holder
     */
    class BottomLoadMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout mBottomView;
        ProgressBar progressBar;
        TextView stateTv;

        public BottomLoadMoreHolder(View view) {
            super(view);
            mBottomView = (LinearLayout) view.findViewById(R.id.ll_bottom_load_more);
            mBottomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the constructor's listener directly, with no null check, unlike the
                    // guarded callback in BasePageLoadAdapter.
                    click.onBottomLoadMoreClick();
                }
            });
            progressBar = (ProgressBar) view.findViewById(R.id.loading_processbar);
            stateTv = (TextView) view.findViewById(R.id.state);
        }


        /**
         * Uses the state codes listed on mBottomState. Any other value leaves the views as last
         * bound.
         */
        public void bindView(int bottomState) {
            {
                switch (bottomState) {
                    case 1:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_loadfail);
                        break;
                    case 3:
                        mBottomView.setVisibility(View.INVISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.GONE);
                        break;
                    case 0:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_loading);
                        break;
                    case 2:
                        mBottomView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        stateTv.setVisibility(View.VISIBLE);
                        stateTv.setText(R.string.ele_mystudy_listview_no_more_data);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position size is reached only while isCanPage adds the extra row. Every other position
        // is left to getItemViewTypeDefault.
        if (position == dataList.size()) {
            return VIEW_TYPE_LOAD_MORE;
        } else {
            return getItemViewTypeDefault(position);
        }
    }

    /**
     * 代替getItemViewType，不要复写getItemViewType
     */
    public abstract int getItemViewTypeDefault(int position);

    /**
     * 代替onCreateViewHolder，不要复写onCreateViewHolder
     */
    public abstract RecyclerView.ViewHolder getDefaultViewHolder(ViewGroup parent, int viewType);

    /**
     * 代替onBindViewHolder，不要复写onBindViewHolder
     */
    protected abstract void onDefaultBindViewHolder(RecyclerView.ViewHolder holder, int position);

}
