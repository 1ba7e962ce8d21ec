/*
 * Shows the remind-time options built by RemindTimeGen and marks the row whose id matches
 * focusItem. Tapping an ordinary row sends it through RemindTimeGen.adjustBestSelect, together
 * with the start time, and passes the result to IWorker. The last row is the custom entry: it
 * opens a TimeIntervalDialogFragment first, writes the chosen text and minutes into that row, and
 * then reports it the same way. focusItem is set only in the constructor, so the highlight shows
 * the initial choice, and what happens to a reported result is left to the caller.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.impl.mapply.RemindTimeGen;
import com.nd.sdp.live.impl.mapply.fragment.TimeIntervalDialogFragment;
import com.nd.sdp.live.impl.mapply.widget.TimeRemindIntervalDialog;

import java.util.ArrayList;

/**
 * 说明：提醒时间选择Adapter
 */
public class RemindTimeAdapter extends RecyclerView.Adapter<RemindTimeAdapter.DataViewHolder> {
    private Context wContext;
    private ArrayList<ApplyRemindTimeData> data = new ArrayList<>();
    private IWorker listener;
    /**
     * Rows are matched to it by getId(). bindData reads it on every bind, so a null value from
     * getNesApplyRemindTimeData would fail there.
     */
    private ApplyRemindTimeData focusItem;   //保存当前焦点的条目
    private LayoutInflater mLayoutInflater;
    private RemindTimeGen remindTimeGen;
    private FragmentManager fm;
    /**
     * Start time in milliseconds, passed both to the interval dialog and to adjustBestSelect.
     */
    private long beginMillis; //开始时间

    public RemindTimeAdapter(Context context, FragmentManager _fm, IWorker _listener, String currentTitle, int currentTimeMinute, long _beginMillis) {
        remindTimeGen = new RemindTimeGen();
        fm = _fm;
        wContext = context;
        listener = _listener;
        mLayoutInflater = LayoutInflater.from(wContext);
        beginMillis = _beginMillis;
        // Replaces the empty list from the field initializer with the generated options.
        data = remindTimeGen.constructData(context);
        //选择适当的那个
        focusItem = remindTimeGen.getNesApplyRemindTimeData(context, currentTitle, currentTimeMinute);

    }

    /**
     * Releases the held context; onSelectFocusItem hands this same field to adjustBestSelect, so
     * it passes null after this call.
     */
    public void destroy() {
        wContext = null;
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_remind_time_sel, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        ApplyRemindTimeData viewData = data.get(position);
        holder.bindData(position, viewData);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 自定义再提醒
     */
    private void chooseUndefine() {
        //显示选择对话框
        TimeIntervalDialogFragment item = TimeIntervalDialogFragment.newInstance(beginMillis);
        item.show(fm, "IntervalScrollDialogFragment");
        // show() commits its transaction asynchronously, so onCreateDialog, which copies this
        // listener into the dialog, normally runs after this assignment.
        item.setListener(new TimeRemindIntervalDialog.IClickListener() {
            @Override
            public void onResult(String value, int timeInMinute) {
                // An empty value means nothing was chosen, so the custom row is left unchanged and
                // nothing is reported.
                if (TextUtils.isEmpty(value)) return;
                int len = data.size();
                // The custom entry is taken to be the last element, the same position the click
                // handler checks.
                ApplyRemindTimeData datum = data.get(len - 1);
                datum.setSubTitle(value);
                datum.setValue(timeInMinute);
                // The reported item is the mutated custom entry, now carrying the dialog's minutes
                // as its value.
                onSelectFocusItem(datum);
            }
        });
    }

    private void onSelectFocusItem(ApplyRemindTimeData viewData) {
        // The item returned can differ from the one tapped, because adjustBestSelect also gets the
        // start time and context.
        ApplyRemindTimeData item = remindTimeGen.adjustBestSelect(wContext, beginMillis, viewData);
        if (listener != null) {
            listener.onResultBack(item);
        }
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubTitle;
        private TextView tvTitle;
        private ImageView rbStatus;
        private View view;

        public DataViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSubTitle = (TextView) itemView.findViewById(R.id.tv_sub_title);
            rbStatus = (ImageView) itemView.findViewById(R.id.rb_status);
        }

        public void bindData(final int position, final ApplyRemindTimeData viewData) {
            tvTitle.setText(viewData.getTitle());
            // Only the focused row shows a subtitle; every other row is set to an empty string so
            // a recycled view drops its old text.
            tvSubTitle.setText(viewData.getId() == focusItem.getId() ? focusItem.getSubTitle() : "");
            rbStatus.setImageResource(viewData.getId() == focusItem.getId() ? R.drawable.ndl_apply_radiobutton_icon_pressed
                    : R.drawable.ndl_apply_radiobutton_icon_normal);
            //单击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 5 options, position 4 opens the dialog and positions 0 to 3 report
                    // straight away.
                    if (position == data.size() - 1) {  //自定义高亮执行custom动作，并且出现时间选择对话框
                        chooseUndefine();
                    } else {
                        onSelectFocusItem(viewData);
                    }
                }
            });
        }
    }

    public interface IWorker {
        void onResultBack(ApplyRemindTimeData viewData);
    }


}
