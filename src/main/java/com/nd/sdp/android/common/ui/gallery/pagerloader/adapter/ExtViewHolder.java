/*
 * Holder for an extension view laid over a page; its track view is fixed to null, so it never
 * drives the shared transition.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.View;

public class ExtViewHolder extends RecyclePagerAdapter.ViewHolder {

    public final View itemView;

    public ExtViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public final View getTrackView() {
        return null;
    }
}
