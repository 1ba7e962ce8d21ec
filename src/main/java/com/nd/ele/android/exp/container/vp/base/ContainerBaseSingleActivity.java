/*
 * Adds no members; it narrows BaseCoreSingleFragmentActivity for the container module while
 * keeping the hosted fragment type F.
 */
package com.nd.ele.android.exp.container.vp.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

public abstract class ContainerBaseSingleActivity<F extends Fragment> extends BaseCoreSingleFragmentActivity<F> {
}
