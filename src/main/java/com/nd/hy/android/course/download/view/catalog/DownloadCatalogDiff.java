/*
 * DiffUtil callback comparing the snapshot taken before an expand or collapse with the edited
 * list. Rows match by their data's item id. Contents compare download status by reference for
 * resources and the expanded flag for other rows. A changed row gets a Bundle payload with its new
 * status or expanded flag, which the adapter passes to the holder's payload bind.
 */
package com.nd.hy.android.course.download.view.catalog;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.nd.hy.android.course.download.common.ItemType;
import com.nd.hy.android.course.download.model.DownloadCatalogItem;
import com.nd.hy.android.course.download.model.IResourceItem;

import java.util.List;

public class DownloadCatalogDiff extends DiffUtil.Callback {
    private List<DownloadCatalogItem<?>> mOldList;
    private List<DownloadCatalogItem<?>> mNewList;

    public DownloadCatalogDiff(List<DownloadCatalogItem<?>> mOldList, List<DownloadCatalogItem<?>> mNewList) {
        this.mOldList = mOldList;
        this.mNewList = mNewList;
    }

    @Override
    public int getOldListSize() {
        return mOldList != null ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null ? mNewList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Out-of-range positions count as different rows; every row's data and item id must be
        // non-null or the comparison below throws.
        if (mOldList == null || oldItemPosition >= mOldList.size()) return false;
        if (mNewList == null || newItemPosition >= mNewList.size()) return false;
        //判断ID具体相同就行
        return (mOldList.get(oldItemPosition).getData().getItemId().equals(mNewList.get(newItemPosition).getData().getItemId()));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (mOldList == null || oldItemPosition >= mOldList.size()) return false;
        if (mNewList == null || newItemPosition >= mNewList.size()) return false;
        DownloadCatalogItem<?> oldItem = mOldList.get(oldItemPosition);
        DownloadCatalogItem<?> newItem = mNewList.get(newItemPosition);
        // Only the old item's type is checked; both items are cast as resources, relying on rows
        // with the same id having the same type.
        if (oldItem.getItemType() == ItemType.RESOURCE.getIndex()) {
            // Compared with ==, so a status object replaced by an equal but different one still
            // counts as a change and gets a payload.
            return ((IResourceItem)oldItem.getData()).getDownloadStatus() == ((IResourceItem)newItem.getData()).getDownloadStatus();
        } else {
            return oldItem.isExpanded() == newItem.isExpanded();
        }
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        DownloadCatalogItem<?> oldItem = mOldList.get(oldItemPosition);
        DownloadCatalogItem<?> newItem = mNewList.get(newItemPosition);

        // Chapter and part holders ignore the "is_expanded" key, so those rows keep their current
        // views after this payload.
        Bundle bundle = new Bundle();
        if (oldItem.getItemType() == ItemType.RESOURCE.getIndex()) {
            bundle.putSerializable("download_status",((IResourceItem)newItem.getData()).getDownloadStatus());
        } else {
            bundle.putBoolean("is_expanded",newItem.isExpanded());
        }
        if (bundle.size() == 0) {
            return null;
        }
        return bundle;
    }
}
