package com.nd.hy.ele.channel.view.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.ele.channel.view.base.BaseSingleFragmentActivity;

/**
 * 组件的测试页（页面名 test）：各频道页面的入口按钮
 */
public class TestActivity extends BaseSingleFragmentActivity<TestFragment> {

    @Override
    protected TestFragment onCreateFragment() {
        return TestFragment.newInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
