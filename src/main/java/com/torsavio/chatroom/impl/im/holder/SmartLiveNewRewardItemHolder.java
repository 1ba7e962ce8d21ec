/*
 * Plain RecyclerView view holder; it keeps the given item view and adds no binding.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SmartLiveNewRewardItemHolder extends RecyclerView.ViewHolder {

    public SmartLiveNewRewardItemHolder(View itemView) {
        super(itemView);
    }
}
