/*
 * Holder for the loading footer row. It binds no data and keeps the base no-op detach.
 */
package com.nd.android.im.chatroom_ui.view.adapter.setting;

import android.view.View;

public class MemberViewHolder_LoadingMore extends MemberViewHolder {

    public MemberViewHolder_LoadingMore(View itemView) {
        super(itemView);
    }
}
