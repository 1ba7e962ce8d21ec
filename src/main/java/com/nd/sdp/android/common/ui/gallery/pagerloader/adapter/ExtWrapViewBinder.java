/*
 * Decorates a page binder with an extension binder: creation builds the page holder, lets the
 * extension binder create its holder inside the page's container, and wraps both in an
 * ExtPageHolder; binding fills the page holder, then the extension holder.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class ExtWrapViewBinder<T extends GalleryData, E extends ExtViewHolder, P extends ExtendablePageHolder<T>, R extends GalleryViewBinder<T, P>> implements GalleryViewBinder<T, ExtPageHolder<T, P, E>> {

    private final R mWrappedViewBinder;
    private final IExtViewBinder<T, E> mViewBinder;

    public ExtWrapViewBinder(R viewBinder, IExtViewBinder<T, E> externalViewBinder) {
        mWrappedViewBinder = viewBinder;
        mViewBinder = externalViewBinder;
    }

    @Override
    public ExtPageHolder<T, P, E> onCreateViewHolder(ViewGroup parent) {
        P internalViewHolder = mWrappedViewBinder.onCreateViewHolder(parent);
        // The container must exist before the extension holder is created, since it is the parent
        // passed to the extension binder.
        FrameLayout container = internalViewHolder.getContainer();
        E extViewHolder = mViewBinder.onCreateExternalViewHolder(container);
        // The extension view fills the whole container.
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(extViewHolder.itemView, params);
        return new ExtPageHolder<>(internalViewHolder, extViewHolder);
    }

    @Override
    public void onBindViewHolder(ExtPageHolder<T, P, E> holder, T data) {
        // Page data goes through the holder's bindData, not through the wrapped binder's
        // onBindViewHolder.
        holder.bindData(data);
        mViewBinder.onBindExternalViewHolder(holder.getExtHolder(), data);
    }

    @Override
    public void onRecycleViewHolder(ExtPageHolder<T, P, E> extPageHolder) {
        P wrappedHolder = extPageHolder.getWrappedHolder();
        // Recycling goes to the wrapped binder with the inner holder, the type that binder was
        // declared for.
        mWrappedViewBinder.onRecycleViewHolder(wrappedHolder);
    }
}
