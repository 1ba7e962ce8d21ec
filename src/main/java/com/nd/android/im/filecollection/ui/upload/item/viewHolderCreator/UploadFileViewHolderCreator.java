/*
 * Creates rows for the upload list: it inflates the item_file layout against the given parent with
 * attachToRoot false, leaving the caller to add the view, and wraps it in an UploadFileViewHolder,
 * whose constructor looks up the child views.
 */
package com.nd.android.im.filecollection.ui.upload.item.viewHolderCreator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.android.im.cscollectionui.R;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;
import com.nd.android.im.filecollection.ui.base.item.viewHolderCreator.upload.IUploadViewHolderCreator;
import com.nd.android.im.filecollection.ui.upload.item.viewHolder.UploadFileViewHolder;

public class UploadFileViewHolderCreator implements IUploadViewHolderCreator<BaseUploadViewHolder> {
    @Override
    public BaseUploadViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_file, parent, false);
        return new UploadFileViewHolder(view);
    }
}
