package com.nd.android.im.chatroom_ui.view.activity;

import android.view.MenuItem;

import com.nd.module_im.common.activity.BaseIMCompatActivity;

/**
 * 聊天室页面的基类：IM模块的主题和生命周期（{@link #getActivityLifecycleProvider()}），标题栏的返回键关闭页面
 */
public class ChatroomBaseActivity extends BaseIMCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
