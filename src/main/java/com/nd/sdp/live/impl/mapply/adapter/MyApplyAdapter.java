/*
 * Shows a paged list of apply forms, each row with its name, live period and coloured status, plus
 * one trailing progress row while more pages may load. The constructor's list is kept and grown by
 * addData. getItemCount and getItemViewType both use mHasMoreData to place the progress row last.
 * setServerMillis supplies the time for the out-of-date status, and tapping a row opens that
 * form's detail screen.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.mapply.entity.ApplyForm;
import com.nd.sdp.live.impl.mapply.ui.ApplyFormDetailActivity;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.List;

public class MyApplyAdapter extends RecyclerView.Adapter {

    public static final int TYPE_PROGRESS = -999;
    public static final int TYPE_DATA = 1;

    private final List<ApplyForm> mValues;
    private LayoutInflater mLayoutInflater;
    /**
     * The Context is held weakly. bindData reads it for status colours and for starting the detail
     * screen.
     */
    private WeakReference<Context> wContext;
    private boolean mHasMoreData = true;

    private long serverMillis;

    public MyApplyAdapter(Context context,List<ApplyForm> items) {
        mValues = items;
        wContext = new WeakReference<>(context);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_DATA) {
            View view = mLayoutInflater.inflate(R.layout.live_mapply_my_apply_list_item, parent, false);
            return new DataViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.live_common_list_progress,parent,false);
            return new ProgressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, int position) {
        if(_holder instanceof ProgressViewHolder) {
            return;
        }
        if(_holder instanceof DataViewHolder) {
            DataViewHolder holder = (DataViewHolder)_holder;
            holder.bindData(mValues.get(position));
        }
    }

    public void addData(List<ApplyForm> data) {
        int oldSize = mValues.size(); // 上一次索引的位置
        mValues.addAll(data);
        notifyItemRangeInserted(oldSize, data.size());// 只更新添加的item
    }

    @Override
    public int getItemCount() {
        // With 10 forms and more data expected this reports 11, and the extra last position is the
        // progress row.
        return mValues.size() + (mHasMoreData ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is the progress row, and only while mHasMoreData is true. Every
        // other position binds a form.
        if (position == getItemCount() - 1 && mHasMoreData) {
            return TYPE_PROGRESS;
        } else {
            return TYPE_DATA;
        }
    }

    /**
     * Does not notify the adapter, so the progress row appears or disappears only after a later
     * notify or data change.
     */
    public void setHasMoreData(boolean _hasMoreData) {
        mHasMoreData = _hasMoreData;
    }

    /**
     * Server time in milliseconds, passed to isOutOfDateState. It is read at bind time, so rows
     * bound before it is set use 0.
     */
    public void setServerMillis(long serverMillis) {
        this.serverMillis = serverMillis;
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvStatus;

        public DataViewHolder(View view) {
            super(view);
            mView = view;
            tvTitle = (TextView)view.findViewById(R.id.tv_title);
            tvTime = (TextView)view.findViewById(R.id.tv_time);
            tvStatus = (TextView)view.findViewById(R.id.tv_status);
        }

        public void bindData(final ApplyForm form){
            tvTitle.setText(form.getName());
            try {
                // If getLiveDuring throws, the time view is left unchanged, so a recycled row
                // keeps its earlier text.
                tvTime.setText(form.getLiveDuring());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            int statusResId = R.string.ndl_apply_state_submit;
            int statusColor = R.color.color19;

            // States are tested in order and the first match wins. The out-of-date check runs only
            // when no other state holds, and with no match the submit label and colour stay.
            if(form.isWattingState()) {
                statusResId = R.string.ndl_apply_state_submit;
                statusColor = R.color.color19;
            } else if (form.isPassState()) {
                statusResId = R.string.ndl_apply_state_pass;
                statusColor = R.color.color3;
            } else if (form.isRefuseState()) {
                statusResId = R.string.ndl_apply_state_refuse;
                statusColor = R.color.color19;
            } else if (form.isAbandonState()) {
                statusResId = R.string.ndl_apply_state_abandon;
                statusColor = R.color.color4;
            } else if (form.isOutOfDateState(serverMillis)) {
                statusResId = R.string.ndl_apply_state_out_of_date;
                statusColor = R.color.color4;
            }

            tvStatus.setText(statusResId);
            tvStatus.setTextColor(wContext.get().getResources().getColor(statusColor));

            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApplyFormDetailActivity.startThisActivity(wContext.get(),String.valueOf(form.getAid()));
                }
            });
        }
    }


    protected class ProgressViewHolder extends RecyclerView.ViewHolder{


        public ProgressViewHolder(View view) {
            super(view);

        }
    }
}
