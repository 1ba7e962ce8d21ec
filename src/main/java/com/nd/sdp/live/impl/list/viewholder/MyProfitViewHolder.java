/*
 * Shows one gift-income record: gift icon and name, quantity, sender, reward amount and a
 * reformatted creation time. bindData writes each field from a LiveProfitListItems using the
 * passed context for strings, and getFormatTime turns the stored timestamp into a shorter display
 * form.
 */
package com.nd.sdp.live.impl.list.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.TimeUtils;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.play.entity.LiveProfitListItems;

import java.text.ParseException;

/**
 * 我的收益 ViewHolder
 */
public class MyProfitViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;

    public final ImageView mImageView;
    public final TextView mTvName;
    public final TextView mTvNum;
    public final TextView mSender;
    public final TextView mTvMonry;
    public final TextView mTvTime;

    public MyProfitViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        mImageView = (ImageView) itemView.findViewById(R.id.live_gift_item_img);
        mTvName = (TextView) itemView.findViewById(R.id.live_gift_item_name);
        mTvNum = (TextView) itemView.findViewById(R.id.live_gift_item_num);
        mSender = (TextView) itemView.findViewById(R.id.live_gift_item_sender);
        mTvMonry = (TextView) itemView.findViewById(R.id.live_gift_item_money);
        mTvTime = (TextView) itemView.findViewById(R.id.live_gift_item_time);
    }

    public void bindData(Context context, LiveProfitListItems items) {
        mTvName.setText(items.getItem_name());
        // A quantity of 3 shows as "X3".
        mTvNum.setText("X" + items.getQuantity());
        mSender.setText(context.getString(R.string.live_gift_from) + items.getSender());
        // A reward of 5 shows as "+5" followed by the live_gift_money_2 text.
        mTvMonry.setText("+" + items.getReward_amount() + context.getString(R.string.live_gift_money_2));
        mTvTime.setText(getFormatTime(items.getCreate_time()));
        SmartLiveSDPManager.displayImage(mImageView, items.getItemIconPath(), R.drawable.live_gift_presented_picture_default_02);
    }

    /**
     * Parses the input with the pattern yyyy-MM-dd'T'HH:mm:ss.SSSz and renders it as yyyy-M-d
     * HH:mm, so month and day lose leading zeros; null, empty or unparsable input (ParseException)
     * yields an empty string.
     */
    private String getFormatTime(String time) {
        try {
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            long millis = TimeUtils.getMillis(time, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
            return TimeUtils.millasToDate(millis, "yyyy-M-d HH:mm");
        } catch (ParseException e) {
            return "";
        }
    }
}
