/*
 * Empty abstract subclass of BaseCoreSingleFragmentActivity for fragment type F that adds no
 * behaviour of its own.
 */
package com.nd.ele.android.exp.period.vp.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

public abstract class PeriodBaseSingleFragmentActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {

}
