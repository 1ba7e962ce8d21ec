package com.nd.ele.android.exp.main.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

/**
 * 单个Fragment的Activity基类
 */
public abstract class MainBaseSingleActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {
}
