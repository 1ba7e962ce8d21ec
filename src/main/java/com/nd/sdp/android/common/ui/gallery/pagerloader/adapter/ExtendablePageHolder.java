/*
 * Base for page holders that expose a FrameLayout container, into which ExtWrapViewBinder adds a
 * full-size extension view.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;
import android.widget.FrameLayout;

public abstract class ExtendablePageHolder<T> extends RecyclePagerAdapter.ViewHolder {

    public ExtendablePageHolder(View itemView) {
        super(itemView);
    }

    public abstract FrameLayout getContainer();

    public abstract void bindData(T data);

    public abstract void recycle();
}
