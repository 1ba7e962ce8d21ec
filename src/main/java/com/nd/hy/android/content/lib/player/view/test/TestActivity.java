package com.nd.hy.android.content.lib.player.view.test;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.content.lib.player.base.BaseSingleFragmentActivity;

/**
 * 测试页: 输入资源id和内容库id打开播放器或直播过渡页
 */
public class TestActivity extends BaseSingleFragmentActivity<TestFragment> {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected TestFragment onCreateFragment() {
        return TestFragment.newInstance();
    }
}
