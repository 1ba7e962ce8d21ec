/*
 * Creates an extension holder inside a page's container and binds item data to it.
 */
package com.nd.sdp.android.common.ui.gallery.pagerloader.adapter;

import android.view.ViewGroup;

public interface IExtViewBinder<T, V extends ExtViewHolder> {

    V onCreateExternalViewHolder(ViewGroup container);

    void onBindExternalViewHolder(V holder, T data);
}
