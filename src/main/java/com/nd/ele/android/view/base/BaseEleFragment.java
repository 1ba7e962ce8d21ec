/*
 * Fragment base that installs a lazy page delegate, forwards its ready callbacks to overridable
 * hooks, and exposes them as one Observable through getReadyObs. When skin support is present, it
 * inflates with the host activity's inflater. It also turns the two project event-bus events into
 * notices shown through EleNotice.
 */
package com.nd.ele.android.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.nd.ele.android.view.EleCommonsManager;
import com.nd.ele.android.view.base.lazy.IReadyCallback;
import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.ele.android.view.base.notice.EleNotice;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesFragment;
import com.nd.hy.android.hermes.frame.view.RxPageDelegate;

import rx.Observable;

public abstract class BaseEleFragment extends AbsRxHermesFragment implements IReadyCallback {
    /**
     * Typed copy of the framework's page delegate, cached on first use.
     */
    private LazyFragmentPageDelegate mLazyPageDelegate;


    @Override
    protected RxPageDelegate generatePageDelegate() {
        return new LazyFragmentPageDelegate(this, this);
    }


    /**
     * No fallback here. The result is null if the framework delegate is not a
     * LazyFragmentPageDelegate, as happens when generatePageDelegate is overridden, and
     * getReadyObs calls straight into it.
     */
    private LazyFragmentPageDelegate getLazyPageDelegate() {
        if (mLazyPageDelegate != null) {
            return mLazyPageDelegate;
        }

        if (mRxPageDelegate instanceof LazyFragmentPageDelegate) {
            mLazyPageDelegate = (LazyFragmentPageDelegate) mRxPageDelegate;
        }
        return mLazyPageDelegate;
    }

    /**
     * 监听页面可用性回调，订阅{@link IReadyCallback#onReadyResume()} 与 {@link IReadyCallback#onReadyStart()}都会同时回调
     */
    protected Observable<?> getReadyObs() {
        // Emits once, the last ready item or null, after the delegate's stream completes, then
        // applies the fragment's transformer.
        return getLazyPageDelegate().getAllReadyObs().lastOrDefault(null).compose(this.transformer());
    }

    @Override
    public void onHandleReadyResume() {
        onReadyResume();
    }

    @Override
    public void onHandleReadyStart() {
        onReadyStart();
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.getLayoutInflater(savedInstanceState);
        // Chooses the activity's inflater only when skin support is present, so skinned views
        // inflate through it; otherwise the fragment's own inflater is returned.
        return EleCommonsManager.INSTANCE.isHasSkin(inflater.getContext()) ? getActivity().getLayoutInflater() : inflater;
    }

    protected void onReadyResume() {

    }

    protected void onReadyStart() {

    }

    @ReceiveEvents(name = "EleProjectNotAvailable")
    private void onProjectNotAvailable(String eventName, String eventContent) {
        onShowProjectNotice(EleNotice.Type.PROJECT_NOT_AVAILABLE, eventContent);
    }

    @ReceiveEvents(name = "EleProjectMustUpgrade")
    private void onProjectMustUpgrade(String eventName, String eventContent) {
        onShowProjectNotice(EleNotice.Type.PROJECT_MUST_UPGRADE, eventContent);
    }

    /**
     * 显示信息
     *
     * @param notice  信息类型
     * @param message 信息内容
     */
    protected void onShowProjectNotice(EleNotice.INotice notice, String message) {
        EleNotice.show(this, notice, message);
    }
}
