/*
 * ViewHolder that makes each wrapped item view fill the list's width and size its height to its
 * content.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MessageView extends RecyclerView.ViewHolder {

    public MessageView(View view) {
        super(view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        // Existing layout params are edited in place and must be MarginLayoutParams, or the cast
        // above fails.
        if (layoutParams == null) {
            view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

}
