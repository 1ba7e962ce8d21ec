/*
 * Bare RecyclerView view holder that just wraps the item view, with no fields.
 */
package com.torsavio.chatroom.impl.im.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SmartLiveTextItemHolder extends RecyclerView.ViewHolder {

    public SmartLiveTextItemHolder(View itemView) {
        super(itemView);
    }
}
