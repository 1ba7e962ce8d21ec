package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.module_im.im.presenter.impl.AgentConversationPresenter;
import com.nd.module_im.im.presenter.impl.CommunityConversationPresenter;
import com.nd.module_im.im.presenter.impl.EntPspConversationPresenter;
import com.nd.module_im.im.viewmodel.FoldedTypeRecentConversation;

/**
 * 免打扰的智能助手、政企号或社区会话折叠的会话列表
 */
public class FoldedTypeConversationActivity extends FoldedConversationActivity {
    private static final String KEY_TYPE = "folded_type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FoldedTypeConversationActivity.class);
        intent.putExtra(KEY_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        int type = getIntent().getIntExtra(KEY_TYPE, FoldedTypeRecentConversation.TYPE_AGENT);
        switch (type) {
            case FoldedTypeRecentConversation.TYPE_ENT_PSP:
                mPresenter = new EntPspConversationPresenter(this);
                break;
            case FoldedTypeRecentConversation.TYPE_COMMUNITY:
                mPresenter = new CommunityConversationPresenter(this);
                break;
            default:
                mPresenter = new AgentConversationPresenter(this);
                break;
        }
    }
}
