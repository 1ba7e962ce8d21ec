package com.nd.ele.android.barrier.main.vp.base.view;

import com.nd.ele.android.mvp.view.EleMvpView;

/**
 * 闯关View基类接口
 */
public interface BaseBarrierView extends EleMvpView {
}
