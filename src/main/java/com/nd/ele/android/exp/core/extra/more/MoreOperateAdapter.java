package com.nd.ele.android.exp.core.extra.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.ele.android.exp.core.R;

import java.util.List;

/**
 * Binds MoreOperateInfo entries to grid buttons, one button per entry. Item width depends on the
 * span count: the big width for 2 columns and the small width otherwise. Every button shares the
 * single listener set when its holder is created and carries its entry as the tag, which is how
 * the click handler knows which operation was pressed. The icon, label and selected state are
 * applied from the entry on each bind.
 */
class MoreOperateAdapter extends RecyclerView.Adapter<MoreOperateAdapter.MoreOperateViewHolder> {

    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<MoreOperateInfo> mData;
    /**
     * Only the value 2 selects the wide item; any other count gets the narrow width.
     */
    private int mSpanCount;
    private View.OnClickListener mListener;

    MoreOperateAdapter(List<MoreOperateInfo> data, int spanCount, View.OnClickListener listener) {
        mData = data;
        mSpanCount = spanCount;
        mListener = listener;
    }

    @Override
    public MoreOperateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.ele_exp_core_item_more_operate, parent, false);
        return new MoreOperateViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MoreOperateViewHolder holder, int position) {
        // The width is reapplied on every bind because holders are recycled across positions.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null) {
            Context context = holder.itemView.getContext();
            if (mSpanCount == 2) {
                params.width = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_more_oprate_dialog_item_width_big);
            } else {
                params.width = context.getResources().getDimensionPixelSize(R.dimen.ele_exp_core_more_oprate_dialog_item_width_small);
            }
        }
        holder.itemView.setLayoutParams(params);

        MoreOperateInfo moreOperateInfo = mData.get(position);

        // The icon goes in the top drawable slot, so it sits above the label; 0 leaves the other
        // sides empty.
        holder.mBtnName.setCompoundDrawablesWithIntrinsicBounds(0, moreOperateInfo.getIconResId(), 0, 0);
        holder.mBtnName.setText(moreOperateInfo.getNameResId());
        // The tag is what the click listener reads to find the operation.
        holder.mBtnName.setTag(moreOperateInfo);
        // Selected state is set on every bind so a recycled button does not keep the previous
        // entry's state.
        holder.mBtnName.setSelected(moreOperateInfo.isSelect());
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public class MoreOperateViewHolder extends RecyclerView.ViewHolder {
        private Button mBtnName;

        public MoreOperateViewHolder(View itemView) {
            super(itemView);
            mBtnName = (Button) itemView.findViewById(R.id.tv_name);
            // The listener is attached once per holder, not per bind, and is the same instance for
            // every button.
            mBtnName.setOnClickListener(mListener);
        }
    }
}
