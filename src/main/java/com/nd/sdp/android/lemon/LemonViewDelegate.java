/*
 * Owns one presenter for a view. onCreate asks the subclass for the presenter and attaches the
 * view, and onDestroy detaches the view and then lets the presenter clean up. Both methods check
 * through checkPresenter, so calling onDestroy before onCreate, or a null from createPresenter,
 * throws IllegalStateException.
 */
package com.nd.sdp.android.lemon;

/**
 * 承担LemonMvpXxx中关于Presenter层的生命周期管理工作。
 * Lemon已经提供了带该生命周期管理功能的{@link LemonMvpActivity}、{@link LemonMvpFragment}和{@link LemonMvpDialogFragment}，
 * 你可以选择使用它们或是在自己的基类中通过持有一个该类的实例来管理Presenter的生命周期。<p/>
 * LemonPresenter实例的创建需要在子类中通过{@link #createPresenter()}来实现。
 */
public abstract class LemonViewDelegate<V extends LemonView, P extends LemonPresenter> {

    private P mPresenter;

    public void onCreate(V delegateView) {
        mPresenter = createPresenter();
        checkPresenter();
        mPresenter.attachView(delegateView);
    }

    public void onDestroy() {
        checkPresenter();
        // The view is detached before the presenter's own onDestroy runs.
        mPresenter.detachView();
        mPresenter.onDestroy();
    }

    /**
     * 在这里返回你自己创建的Presenter实例。这个方法会在{@link #onCreate(LemonView)}中被调用。
     *
     * @return Presenter实例
     */
    protected abstract P createPresenter();

    private void checkPresenter() {
        if (mPresenter == null) {
            throw new IllegalStateException("You must call YaViewDelegate#onCreate! And createPresenter must return non-null");
        }
    }
}
