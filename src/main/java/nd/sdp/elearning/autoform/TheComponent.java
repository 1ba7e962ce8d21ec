/*
 * Connects the autoform module to the app framework: it sets up shared state at start-up and turns
 * page URIs into activity launches. onInit prepares the image loader. afterInit then configures
 * AppConfig, hands the component's Context to StoreUtil and keeps it in sContext, so all three are
 * usable only after the framework has called it. A "form" page launches MultFormActivity with
 * URL-decoded parameters, either plainly or for a result, and a "test" page opens TestActivity.
 * Login and logout both call BizClient.invalid().
 */
package nd.sdp.elearning.autoform;

import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.common.photoviewpager.iml.ImageLoaderIniter;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.common.leaf.core.util.StoreUtil;
import nd.sdp.elearning.autoform.base.AppConfig;
import nd.sdp.elearning.autoform.base.BizClient;
import nd.sdp.elearning.autoform.view.MultFormActivity;
import nd.sdp.elearning.autoform.view.TestActivity;

public class TheComponent extends ComponentBase {
    //页面地址，不同场景打不同的页面
    static final String PAGE_FORM = "form";
    static final String PAGE_TEST = "test";

    /**
     * Null until afterInit runs.
     */
    public static Context sContext;

    @Override
    public void onInit() {
        ImageLoaderIniter.INSTANCE.init();
    }

    @Override
    public void afterInit() {
        AppConfig.init(this);
        StoreUtil.init(getContext());
        sContext = getContext();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {

        // Only "test" resolves to a page wrapper; any other name, including "form", returns null,
        // since "form" is launched only through goPage or goPageForResult.
        if (PAGE_TEST.equals(pageUri.getPageName())) {
            return new PageWrapper(TestActivity.class.getName());
        }

        return null;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

        if (PAGE_FORM.equals(pageUri.getPageName())) {
            // Every parameter is read URL-decoded; the request code is fixed at 0, unlike
            // goPageForResult, which passes the listener's code.
            MultFormActivity.start(context,
                    pageUri.getParamHaveURLDecoder("formId"),
                    pageUri.getParamHaveURLDecoder("dataId"),
                    pageUri.getParamHaveURLDecoder("formTitle"),
                    pageUri.getParamHaveURLDecoder("tip"),
                    pageUri.getParamHaveURLDecoder("data"),
                    pageUri.getParamHaveURLDecoder("submitStyle"),
                    0);

        }

        // Checked with a separate if rather than else, but the two names differ, so at most one
        // branch runs.
        if (PAGE_TEST.equals(pageUri.getPageName())) {
            context.startActivity(new Intent(context, TestActivity.class));
        }
    }


    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

        // Nothing is launched without a listener and its Activity context, because the form is
        // started from that Activity with the listener's request code; "test" is not handled on
        // this path.
        if (iCallBackListener != null && iCallBackListener.getActivityContext() != null) {
            if (PAGE_FORM.equals(pageUri.getPageName())) {
                MultFormActivity.start(iCallBackListener.getActivityContext(),
                        pageUri.getParamHaveURLDecoder("formId"),
                        pageUri.getParamHaveURLDecoder("dataId"),
                        pageUri.getParamHaveURLDecoder("formTitle"),
                        pageUri.getParamHaveURLDecoder("tip"),
                        pageUri.getParamHaveURLDecoder("data"),
                        pageUri.getParamHaveURLDecoder("submitStyle"),
                        iCallBackListener.getRequestCode());
            }
        }
    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        BizClient.invalid();
    }

    @Override
    public void logOutEvent(MapScriptable mapScriptable) {
        BizClient.invalid();
    }

    @Override
    public void onDestroy() {
    }


}
