/*
 * Binds pending upload files to list rows, wiring each row's tap and long-press to one item
 * listener and handing an optional upload listener to the row's holder. A tap starts the upload
 * through the holder and then reports the file. A long-press returns the listener's answer. With
 * no item listener set, taps do nothing and long-presses report unhandled. Both listeners are read
 * from fields, so their setters affect rows bound from then on.
 */
package com.nd.android.im.filecollection.ui.base.adapter.upload;

import android.content.Context;
import android.view.View;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadFile;
import com.nd.android.im.filecollection.ui.base.adapter.FileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.IViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.upload.BaseUploadViewHolder;

/**
 * 上传项适配器<br>
 *
 */
public class UploadFileListAdapter<V extends BaseUploadViewHolder> extends FileListAdapter<IUploadFile, V> {
    protected OnItemListener mOnItemListener;
    /**
     * Passed to each holder only during binding, so rows that are already bound pick up a new
     * value only when they are rebound.
     */
    protected BaseUploadViewHolder.OnUploadListener mOnUploadListener;

    public UploadFileListAdapter(Context context, IViewFactory<IUploadFile, V> viewFactory) {
        super(context, viewFactory);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    public void setOnUploadListener(BaseUploadViewHolder.OnUploadListener onUploadListener) {
        mOnUploadListener = onUploadListener;
    }

    @Override
    public void onBindViewHolder(final V holder, int position) {
        super.onBindViewHolder(holder, position);

        final IUploadFile uploadFile = mDataList.get(position);

        //列表item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload only starts when an item listener is present; otherwise the tap is
                // ignored.
                if (null != mOnItemListener) {
                    //开始上传
                    holder.upload();

                    mOnItemListener.onItemClick(uploadFile);
                }
            }
        });

        //列表item长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mOnItemListener) {
                    return mOnItemListener.onItemLongClick(uploadFile);
                }
                // Returning false tells the view the long-press was not consumed.
                return false;
            }
        });

        // When no upload listener is set, the holder is left as it is and keeps any listener it
        // was given earlier.
        if (null != mOnUploadListener) {
            holder.setOnUploadListener(mOnUploadListener);
        }

    }

    //----------------------------------------INNER CLASS----------------------------------------//

    /**
     * item点击、长按事件等对外接口<br>
     *
     */
    public interface OnItemListener {
        void onItemClick(IUploadFile uploadFile);

        boolean onItemLongClick(IUploadFile uploadFile);
    }

}
