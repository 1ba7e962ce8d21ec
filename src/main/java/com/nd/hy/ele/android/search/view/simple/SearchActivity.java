/*
 * Opens a single-fragment screen whose one fragment is a new SearchFragment.
 */
package com.nd.hy.ele.android.search.view.simple;

import com.nd.hy.ele.android.search.view.base.BaseSingleFragmentActivity;

public class SearchActivity extends BaseSingleFragmentActivity<SearchFragment> {

    @Override
    protected SearchFragment onCreateFragment() {
        return new SearchFragment();
    }
}
