/*
 * Minimal RecyclerView view holder that only stores the item view passed to it.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SmartLiveVipBarrageItemHolder extends RecyclerView.ViewHolder {

    public SmartLiveVipBarrageItemHolder(View itemView) {
        super(itemView);
    }
}
