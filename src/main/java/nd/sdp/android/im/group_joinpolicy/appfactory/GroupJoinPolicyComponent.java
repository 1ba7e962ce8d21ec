/*
 * Registers the join-policy module as an app factory component. Every lifecycle and navigation
 * hook has an empty body, so init, destroy and both goPage variants do nothing, and getPage hands
 * back null instead of a page.
 */
package nd.sdp.android.im.group_joinpolicy.appfactory;

import android.content.Context;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 加群策略的组件入口类
 */
public class GroupJoinPolicyComponent extends ComponentBase {

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {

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
