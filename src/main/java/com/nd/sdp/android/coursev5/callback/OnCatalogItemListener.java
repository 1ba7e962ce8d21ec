/*
 * Receives the adapter position of a tapped catalog row from AbsCatalogViewHolder.
 */
package com.nd.sdp.android.coursev5.callback;

public interface OnCatalogItemListener {
    void onItemClick(int position);
}
