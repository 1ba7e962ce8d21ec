/*
 * Abstract base for the module's MVP fragments, whose only change is supplying a lazy fragment
 * page delegate keyed by the component id that the activity and dialog bases also use.
 */
package com.nd.ele.android.barrier.main.vp.base.view;

import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.mvp.view.EleMvpFragment;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

public abstract class BaseBarrierMvpFragment<P extends BaseBarrierPresenter> extends EleMvpFragment<P> {

    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this, "com.nd.sdp.component.elearning-barrier");
    }
}
