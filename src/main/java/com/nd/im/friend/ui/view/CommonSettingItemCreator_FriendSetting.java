package com.nd.im.friend.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.nd.android.im.extend.interfaces.view.settingitem.ICommonSettingItem;
import com.nd.android.im.extend.interfaces.view.settingitem.ICommonSettingItemCreator;
import com.nd.im.friend.ui.activity.SetFriendRequestPolicyActivity;
import com.nd.sdp.android.im.friend_ui.R;

import java.util.Collections;
import java.util.List;

/**
 * 通用设置里的好友设置项："好友验证设置"一行，点击打开设置好友申请验证方式的界面
 */
public class CommonSettingItemCreator_FriendSetting implements ICommonSettingItemCreator {

    @Override
    public List<ICommonSettingItem> create(Context context) {
        return Collections.<ICommonSettingItem>singletonList(new ICommonSettingItem() {
            @Override
            public View getView(Context context) {
                TextView row = new TextView(context);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        context.getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setText(R.string.im_friend_set_friend_policy);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetFriendRequestPolicyActivity.Companion.start(v.getContext());
                    }
                });
                return row;
            }

            @Override
            public void destroy() {
            }
        });
    }
}
