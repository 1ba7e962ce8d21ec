/*
 * Presenter for burn-after-reading picture items; it keeps the base presenter's behaviour
 * unchanged.
 */
package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

/**
 * 阅后即焚图片消息的表现层
 */
public class PictureBurnPresenter extends BurnBasePresenter {

    private View mView;

    public PictureBurnPresenter(View view) {
        super(view);
        mView = view;
    }

    public interface View extends IBurnBasePresenter.View{

    }
}
