/*
 * Lists login sessions as rows of an inflated item layout. Each row is bound through
 * MultiOnlineViewHolder together with the current offline-click listener.
 */
package com.nd.module_im.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.module_im.R;
import com.nd.module_im.im.adapter.viewholder.MultiOnlineViewHolder;

import java.util.List;

public class MultiOnlineAdapter extends RecyclerView.Adapter<MultiOnlineViewHolder> {

    private Context mContext;
    private List<LoginDetailInfo> mOnlineBeanList;
    private MultiOnlineViewHolder.OfflineClickListener mOnClickListener;

    public MultiOnlineAdapter(Context context, List<LoginDetailInfo> onlineBeanList){
        mContext = context;
        // The list is kept by reference; a null list shows as empty.
        mOnlineBeanList = onlineBeanList;
    }

    @Override
    public MultiOnlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.im_chat_item_multi_online, parent, false);
        return new MultiOnlineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiOnlineViewHolder holder, int position) {
        // The listener is passed at bind time, so setOfflineClickListener affects only rows bound
        // after it is called.
        holder.bind(mOnlineBeanList.get(position), mOnClickListener);
    }

    @Override
    public int getItemCount() {
        return mOnlineBeanList == null ? 0 : mOnlineBeanList.size();
    }

    public void setOfflineClickListener(MultiOnlineViewHolder.OfflineClickListener onClickListener){
        mOnClickListener = onClickListener;
    }
}
