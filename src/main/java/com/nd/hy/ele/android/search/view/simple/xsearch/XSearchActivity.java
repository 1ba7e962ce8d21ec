/*
 * Hosts one XSearchFragment, created new by onCreateFragment for the single-fragment base
 * activity.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

/**
 * 搜索容器Activity<br/>
 * Deprecated
 */
@Deprecated
public class XSearchActivity extends BaseSingleFragmentActivity<XSearchFragment> {
    @Override
    protected XSearchFragment onCreateFragment() {
        return new XSearchFragment();
    }
}
