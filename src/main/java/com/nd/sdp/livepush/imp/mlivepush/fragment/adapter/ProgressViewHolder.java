/*
 * Plain holder for the adapter's trailing loading row; it keeps no view references and binds
 * nothing.
 */
package com.nd.sdp.livepush.imp.mlivepush.fragment.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View itemView) {
        super(itemView);
    }
}
