/*
 * Combines a page holder and an extension holder into one adapter holder that uses the page's
 * itemView. Binding, gesture listener, track view and entrance go to the wrapped holder only,
 * while scroll and select reach both holders.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;

import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IEntranceCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

public class ExtPageHolder<T extends GalleryData, P extends ExtendablePageHolder<T>, E extends ExtViewHolder> extends RecyclePagerAdapter.ViewHolder implements IEntranceCapability {

    private final P mWrappedHolder;
    private E mExtHolder;

    public ExtPageHolder(P itemHolder, E extHolder) {
        // Shares the wrapped holder's view, so the adapter adds and removes that view; the
        // extension view sits inside its container.
        super(itemHolder.itemView);
        this.mWrappedHolder = itemHolder;
        this.mExtHolder = extHolder;
    }

    public E getExtHolder() {
        return mExtHolder;
    }

    @Override
    public void setOnGestureListener(OnGestureListener gestureListener) {
        mWrappedHolder.setOnGestureListener(gestureListener);
    }

    public void bindData(T data) {
        // Binds only the wrapped holder; ExtWrapViewBinder binds the extension holder separately.
        mWrappedHolder.bindData(data);
    }

    @Override
    public void onScroll() {
        super.onScroll();
        mWrappedHolder.onScroll();
        mExtHolder.onScroll();
    }

    @Override
    public void onSelect() {
        super.onSelect();
        mWrappedHolder.onSelect();
        mExtHolder.onSelect();
    }

    /**
     * The wrapped holder's track view, so the shared transition follows the page under the
     * extension.
     */
    @Override
    public View getTrackView() {
        return mWrappedHolder.getTrackView();
    }

    @Override
    public void onEnter() {
        // Because this class always implements IEntranceCapability, the adapter always calls
        // onEnter on it, which does nothing unless the wrapped holder supports entrance too.
        if (mWrappedHolder instanceof IEntranceCapability) {
            ((IEntranceCapability) mWrappedHolder).onEnter();
        }
    }

    public P getWrappedHolder() {
        return mWrappedHolder;
    }
}
