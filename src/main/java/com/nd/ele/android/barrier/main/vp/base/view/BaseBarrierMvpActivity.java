/*
 * Abstract base for the module's MVP activities, which also implement the skin delegate interface.
 * Before the normal creation steps it layers the user's font style onto the theme, and it supplies
 * a lazy page delegate tied to the component id.
 */
package com.nd.ele.android.barrier.main.vp.base.view;

import android.os.Bundle;

import com.nd.android.skin.ISkinDelegate;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.mvp.view.EleMvpActivity;
import com.nd.ele.android.view.base.lazy.LazyActivityPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;
import com.nd.sdp.android.common.res.FontPref;

/**
 * 闯关Activity基类
 */
public abstract class BaseBarrierMvpActivity<P extends BaseBarrierPresenter> extends EleMvpActivity<P> implements ISkinDelegate {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // The font style is applied ahead of the superclass creation step so that step already
        // runs with the adjusted theme; passing true lets the style override attributes the theme
        // already sets.
        getTheme().applyStyle(FontPref.getFontStyle(), true);
        super.onBaseCreate(savedInstanceState);
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyActivityPageDelegate(this, this, "com.nd.sdp.component.elearning-barrier");
    }
}
