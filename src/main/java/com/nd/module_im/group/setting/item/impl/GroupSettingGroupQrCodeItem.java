/*
 * A row that shows a QR icon and, when clicked, opens a QR screen for the group. onClick builds a
 * URL from a fixed base followed by mGroupId. It also computes an expiry seven days from now and
 * formats it as a tip string. Both are passed to QrCodeActivity together with the group id as a
 * string.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nd.module_im.R;
import com.nd.module_im.common.activity.QrCodeActivity;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.group.setting.item.GroupSettingImageItem;

import java.text.SimpleDateFormat;

public class GroupSettingGroupQrCodeItem extends GroupSettingImageItem {

    public GroupSettingGroupQrCodeItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_qrcode);
        mIvImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.chat_list_icon_qrcode));
    }

    @Override
    public void onClick(View v) {
        EventAspect.triggerEvent("IM_group_set_1", "群二维码");

        String groupName = null;
        if (mDetail.containsKey("gname")) {
            groupName = (String) mDetail.get("gname");
        }

        // The expiry is computed from the current time plus 7 days. SimpleDateFormat.format
        // accepts the long as milliseconds, and the "MM.dd" pattern puts only the month and day
        // into the tip.
        long expiredTime = TimeUtils.getExpireTimeAfterDaysFromNow(System.currentTimeMillis(), 7);
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
        String expireTip = mContext.getString(R.string.im_chat_group_expire_time_tip, sdf.format(expiredTime));
        String url = String.format("%s%d", "http://im.qrcode-service.example/s/group/", mGroupId);

        QrCodeActivity.gotoShowQR(mContext, mContext.getString(R.string.im_chat_group_qrcode), true, mGroupId + "", url, expiredTime, expireTip);
    }

    @Override
    protected boolean hasArrow() {
        return true;
    }

    @Override
    protected String getAction() {
        return "QRCODE";
    }
}
