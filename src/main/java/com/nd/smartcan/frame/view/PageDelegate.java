package com.nd.smartcan.frame.view;

import com.nd.smartcan.frameimp.view.PageDelegateImpFactory;

/**
 * 页面在 onStart、onStop 时通知框架，实际处理由 IPageDelegateFactory 创建的实现完成，
 * 工厂默认为 PageDelegateImpFactory，可通过 setPageDelegateFactory 替换
 */
public final class PageDelegate implements IPageDelegate {

    private static volatile IPageDelegateFactory sPageDelegateFactory = new PageDelegateImpFactory();

    private final IPageDelegate mImp;

    /**
     * @param page Activity 或 Fragment
     */
    public PageDelegate(Object page) {
        mImp = sPageDelegateFactory.createPageDelegate(page);
    }

    public static void setPageDelegateFactory(IPageDelegateFactory factory) {
        if (factory != null) {
            sPageDelegateFactory = factory;
        }
    }

    @Override
    public void onStart() {
        mImp.onStart();
    }

    @Override
    public void onStop() {
        mImp.onStop();
    }
}
