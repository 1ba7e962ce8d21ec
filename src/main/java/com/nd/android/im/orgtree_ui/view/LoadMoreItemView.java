/*
 * View holder for a "load more" row: tapping anywhere on the row calls the given trigger. Each
 * call to setLoadMoreClickListener replaces the previous click listener.
 */
package com.nd.android.im.orgtree_ui.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.android.im.orgtree_ui.interf.ISearchMoreTrigger;

public class LoadMoreItemView extends RecyclerView.ViewHolder {

    public LoadMoreItemView(View view) {
        super(view);
    }

    public void setLoadMoreClickListener(final ISearchMoreTrigger trigger) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trigger.trigger();
            }
        });
    }
}
