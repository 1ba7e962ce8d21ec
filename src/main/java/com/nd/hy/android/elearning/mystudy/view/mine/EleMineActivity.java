/*
 * Hosts the "mine" study screen: the base activity takes its single fragment from
 * onCreateFragment, and start opens the screen from any Context.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.elearning.mystudy.view.base.BaseSingleFragmentActivity;

/**
 * 学习-我的
 */
public class EleMineActivity extends BaseSingleFragmentActivity<EleMineFragment> {

    @Override protected EleMineFragment onCreateFragment() {
        return EleMineFragment.newInstance();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,EleMineActivity.class));
    }
}
