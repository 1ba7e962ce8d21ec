package com.nd.hy.android.content.lib.player.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;

/**
 * 只承载一个 Fragment 的页面基类，子类在 onCreateFragment 里给出该 Fragment
 */
public abstract class BaseSingleFragmentActivity<F extends Fragment> extends BaseEleSingleFragmentActivity<F> {

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
    }
}
