/*
 * Pager view holder for the load-more page; it adds nothing beyond handing its view to the base
 * holder.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.holder;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;

public class ChatLoadingMorePageHolder extends RecyclePagerAdapter.ViewHolder{
    public ChatLoadingMorePageHolder(View view) {
        super(view);
    }
}
