/*
 * A single-fragment base activity whose only change is that isNeedOrientation returns false.
 */
package com.nd.ele.android.exp.wq.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

public abstract class BaseWqSingleFragmentActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {
    @Override
    protected boolean isNeedOrientation() {
        return false;
    }
}
