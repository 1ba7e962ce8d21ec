package com.nd.ele.android.barrier.main.vp.base.presenter;

import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;
import com.nd.ele.android.mvp.presenter.EleMvpPresenter;

/**
 * 闯关Presenter基类接口
 */
public interface BaseBarrierPresenter<V extends BaseBarrierView> extends EleMvpPresenter<V> {
}
