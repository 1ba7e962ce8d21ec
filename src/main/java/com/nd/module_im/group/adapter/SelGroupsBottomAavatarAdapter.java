/*
 * Holds an ordered list of selected group ids and shows each one as a group avatar ImageView in a
 * RecyclerView. Callers change the list through setData, add and remove, and each change refreshes
 * the whole list with notifyDataSetChanged. They read entries back with get. A click or long click
 * on an avatar reports its bound position to an OnItemClickListener. That listener has to be set
 * before items are bound, because binding wires the handlers only when a listener exists.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class SelGroupsBottomAavatarAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * add skips ids that are already present, and remove deletes only the first matching entry.
     */
    private List<String> mSelGids = new ArrayList<String>();
    private OnItemClickListener mOnItemClickListener;

    public SelGroupsBottomAavatarAdapter(Context context){
        mContext = context;
    }

    /**
     * A null or empty list returns early, so the current selection is kept rather than cleared;
     * any other list replaces the contents wholesale.
     */
    public void setData(List<String> gids){
        if (gids == null || gids.size() == 0){
            return;
        }
        mSelGids.clear();
        mSelGids.addAll(gids);
        this.notifyDataSetChanged();
    }

    /**
     * Returns false without a refresh when the id is absent, so the caller can tell whether
     * anything changed.
     */
    public boolean remove(String gid){
        if (!mSelGids.contains(gid)){
            return false;
        }
        mSelGids.remove(gid);
        this.notifyDataSetChanged();
        return true;
    }

    /**
     * Out-of-range positions, such as -1 or size(), give null instead of throwing.
     */
    public String get(int pos){
        if (pos < 0 || pos >= mSelGids.size()){
            return null;
        }

        return mSelGids.get(pos);
    }

    public boolean add(String gid){
        if (mSelGids.contains(gid)){
            return false;
        }
        mSelGids.add(gid);
        this.notifyDataSetChanged();
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout root is cast straight to ImageView, so
        // im_chat_sel_group_bottom_content_avatar must keep an ImageView as its root.
        LayoutInflater inflater = StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme);
        ImageView ivAvatar = (ImageView)inflater.inflate(R.layout.im_chat_sel_group_bottom_content_avatar, parent,
                false);
        return new MyViewHolder(ivAvatar);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        String gid = mSelGids.get(position);
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, gid, myViewHolder.ivAvatar, true);

        if (mOnItemClickListener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when this holder was bound, not
                    // one looked up at click time.
                    mOnItemClickListener.onClick(position);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onLongClick(position);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mSelGids.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView ivAvatar;

        public MyViewHolder(View view) {
            super(view);
            ivAvatar = (ImageView)view;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onClick(int pos);
        void onLongClick(int pos);
    }
}
