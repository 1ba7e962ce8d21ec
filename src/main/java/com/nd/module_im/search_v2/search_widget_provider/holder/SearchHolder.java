/*
 * Caches the avatar, title, subtitle and whole-row views of one search result row so binding code
 * can fill them without repeated lookups.
 */
package com.nd.module_im.search_v2.search_widget_provider.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;

import rx.Subscription;

public class SearchHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvMainTitle;
    public TextView tvSubtitle;
    public View vItemView;

    /**
     * Live title subscription; BaseContactProvider cancels it on rebind and recycle so a stale
     * title can't land in a reused row.
     */
    public Subscription getMainTitleSub;


    public SearchHolder(View itemView) {
        super(itemView);
        ivAvatar = (ImageView)itemView.findViewById(R.id.ivImage);
        tvMainTitle = (TextView)itemView.findViewById(R.id.tvItemTitle);
        tvSubtitle = (TextView)itemView.findViewById(R.id.tvItemSubTitle);

        vItemView = itemView;
    }
}
