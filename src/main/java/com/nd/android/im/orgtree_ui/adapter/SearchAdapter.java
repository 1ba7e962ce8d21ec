/*
 * Lists user search results in a RecyclerView, with an optional load-more footer row after the
 * last user. The footer sits at position mUserInfos.size() and is counted only while
 * mNeedLoadMoreItem is set; clicking it goes to the ISearchMoreTrigger. reset replaces the results
 * and append adds a page in front of the footer, and each sends the matching change notification.
 */
package com.nd.android.im.orgtree_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISearchAdapterItemProvider;
import com.nd.android.im.orgtree_ui.interf.ISearchMoreTrigger;
import com.nd.android.im.orgtree_ui.view.LoadMoreItemView;
import com.nd.android.im.orgtree_ui.view.SearchItemView;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int NORMAL_ITEM = 0;
    private static final int LOAD_MORE_TTEM = 1;
    private List<UserInfo> mUserInfos = new ArrayList<>();
    private Context mContext;
    private ISearchMoreTrigger mSearchMoreTrigger;
    private boolean mNeedLoadMoreItem;
    private ISearchAdapterItemProvider mProvider;

    public SearchAdapter(Context context, ISearchMoreTrigger searchMoreTrigger, ISearchAdapterItemProvider provider) {
        mContext = context;
        mSearchMoreTrigger = searchMoreTrigger;
        mProvider = provider;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the user count is the footer slot: with 20 users, the footer is
        // position 20. getItemCount only reaches that slot while the footer flag is on.
        if (position == mUserInfos.size()) {
            return LOAD_MORE_TTEM;
        } else {
            return NORMAL_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOAD_MORE_TTEM) {
            return new LoadMoreItemView(LayoutInflater.from(mContext)
                    .inflate(R.layout.im_orgtree_item_loadmore, parent, false));
        } else {
            return mProvider.getSearchUserItemView(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == mUserInfos.size()) {
            ((LoadMoreItemView) holder).setLoadMoreClickListener(mSearchMoreTrigger);
        } else {
            UserInfo userInfo = mUserInfos.get(position);
            ((SearchItemView)holder).setData(userInfo);
        }
    }

    @Override
    public int getItemCount() {
        return mNeedLoadMoreItem ? mUserInfos.size() + 1 : mUserInfos.size();
    }

    public void setNeedLoadMoreItem(boolean needLoadMoreItem) {
        mNeedLoadMoreItem = needLoadMoreItem;
        if (mNeedLoadMoreItem) {
            // The footer is inserted or removed at the index just past the last user.
            notifyItemInserted(mUserInfos.size());
        } else {
            notifyItemRemoved(mUserInfos.size());
        }
    }

    public void reset(List<UserInfo> userInfos) {
        mUserInfos.clear();
        mUserInfos.addAll(userInfos);
        // An empty result set also turns the footer off before the full refresh.
        if (userInfos.isEmpty()) {
            mNeedLoadMoreItem = false;
        }
        notifyDataSetChanged();
    }

    public void append(List<UserInfo> userInfos) {
        if (userInfos.isEmpty()) {
            return;
        } else {
            // New users go in at the old size, which is where the footer was, so the footer shifts
            // down: with 20 users and 10 appended, rows 20 to 29 are inserted and the footer moves
            // to 30.
            int index = mUserInfos.size();
            mUserInfos.addAll(userInfos);
            notifyItemRangeInserted(index, userInfos.size());
        }
    }
}
