/*
 * Abstract base for activities hosting one fragment of type F; adds nothing to
 * BaseCoreSingleFragmentActivity.
 */
package com.nd.ele.android.exp.ability.vp.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

public abstract class AbilityBaseSingleFragmentActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {

}
