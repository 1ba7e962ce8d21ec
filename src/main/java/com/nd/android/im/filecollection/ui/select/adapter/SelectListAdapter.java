package com.nd.android.im.filecollection.ui.select.adapter;

import android.content.Context;
import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.select.item.viewHolder.BaseSelectViewHolder;

/**
 * 选择文件夹列表：最多选中一项，再点已选中的一项取消选中
 */
public class SelectListAdapter extends DownloadFileListAdapter<BaseSelectViewHolder> {

    /**
     * 选中的数据，null表示未选中
     */
    protected ICSEntity mSelectData;

    protected OnSelectChangeListener mOnSelectChangeListener;

    public SelectListAdapter(Context context, IDownloadViewFactory<BaseSelectViewHolder> viewFactory) {
        super(context, viewFactory);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        mOnSelectChangeListener = onSelectChangeListener;
    }

    public ICSEntity getSelectData() {
        return mSelectData;
    }

    /**
     * 设置选中的数据（不通知监听器）
     */
    public void setSelectData(ICSEntity selectData) {
        mSelectData = selectData;
    }

    @Override
    public void onBindViewHolder(final BaseSelectViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final ICSEntity entity = mDataList.get(position);
        holder.setSelected(entity.equals(mSelectData));
        holder.setOnSelectClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点已选中的一项取消选中，否则选中该项
                if (entity.equals(mSelectData)) {
                    mSelectData = null;
                } else {
                    mSelectData = entity;
                }
                holder.setSelected(entity.equals(mSelectData));
                if (mOnSelectChangeListener != null) {
                    mOnSelectChangeListener.onSelectChange(mSelectData);
                }
            }
        });

        // 选择界面不响应长按
        holder.itemView.setOnLongClickListener(null);
    }

    /**
     * 选中项改变监听器，entity为null表示取消选中
     */
    public interface OnSelectChangeListener {
        void onSelectChange(ICSEntity entity);
    }
}
