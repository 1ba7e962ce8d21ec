/*
 * Caches two views of a user-info search row, a FrameLayout container and an avatar ImageView,
 * found by id once when the holder is constructed.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

public class SearchHolder_UserInfo extends RecyclerView.ViewHolder{
    public  ImageView avatar;
    public  FrameLayout container;


    public SearchHolder_UserInfo(View itemView) {
        super(itemView);
        container = (FrameLayout) itemView.findViewById(R.id.container);
        avatar = (ImageView) itemView.findViewById(R.id.ivImage);
    }
}
