package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 智能助手的会话配置了通知页面时，点击通知或搜索结果不进入聊天界面，而是打开助手的页面（无界面，打开后即关闭）
 */
public class SwitchAgentUserUrlActivity extends Activity {
    private static final String KEY_CONVERSATION_ID = "conversationId";
    private static final String KEY_URL = "url";
    private static final String KEY_AGENT_URI = "agentUri";

    public static Intent getIntent(Context context, String conversationId, String url, String agentUri) {
        Intent intent = new Intent(context, SwitchAgentUserUrlActivity.class);
        intent.putExtra(KEY_CONVERSATION_ID, conversationId);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_AGENT_URI, agentUri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String conversationId, String url, String agentUri) {
        context.startActivity(getIntent(context, conversationId, url, agentUri));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String conversationId = getIntent().getStringExtra(KEY_CONVERSATION_ID);
        String url = getIntent().getStringExtra(KEY_URL);
        // 打开助手的页面即视为已读
        ConversationUtils.setAllMessageRead(conversationId);
        if (!TextUtils.isEmpty(url)) {
            AppFactory.instance().getIApfPage().goPage(this, url);
        }
        finish();
    }
}
