/*
 * Abstract RecyclerView holder for download catalog rows. The constructor calls onBindView so a
 * subclass can look up its child views once, and adapters then fill each row through
 * onPopulateView, with or without payloads.
 */
package com.nd.hy.android.course.download.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.course.download.model.DownloadCatalogItem;

import java.util.List;

/**
 * viewHolder
 *
 */
public abstract class BaseStudyViewHolder  extends RecyclerView.ViewHolder{

    public BaseStudyViewHolder(View itemView) {
        super(itemView);
        // This runs inside the super constructor, before subclass field initializers. A subclass
        // field with an explicit initializer would overwrite whatever onBindView assigned to it.
        onBindView(itemView);
    }


    public abstract void onBindView(View itemView);

    public abstract void onPopulateView(int position, DownloadCatalogItem item);

    /**
     * Empty by default, so a subclass overrides it only when it needs cleanup on detach.
     */
    public void onViewDetachedFromWindow() {

    }

    public abstract void onPopulateView(int position, DownloadCatalogItem item, List<Object> payloads);
}
