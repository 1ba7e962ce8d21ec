package com.nd.module_im.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.module_im.im.presenter.impl.SubPspConversationPresenter;

/**
 * 订阅号折叠的会话列表
 */
public class SubPspsActivity extends FoldedConversationActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, SubPspsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SubPspConversationPresenter(this);
    }
}
