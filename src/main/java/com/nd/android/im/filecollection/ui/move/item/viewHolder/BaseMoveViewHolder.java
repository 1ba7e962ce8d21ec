/*
 * Adds a disabled flag to the download view holder; this base version only stores the flag, and
 * subclasses override setDisabled to restyle the row as well.
 */
package com.nd.android.im.filecollection.ui.move.item.viewHolder;

import android.view.View;

import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

public abstract class BaseMoveViewHolder extends BaseDownloadViewHolder {
    protected boolean mDisabled;

    public BaseMoveViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isDisabled() {
        return mDisabled;
    }

    public void setDisabled(boolean disabled) {
        mDisabled = disabled;
    }
}
