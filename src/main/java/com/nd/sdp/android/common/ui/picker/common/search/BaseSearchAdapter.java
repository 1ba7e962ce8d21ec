package com.nd.sdp.android.common.ui.picker.common.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.ui.adapter.NdIndexBaseAdapter;
import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;

import java.util.List;

/**
 * Base RecyclerView adapter for search results kept as indexed entries. Binding attaches a row
 * click handler that reports the wrapped entity and its position. It then passes the row's content
 * to the subclass through onBindViewData.
 */
public abstract class BaseSearchAdapter<T extends BaseEntity, VH extends RecyclerView.ViewHolder> extends NdIndexBaseAdapter<T, VH> {

    private OnItemClickListener onItemClickListener;

    public BaseSearchAdapter(List<NdIndexBaseEntity<T>> mDataList) {
        super(mDataList);
    }

    @Override
    public int getItemCount() {
        // Counts zero for a null or empty list, so an unset list shows no rows.
        return (null == mDataList || 0 >= mDataList.size())?0:mDataList.size();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {

        // A handler is attached only if a listener is set when the row is bound. Rows bound before
        // setOnItemClickListener get no click handler until they are bound again. The entity and
        // position are captured at bind time.
        if (null != onItemClickListener) {
            final BaseEntity entity = (BaseEntity) mDataList.get(position).getValue();
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(entity, position);
                }
            });
        }

        onBindViewData(holder, position);
    }

    /**
     * 绑定数据
     * @param holder viewHolder
     * @param position 位置
     */
    public abstract void onBindViewData(VH holder, int position);

    /**
     * 获取数据列表
     * @return 数据列表
     */
    @Override
    public List<NdIndexBaseEntity<T>> getDataList() {
        // Returns the live list reference, not a copy.
        return mDataList;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T extends BaseEntity> {
        /**
         * item点击事件
         * @param entity 选中的项
         * @param position 选中项的position
         */
        void onItemClick(T entity, int position);
    }

}
