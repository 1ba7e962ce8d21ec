/*
 * Generic base for PK activities that host one fragment of type F; it adds nothing to
 * BaseCoreSingleFragmentActivity.
 */
package com.nd.ele.android.exp.pk.vp.base;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BaseCoreSingleFragmentActivity;

public abstract class PkBaseSingleFragmentActivity <F extends Fragment>
        extends BaseCoreSingleFragmentActivity<F> {

}
