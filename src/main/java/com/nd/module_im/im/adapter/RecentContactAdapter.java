/*
 * Adapts a list of recent conversations for a RecyclerView, picking one of two row layouts from
 * each conversation's item type. Each layout id passes through ReplaceLayoutSupporter, which may
 * return a different layout to inflate. Every holder it creates gets the same fragment lifecycle
 * provider, and each holder is detached when recycled. getList returns the live backing list, and
 * updateList replaces that reference without notifying, so callers must notify the adapter
 * themselves.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.module_im.im.widget.RecentContactItemView_PsnUserInfo;
import com.nd.module_im.replaceLayoutSupport.ReplaceLayoutSupporter;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表界面适配器
 */
public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactItemView> {

    private final Context mContext;
    private List<IRecentConversation> mConversationSortedList;
    private FragmentLifecycleProvider mFragmentLifecycleProvider;

    public RecentContactAdapter(Context context, FragmentLifecycleProvider provider) {
        mContext = context;
        mConversationSortedList = new ArrayList<>();
        mFragmentLifecycleProvider = provider;
    }

    public List<IRecentConversation> getList() {
        return mConversationSortedList;
    }

    @Override
    public int getItemViewType(int position) {
        return mConversationSortedList.get(position).getItemType();
    }

    @Override
    public RecentContactItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentContactItemView view;
        // Type 1 gets the personal user info row, and any other value falls back to the normal
        // row.
        if (viewType == 1) {
            int layoutId = ReplaceLayoutSupporter.Instance.getPsnItemLayoutRes(R.layout.im_chat_listitem_recentcontact_psn_userinfo);
            View rootView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            view = new RecentContactItemView_PsnUserInfo(rootView);
        } else {
            int layoutId = ReplaceLayoutSupporter.Instance.getNormalLayoutRes(R.layout.im_chat_listitem_recentcontact);
            View rootView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            view = new RecentContactItemView(rootView);
        }
        view.setFragmentLifecycleProvider(mFragmentLifecycleProvider);
        return view;
    }

    @Override
    public void onBindViewHolder(RecentContactItemView holder, int position) {
        holder.setData(mConversationSortedList.get(position));
    }

    @Override
    public int getItemCount() {
        // The null check covers a null list passed to updateList.
        return mConversationSortedList == null ? 0 : mConversationSortedList.size();
    }

    @Override
    public void onViewRecycled(RecentContactItemView holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Runs on every recycle, before the holder is bound to another position.
            holder.detach();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a conversation's id changes whenever the sorted list
        // reorders.
        return position;
    }

    public void updateList(List<IRecentConversation> sortedList) {
        // Keeps the caller's list object rather than a copy, so later edits to it show through the
        // adapter.
        mConversationSortedList = sortedList;
    }

    /**
     * Empty, so calling it releases nothing.
     */
    public void onDestroy() {

    }
}
