/*
 * Binds one gift-purchase record into a list row: the item name, quantity, receiver, amount spent,
 * creation time and item icon. The caller passes the Context to bindData for its resource strings,
 * and getFormatTime turns the record's timestamp string into a short display form.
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
import com.nd.sdp.live.core.play.entity.LiveConsumeListItems;

import java.text.ParseException;

public class MyConsumeViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    public final ImageView mImageView;
    public final TextView mTvName;
    public final TextView mTvNum;
    public final TextView mReceiver;
    public final TextView mTvMonry;
    public final TextView mTvTime;

    public MyConsumeViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        mImageView = (ImageView) itemView.findViewById(R.id.live_gift_item_img);
        mTvName = (TextView) itemView.findViewById(R.id.live_gift_item_name);
        mTvNum = (TextView) itemView.findViewById(R.id.live_gift_item_num);
        mReceiver = (TextView) itemView.findViewById(R.id.live_gift_item_receiver);
        mTvMonry = (TextView) itemView.findViewById(R.id.live_gift_item_money);
        mTvTime = (TextView) itemView.findViewById(R.id.live_gift_item_time);
    }

    public void bindData(Context context, LiveConsumeListItems item) {
        mTvName.setText(item.getItem_name());
        // A quantity of 3 shows as X3. The amount gets a leading minus sign and the
        // live_gift_money_2 string after it.
        mTvNum.setText("X" + String.valueOf(item.getQuantity()));
        mReceiver.setText(context.getString(R.string.live_gift_to) + item.getReceiver());
        mTvMonry.setText("-" + item.getReward_amount() + context.getString(R.string.live_gift_money_2));
        mTvTime.setText(getFormatTime(item.getCreate_time()));
        SmartLiveSDPManager.displayImage(mImageView, item.getItemIconPath(), R.drawable.live_gift_presented_picture_default_02);
    }

    /**
     * Null or empty input returns an empty string without parsing. Other input is read with
     * milliseconds and a zone, then rewritten as year-month-day with 24-hour time, month and day
     * without leading zeros. A parse failure yields an empty time instead of an exception.
     */
    private String getFormatTime(String timeStr) {
        String result = "";
        try {
            if (TextUtils.isEmpty(timeStr)) {
                return result;
            } else {
                long time = TimeUtils.getMillis(timeStr, "yyyy-MM-dd'T'HH:mm:ss.SSSz");
                result = TimeUtils.millasToDate(time, "yyyy-M-d HH:mm");
            }
        } catch (ParseException e) {
            // 解析失败时返回空字符串
            result = "";
        }
        return result;
    }
}
