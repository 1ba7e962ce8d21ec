/*
 * Registers the group level module as an app factory component. Its lifecycle and navigation hooks
 * are empty, getPage returns null, and afterInitByAsyn only calls the base implementation.
 */
package nd.sdp.android.im.group_level.appfactory;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 群等级模块组件
 */
public class GroupLevelComponent extends ComponentBase {
    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }
}
