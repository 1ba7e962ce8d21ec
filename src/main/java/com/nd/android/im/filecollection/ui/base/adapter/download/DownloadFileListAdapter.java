/*
 * Binds download entries to list rows and sends each row's tap and long-press to one listener,
 * after the base adapter has bound the row. A tap first starts that row's download through its
 * view holder and then reports the entity. A long-press returns whatever the listener answers.
 * With no listener set, taps do nothing at all and long-presses are reported as unhandled.
 */
package com.nd.android.im.filecollection.ui.base.adapter.download;

import android.content.Context;
import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.adapter.FileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.base.item.viewHolder.download.BaseDownloadViewHolder;

/**
 * 下载项适配器<br>
 *
 */
public class DownloadFileListAdapter<V extends BaseDownloadViewHolder> extends FileListAdapter<ICSEntity, V> {
    protected OnItemListener mOnItemListener;

    public DownloadFileListAdapter(Context context, IDownloadViewFactory<V> viewFactory) {
        super(context, viewFactory);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    @Override
    public void onBindViewHolder(final V holder, int position) {
        super.onBindViewHolder(holder, position);

        // The entity is captured at bind time, so a later click reports the item that sat at this
        // position when the row was last bound.
        final ICSEntity entity = mDataList.get(position);

        //列表item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download only starts when a listener is present; without one the tap is
                // ignored.
                if (null != mOnItemListener) {
                    //开始下载
                    holder.download();

                    mOnItemListener.onItemClick(entity);
                }
            }
        });

        //列表item长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mOnItemListener) {
                    return mOnItemListener.onItemLongClick(entity);
                }
                // Returning false tells the view the long-press was not consumed.
                return false;
            }
        });
    }

    //----------------------------------------INNER CLASS----------------------------------------//

    /**
     * item点击、长按事件等对外接口<br>
     *
     */
    public interface OnItemListener {
        void onItemClick(ICSEntity entity);

        /**
         * The returned value becomes the long-press result, where true means the event was
         * consumed.
         */
        boolean onItemLongClick(ICSEntity entity);
    }

}
