/*
 * Creates pages for ChatLoadingMore items in the gallery. Binding and recycling do nothing because
 * the page shows no per-item data.
 */
package com.nd.module_im.im.widget.chat_listitem.imgExtView.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.holder.ChatLoadingMorePageHolder;
import com.nd.module_im.im.widget.chat_listitem.imgExtView.model.ChatLoadingMore;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;

public class ChatLoadingMoreViewBinder implements GalleryViewBinder<ChatLoadingMore, ChatLoadingMorePageHolder> {
    @Override
    public ChatLoadingMorePageHolder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false, LayoutInflater uses parent only for layout params and returns
        // the layout's root unattached.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_chat_layout_bigpic_loadingmore, parent, false);
        return new ChatLoadingMorePageHolder(root);
    }

    @Override
    public void onBindViewHolder(ChatLoadingMorePageHolder holder, ChatLoadingMore data) {

    }

    @Override
    public void onRecycleViewHolder(ChatLoadingMorePageHolder holder) {

    }
}
