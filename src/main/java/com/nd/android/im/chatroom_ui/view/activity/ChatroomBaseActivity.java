package com.nd.android.im.chatroom_ui.view.activity;

import android.view.MenuItem;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;

/**
 * 聊天室页面的基类：标题栏的返回键关闭页面
 */
public class ChatroomBaseActivity extends CommonBaseCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
