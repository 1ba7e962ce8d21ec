/*
 * Shows a row of point values that behaves as a single choice. Each value's text and colors follow
 * its isChoose flag. Tapping one clears the flag on every entry of the shared list, sets it on the
 * tapped one and rebinds all rows. The list is held by reference, so the caller reads the chosen
 * value straight from the PointChooseValue objects.
 */
package com.nd.sdp.android.appraise.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.model.dto.PointChooseValue;

import java.util.List;

/**点数适配器**/
public class WriteAppraisalPointsAdapter  extends RecyclerView.Adapter<WriteAppraisalPointsAdapter.PointsHolder> {

    private LayoutInflater mInflater;
    private List<PointChooseValue> mPointChooseValueList;
    private Context mContext;

    public WriteAppraisalPointsAdapter(Context context, List<PointChooseValue> pointChooseValue) {
        this.mContext = context;
        this.mPointChooseValueList = pointChooseValue;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public PointsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointsHolder(mInflater.inflate(R.layout.apc_item_write_appraisal_num, parent, false));
    }

    @Override
    public void onBindViewHolder(PointsHolder holder, int position) {
        final PointChooseValue pointChooseValue = mPointChooseValueList.get(position);
        // Concatenating with "" makes the value a String, so the text overload of setText is used.
        holder.mPointsTv.setText("" + pointChooseValue.points);
        if (pointChooseValue.isChoose) {
            holder.mPointsTv.setBackgroundResource(R.drawable.apc_write_appraisal_num_choose_bg);
            holder.mPointsTv.setTextColor(mContext.getResources().getColor(R.color.apc_color_white));
        } else {
            holder.mPointsTv.setBackgroundResource(R.drawable.apc_write_appraisal_num_unchoose_bg);
            holder.mPointsTv.setTextColor(mContext.getResources().getColor(R.color.apc_color4));
        }
        holder.mPointsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first leaves at most one value chosen after the tap.
                for (PointChooseValue point : mPointChooseValueList) {
                    point.isChoose = false;
                }
                // The listener captures the bound object rather than the position, so it marks the
                // entry that was shown.
                pointChooseValue.isChoose = true;
                //更新选中状态
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mPointChooseValueList.size();
    }

    class PointsHolder extends RecyclerView.ViewHolder {

        TextView mPointsTv;

        public PointsHolder(View itemView) {
            super(itemView);
            mPointsTv = (TextView) itemView.findViewById(R.id.tv_points);
        }
    }
}
