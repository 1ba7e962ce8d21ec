package com.nd.smartcan.frameimp.view;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.smartcan.frame.view.IPageDelegate;
import com.nd.smartcan.frame.view.IPageDelegateFactory;

/**
 * 页面显示(onStart)和隐藏(onStop)记为采集名 pagePerformance 下的开始、结束事件，
 * 事件名为页面类名，结束事件的内容为本次显示的毫秒数
 */
public class PageDelegateImpFactory implements IPageDelegateFactory {
    static final String TRACE_NAME = "pagePerformance";

    @Override
    public IPageDelegate createPageDelegate(Object page) {
        return new PageDelegateImp(page == null ? "" : page.getClass().getName());
    }

    private static class PageDelegateImp implements IPageDelegate {
        private final String mPageName;
        private long mStartTime;

        PageDelegateImp(String pageName) {
            mPageName = pageName;
        }

        @Override
        public void onStart() {
            mStartTime = System.currentTimeMillis();
            DataCollection.startMethodTracing(null, TRACE_NAME, mPageName, Long.toString(mStartTime));
        }

        @Override
        public void onStop() {
            long duration = mStartTime > 0 ? System.currentTimeMillis() - mStartTime : 0;
            mStartTime = 0;
            DataCollection.stopMethodTracing(null, TRACE_NAME, mPageName, Long.toString(duration));
        }
    }
}
