/*
 * Caches one org-node row's views for a RecyclerView: the whole item view and the title TextView,
 * looked up once at construction.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

public class OrgNodeHolder extends RecyclerView.ViewHolder {
    public View vItemView;
    public TextView tvMainTitle;

    public OrgNodeHolder(View itemView) {
        super(itemView);
        tvMainTitle = (TextView)itemView.findViewById(R.id.tvItemTitle);

        vItemView = itemView;
    }
}
