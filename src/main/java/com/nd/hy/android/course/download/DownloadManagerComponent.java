/*
 * Registers the course download component with the app framework and opens the download list page.
 * On init it makes the shared app context ready, starts the download helper and adds a key-value
 * data provider to the data center. Page requests go through goPage, which acts only on the
 * download_business_list page name. It reads the tab and business type parameters and starts the
 * download set activity with a config built from them. The result-returning page calls and the
 * destroy hook do nothing.
 */
package com.nd.hy.android.course.download;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.dataprovider.DownloadDataProvider;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.view.set.DownloadSetActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;

/**
 * 课程下载组件
 */
public class DownloadManagerComponent extends ComponentBase {

    private static final String DOWNLOAD_LIST = "download_business_list";

    @Override
    public void onInit() {
        AppContextUtil.setIsReady(true);
        AppContextUtil.init(getContext());
        DownloadManagerHelper.init(getContext());
        registerDownloadDataProvider();
    }

    private void registerDownloadDataProvider() {
        DownloadLog.d("registerDownloadDataProvider");
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new DownloadDataProvider());
    }

    @Override
    public void goPage(Context currentContext, PageUri pageUri) {
        // The name is matched ignoring case; any other page name falls through and nothing opens.
        if (DOWNLOAD_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            String tabType = pageUri.getParamHaveURLDecoder("tab_type");
            String businessTypes = pageUri.getParamHaveURLDecoder("business_type");
            int selectTabType = 0;
            // A missing tab_type selects tab 0. A non-numeric value makes parseInt throw
            // NumberFormatException.
            if (tabType != null) {
                selectTabType = Integer.parseInt(tabType);
            }

            ArrayList<String> businessTypeList = new ArrayList<>();
            if (!TextUtils.isEmpty(businessTypes)) {
                // strip the enclosing brackets before splitting the list
                String str_businessTypes = businessTypes.substring(1, businessTypes.length() - 1);
                String[] strBusinessTypes = str_businessTypes.split(",");
                for (int i = 0; i < strBusinessTypes.length; i++) {
                    // Only these two exact values are kept, renamed to courseV2 and courseV5. For
                    // example, " course_v5" with a leading space, or any other type, is dropped,
                    // which can leave the list empty.
                    if ("course_v2".equals(strBusinessTypes[i])) {
                        businessTypeList.add("courseV2");
                    } else if ("course_v5".equals(strBusinessTypes[i])) {
                        businessTypeList.add("courseV5");
                    }
                }
            }
            DownloadSetActivity.Config config = new DownloadSetActivity.Config.Builder().setSelectTabType(selectTabType).setBusinessTypes(businessTypeList).build();
            DownloadSetActivity.start(currentContext, config);

        }

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null, so this component offers no embeddable page.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {

    }
}
