package com.nd.android.sdp.im_plugin.chat_activity_skin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.android.sdp.im_plugin.chat_activity_skin.ChatBackgroundStore;
import com.nd.android.sdp.im_plugin.chat_activity_skin.R;
import com.nd.android.sdp.im_plugin.chat_activity_skin.view.ExtendSwitchCompat;
import com.nd.android.sdp.im_plugin_sdk.chat_activity_skin_plugin.ChatBackgroundConfig;

/**
 * 聊天背景设置：生日、节日、好友背景三个开关，保存为当前用户的设置
 */
public class ChatBackgroundConfigActivity extends AppCompatActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatBackgroundConfigActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_plugin_chat_background_config);
        ExtendSwitchCompat birth = (ExtendSwitchCompat) findViewById(R.id.im_plugin_switch_birth_background);
        ExtendSwitchCompat holiday = (ExtendSwitchCompat) findViewById(R.id.im_plugin_switch_holiday_background);
        ExtendSwitchCompat friend = (ExtendSwitchCompat) findViewById(R.id.im_plugin_switch_friend_background);
        birth.setOnCheckedChangeListener(new ChatSkinToggleListener(this));
        holiday.setOnCheckedChangeListener(new ChatBubbleToggleListener(this));
        friend.setOnCheckedChangeListener(new ChatAvatarToggleListener(this));
        // 开关显示当前设置，设置时不触发监听
        ChatBackgroundConfig config = ChatBackgroundStore.INSTANCE.getConfig();
        birth.setCheckedFromCode(config.isBirthSet());
        holiday.setCheckedFromCode(config.isHolidySet());
        friend.setCheckedFromCode(config.isFriendSet());
    }
}
