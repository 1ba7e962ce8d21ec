/*
 * Lists labels for multiple choice, with add-label rows that show a fixed prompt and a plus icon
 * instead of a title. Tapping an ordinary row flips that label's isChoose flag on the caller's
 * Label object and redraws all rows, so the caller reads the choices from its own list afterwards.
 * Tapping an add row calls the new-label listener if one is set. Labels with canDelete report view
 * type 1 and the rest report 0, but both are inflated from the same layout.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.Label;

import java.util.List;

public class LabelMultiChooseAdapter extends RecyclerView.Adapter<LabelMultiChooseAdapter.LabelMultiChooseHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Label> mLabelList;
    /**
     * May be null. Taps on an add row then do nothing.
     */
    private OnNewLabelClickListener mOnNewLabelClickListener;

    public LabelMultiChooseAdapter(Context context, List<Label> labelList) {
        this.mContext = context;
        this.mLabelList = labelList;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnNewLabelClickListener(OnNewLabelClickListener listener) {
        this.mOnNewLabelClickListener = listener;
    }

    @Override
    public LabelMultiChooseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LabelMultiChooseHolder(mInflater.inflate(R.layout.apc_item_label_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(LabelMultiChooseHolder holder, int position) {
        final Label label = mLabelList.get(position);
        // The title is set first and replaced below for the add row, so every branch leaves text
        // in place.
        holder.mLabelTv.setText(label.title);
        // The add row uses colour apc_color4 and a plus icon. Other rows use apc_color1 and a
        // radio icon that matches isChoose. Each branch sets both the colour and the icon, so a
        // recycled holder never keeps the previous row's look.
        if (label.isAddLabel) {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
            holder.mChooseIv.setImageResource(R.drawable.general_stepper_icon_plus_notchose);
            holder.mLabelTv.setText("添加新标签(最多六个字)");
        } else {
            holder.mLabelTv.setTextColor(mContext.getResources().getColor(R.color.apc_color1));
            if (label.isChoose) {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_pressed);
            } else {
                holder.mChooseIv.setImageResource(R.drawable.general_radiobutton_icon_normal);
            }
        }

        // A new listener is attached on every bind so that it captures this position's Label.
        holder.mContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (label.isAddLabel) {
                    if (mOnNewLabelClickListener != null) {
                        mOnNewLabelClickListener.onNewLabel();
                    }
                } else {
                    // Several labels can be chosen at once, and no other label is cleared.
                    // notifyDataSetChanged redraws every row, so the icon updates on the next
                    // bind.
                    label.isChoose = !label.isChoose;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mLabelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for labels with canDelete set and 0 otherwise. onCreateViewHolder ignores the
        // type, so the two kinds are recycled in separate pools but look the same.
        if (mLabelList == null || mLabelList.isEmpty()) {
            return 0;
        }
        final Label label = mLabelList.get(position);
        if (!label.canDelete) {
            return 0;
        } else {
            return 1;
        }
    }


    class LabelMultiChooseHolder extends RecyclerView.ViewHolder {
        RelativeLayout mContentRl;
        TextView mLabelTv;
        ImageView mChooseIv;

        public LabelMultiChooseHolder(View itemView) {
            super(itemView);
            mContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            mLabelTv = (TextView) itemView.findViewById(R.id.tv_label);
            mChooseIv = (ImageView) itemView.findViewById(R.id.iv_choose);
        }
    }


    public interface OnNewLabelClickListener {
        /**
         * Called from taps on rows whose label has isAddLabel set.
         */
        void onNewLabel();
    }
}
