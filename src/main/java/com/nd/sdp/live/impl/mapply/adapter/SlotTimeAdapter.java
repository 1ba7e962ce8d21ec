/*
 * Lists time-slot beans and marks the one whose sid equals focusItem.sid with the pressed radio
 * icon. The constructor starts from a placeholder with sid -1 and swaps in the first bean whose
 * sid equals the given sid. When liveLimit is 0 or 1, the bean with sid 0 is drawn grey and
 * ignores taps; for any other liveLimit, every row can be picked. A tap only reports the bean to
 * IWorker, and the caller moves the mark by calling setFocusItem, which redraws the list.
 */
package com.nd.sdp.live.impl.mapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.live.R;
import com.nd.sdp.live.core.list.bean.SlotTimeBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：获取时间段的选择
 */
public class SlotTimeAdapter extends RecyclerView.Adapter<SlotTimeAdapter.DataViewHolder> {
    private WeakReference<Context> wContext;
    private List<SlotTimeBean> data = new ArrayList<>();
    private SlotTimeBean focusItem;   //保存当前焦点的条目
    private IWorker listener;
    private LayoutInflater mLayoutInflater;
    private final long sid;     // 默认进入的选择的时段状态
    /**
     * Only the values 0 and 1 turn on the rule that greys and blocks the sid 0 row.
     */
    private final long liveLimit; // 直播时间时长限制,未超过或超过.

    public SlotTimeAdapter(Context context, IWorker listener, List<SlotTimeBean> slotTimeBeans, long sid, long liveLimit) {
        // Keeps the caller's list itself rather than a copy, so later edits to it appear after a
        // notify.
        this.data = slotTimeBeans;
        this.sid = sid;
        this.liveLimit = liveLimit;
        this.wContext = new WeakReference<>(context);
        // A sid of -1 matches no real slot, so no row shows pressed until a match is found or set.
        this.focusItem = new SlotTimeBean(-1L, R.string.ndl_apply_form_please_select); // 如果没有焦点,默认不为0
        this.listener = listener;

        // On an empty list or no match, the placeholder stays; with duplicate sids, the first
        // match wins.
        if (slotTimeBeans.size() != 0) {
            for (SlotTimeBean timeBean : slotTimeBeans) {
                if (timeBean.sid == sid) {
                    focusItem = timeBean;
                    break;
                }
            }
        }

        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.live_malpply_item_live_session_sel, parent, false);
        return new DataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DataViewHolder holder, int position) {
        SlotTimeBean viewData = data.get(position);
        holder.bindData(position, viewData);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setFocusItem(SlotTimeBean slotTimeBean) {
        this.focusItem = slotTimeBean;
        // Redraws every row because both the old and the new focused rows must change their icon.
        notifyDataSetChanged();
    }


    public SlotTimeBean getFocusItem() {
        return focusItem;
    }

    private void onSelectFocusItem(SlotTimeBean timeBean) {
        if (listener != null) {
            listener.onResultBack(timeBean);
        }
    }

    protected class DataViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView rbStatus;
        private View view;

        public DataViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            rbStatus = (ImageView) itemView.findViewById(R.id.rb_status);
        }

        public void bindData(int position, final SlotTimeBean slotTimeBean) {
            // name holds a string resource id, the same kind the placeholder is built with, hence
            // the int cast for setText(int).
            tvTitle.setText((int) slotTimeBean.name);
            // For example, with liveLimit 1 a bean with sid 0 is drawn 0xff888888 and every other
            // bean black.
            if (liveLimit == 0 || liveLimit == 1) {
                if (slotTimeBean.sid == 0L) {
                    tvTitle.setTextColor(0xff888888);
                } else {
                    tvTitle.setTextColor(0xff000000);
                }
            } else {
                tvTitle.setTextColor(0xff000000);
            }


            rbStatus.setImageResource(slotTimeBean.sid == focusItem.sid
                    ? R.drawable.ndl_apply_radiobutton_icon_pressed
                    : R.drawable.ndl_apply_radiobutton_icon_normal
            );
            //单击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Repeats the greying rule so a grey row cannot be reported.
                    if (liveLimit == 0 || liveLimit == 1) {
                        if (slotTimeBean.sid == 0L) {
                            return;
                        }
                        onSelectFocusItem(slotTimeBean);
                    } else {
                        onSelectFocusItem(slotTimeBean);
                    }
                }
            });
        }
    }

    public interface IWorker {
        void onResultBack(SlotTimeBean slotTimeBean);
    }

}
