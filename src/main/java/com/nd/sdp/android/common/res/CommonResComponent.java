/*
 * Component entry point whose onInit sets up CommonSkinUtils and then hands the application object
 * to CommonActivityLifeCycleMananger; it offers no pages, so getPage returns null and the
 * navigation and destroy hooks do nothing.
 */
package com.nd.sdp.android.common.res;

import android.app.Application;
import android.content.Context;

import com.nd.sdp.android.common.res.manager.CommonActivityLifeCycleMananger;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class CommonResComponent extends ComponentBase {

    @Override
    public void onInit() {
        CommonSkinUtils.init(getContext());

        // The cast needs a context whose application context is an Application.
        Application application = (Application) getContext().getApplicationContext();
        CommonActivityLifeCycleMananger.INSTANCE.init(application);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {

    }
}
