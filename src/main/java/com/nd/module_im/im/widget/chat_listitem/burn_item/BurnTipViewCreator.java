/*
 * Builds the two overlay views that burn-after-reading chat items add: a fire icon and a countdown
 * TextView that starts hidden. getTime reads the countdown back from the TextView's text.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.module_im.R;

public class BurnTipViewCreator implements IBurnTipViewCreator {

    private Context mContext;
    private TextView mTvTime;
    private ImageView mIcon;

    /**
     * The countdown view is GONE until a caller makes it visible, and its text stays empty until
     * setCountDown fills it.
     */
    public BurnTipViewCreator(Context mContext) {
        this.mContext = mContext;

        mTvTime = new TextView(mContext);
        mTvTime.setGravity(Gravity.CENTER);
        mTvTime.setBackgroundResource(R.drawable.chat_ephemerality_dialog_file_schedule_bg_countdown);
        mTvTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.im_chat_ephemerality_time_txt_size));
        mTvTime.setTextColor(mContext.getResources().getColor(R.color.im_chat_ephemerality_time_tip_txt_color));
        mTvTime.setVisibility(View.GONE);

        mIcon = new ImageView(mContext);
        mIcon.setImageResource(R.drawable.chat_ephemerality_dialog_file_schedule_fire);
    }

    @Override
    public ImageView getBurnIconView() {
        return mIcon;
    }

    @Override
    public TextView getBurnCountDownView() {
        return mTvTime;
    }

    @Override
    public int getTime() {
        String timeStr = mTvTime.getText().toString();
        // Empty or non-numeric text yields Integer.MAX_VALUE. A countdown that was never set
        // therefore reads as a very large time instead of failing.
        if (TextUtils.isEmpty(timeStr)) {
            return Integer.MAX_VALUE;
        } else {
            try {
                return Integer.parseInt(timeStr);
            } catch (NumberFormatException e) {
                return Integer.MAX_VALUE;
            }
        }
    }
}
