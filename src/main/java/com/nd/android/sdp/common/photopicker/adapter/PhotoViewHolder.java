/*
 * Base holder type that PhotoGridAdapter and its item binders create and bind for grid cells.
 */
package com.nd.android.sdp.common.photopicker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public PhotoViewHolder(View itemView) {
        super(itemView);
    }
}
