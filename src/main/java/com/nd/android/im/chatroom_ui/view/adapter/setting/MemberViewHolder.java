/*
 * Base holder for member list rows. detach is a no-op hook that subclasses override to release
 * work when the row is recycled.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    public MemberViewHolder(View itemView) {
        super(itemView);
    }

    public void detach() {
    }

}
