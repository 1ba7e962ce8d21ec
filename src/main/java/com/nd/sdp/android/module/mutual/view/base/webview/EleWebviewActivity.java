/*
 * Hosts one EleWebviewFragment as the page's content. The base activity calls onCreateFragment to
 * build it and generatePageDelegate to get a lazy page delegate tagged "mutual".
 */
package com.nd.sdp.android.module.mutual.view.base.webview;

import android.os.Bundle;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.view.base.BaseEleSingleFragmentActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public class EleWebviewActivity extends BaseEleSingleFragmentActivity<EleWebviewFragment> implements ISkinDelegate {

    private EleWebviewFragment mEleWebviewFragment;

    /**
     * Nothing is set up here because the fragment reads its URL and title from this activity's
     * intent itself.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @Override
    protected EleWebviewFragment onCreateFragment() {
        return new EleWebviewFragment();
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "mutual");
    }


}
