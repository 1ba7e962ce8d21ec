/*
 * Holds the views of one grid cell: the thumbnail, a video marker, a GIF marker and the container
 * that the provider resizes to a square.
 */
package com.nd.module_im.im.chatImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

public class ChatImageViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public ImageView show;
    public ImageView gifIcon;
    public RelativeLayout rlChatImageItem;

    /**
     * Views are looked up once per holder, so each bind reuses these references instead of
     * searching the view tree again.
     */
    public ChatImageViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView) itemView.findViewById(R.id.iv_video_icon);
        show = (ImageView) itemView.findViewById(R.id.iv_img);
        gifIcon = (ImageView)itemView.findViewById(R.id.iv_gif_icon);
        rlChatImageItem = (RelativeLayout) itemView.findViewById(R.id.rl_chat_image_item);
    }
}
