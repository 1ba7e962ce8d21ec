/*
 * Abstract base for the module's MVP dialog fragments. Each is created without a frame using the
 * module's dialog theme, uses the module's no-animation style, and gets a lazy page delegate keyed
 * by the same component id as the activity base.
 */
package com.nd.ele.android.barrier.main.vp.base.view;

import android.os.Bundle;

import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.mvp.view.EleMvpDialogFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseBarrierMvpDialogFragment<P extends BaseBarrierPresenter> extends EleMvpDialogFragment<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate so it takes effect before the dialog is built;
        // STYLE_NO_FRAME drops the default frame and title area.
        setStyle(STYLE_NO_FRAME, R.style.EleBarMainDialog);
    }

    @Override
    protected int getAnimStyle() {
        return R.style.EleBarMainNoAnim;
    }

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-barrier");
    }
}
