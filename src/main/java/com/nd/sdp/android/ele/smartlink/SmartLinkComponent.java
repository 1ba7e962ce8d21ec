/*
 * Smart-link component for the AppFactory host. onInit stores the component id and builds the
 * Dagger graph. receiveEvent dispatches named events to QR-code handling, to the transfer screen,
 * to synchronous link creation and to flow-control registration; names it does not match, and
 * branches that return no map of their own, end with the base-class result. The page methods send
 * the "opensmartlink" page to SmartLinkTransferActivity, as a plain launch or for a result, or to
 * the fragment of the page its link resolves to, and send the "test" page to the test screens.
 * Replies are MapScriptable maps keyed by the KEY_ fields and the literal keys used here.
 */
package com.nd.sdp.android.ele.smartlink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.frame.utils.EleToastUtil;
import com.nd.sdp.android.ele.smartlink.activity.SmartLinkTransferActivity;
import com.nd.sdp.android.ele.smartlink.activity.TestActivity;
import com.nd.sdp.android.ele.smartlink.modal.SmartLlinkInfo;
import com.nd.sdp.android.ele.smartlink.request.DaggerProEleSmartLinkComponentComponent;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentDataModule;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentManagerComponent;
import com.nd.sdp.android.ele.smartlink.request.EleSmartLinkComponentServiceManager;
import com.nd.sdp.android.ele.smartlink.test.TestFragment;
import com.nd.sdp.android.ele.smartlink.utils.AppFactoryConfWrapper;
import com.nd.sdp.android.ele.smartlink.utils.CmpUtils;
import com.nd.sdp.android.ele.smartlink.utils.ConsumerCodeManager;
import com.nd.sdp.android.ele.smartlink.utils.ErrorUtils;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.helper.ObjectMapperHelper;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

public class SmartLinkComponent extends ComponentBase {

    private static final String TAG = "SmartLinkComponent";

    /**
     * Event names compared against receiveEvent's eventName, and keys read from its params or
     * written to its replies; these are instance fields, not static ones.
     */
    public final String RESPONSE_METHOD_SMARTLINK_QRCODE_SHARE = "qrcodeShare";
    public final String RESPONSE_SMARTLINK_QRCODE_SCAN = "qrcodeScan";
    public final String RESPONSE_SMARTLINK_GENERATE_QRCODE_BITMAP = "generateQrcodeBitmap";
    public final String RESPONSE_SMARTLINK_QRCODE_SCAN_CONTENT = "qrcodeProcesscontentWithIdentification";
    /**
     * This component's identification. It is handed to the scan handler, and when a smartLink
     * event carries it, the stored consumer code is sent along with the launch.
     */
    public final String COMPONENT_IDENTIFICATION = "ele_smart_link";
    public final String RESPONSE_SMARTLINK_QRCODE_SHARE_ITEM = "qrcodeShareItem";
    public final String RESPONSE_SMARTLINK = "smartLink";
    public final String KEY_IDENTIFICATION = "identification";
    public final String KEY_URL = "url";
    public final String KEY_CONTENT = "content";
    public final String KEY_RESULT = "result";
    public final String KEY_ERROR_MESSAGE = "error_message";


    /**
     * Handles the QR-code events that receiveEvent delegates; one handler is created for each
     * component instance.
     */
    public SmartLinkEventHandler smartLinkEventHandler = new SmartLinkEventHandler();

    @Override
    public void onInit() {
        // All setup happens here; afterInit and onDestroy do nothing.
        componentInit();
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * 组件初始化
     */
    public void componentInit() {
        // Stores this component's id in AppFactoryConfWrapper first. It then builds the Dagger
        // component from the component context and a new UcClient, and hands it to the shared
        // EleSmartLinkComponentManagerComponent instance.
        AppFactoryConfWrapper.setComponentId(getId());
        EleSmartLinkComponentManagerComponent.Instance
                .init(DaggerProEleSmartLinkComponentComponent.builder()
                        .eleSmartLinkComponentDataModule(new EleSmartLinkComponentDataModule(getContext(), new UcClient()))
                        .build());
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String eventName, MapScriptable params) {

        // Each event name is logged before dispatch. Matching is exact and case-sensitive.
        LogHandler.w(TAG, eventName);
        // The qrcodeShare, qrcodeScan and generateQrcodeBitmap branches give the calling context
        // and params to the handler and return nothing themselves, so they also end in the
        // base-class call at the bottom.
        if (eventName.contentEquals(RESPONSE_METHOD_SMARTLINK_QRCODE_SHARE)) {
            //二维码分享
            smartLinkEventHandler.toCreateQrCode(smcContext.getContext(), params);

        } else if (eventName.contentEquals(RESPONSE_SMARTLINK_QRCODE_SCAN)) {
            // 扫一扫
            smartLinkEventHandler.toScanCodeByConsumerCode(smcContext.getContext(),
                    COMPONENT_IDENTIFICATION, params);
        } else if (eventName.contentEquals(RESPONSE_SMARTLINK_GENERATE_QRCODE_BITMAP)) {

            // 根据码生成二维码图片
            smartLinkEventHandler.generateQrcodeImage(smcContext.getContext(), params);

        } else if (eventName.contentEquals(RESPONSE_SMARTLINK)) {
            // With no params or no url, nothing is launched, but the calling activity is still
            // finished below.
            if (params != null && params.get(KEY_URL) != null) {

                // The consumer code stays null unless identification equals
                // COMPONENT_IDENTIFICATION; a missing or different identification launches without
                // one.
                String consumerCode = null;
                if (params.get(KEY_IDENTIFICATION) != null
                        && ((String) params.get(KEY_IDENTIFICATION)).contentEquals(COMPONENT_IDENTIFICATION)) {

                    consumerCode = ConsumerCodeManager.getConsumerCode();
                }
                // The url is passed exactly as received, not decoded, together with the consumer
                // code, which may be null.
                SmartLinkTransferActivity
                        .launch(smcContext.getContext(), (String) params.get(KEY_URL),
                                consumerCode);
            }

            // Any Activity context is finished after this branch, whether or not a launch
            // happened; other context types are left open.
            if (smcContext.getContext() instanceof Activity) {

                Activity activity = (Activity) smcContext.getContext();
                activity.finish();
            }

        } else if (eventName.contentEquals(RESPONSE_SMARTLINK_QRCODE_SHARE_ITEM)) {
            // Returns the handler's share item directly instead of the base-class result.
            return smartLinkEventHandler.getQrCodeShareItem();

        } else if (TextUtils.equals(eventName, "generateLink")) {
            // 创建smartlink

            MapScriptable result = new MapScriptable();
            // Echoes the caller's identification into every reply, success or failure. This line
            // runs outside the try, so params must be non-null here.
            result.put(KEY_IDENTIFICATION, params.get(KEY_IDENTIFICATION));

            try {
                // Link options arrive as a HashMap under "smartlink_pram". A missing map, or a
                // value of the wrong type, throws and is turned into a failure reply by the outer
                // catch.
                HashMap smartlink_param = (HashMap) params.get("smartlink_pram");
                String productorCode = (String) smartlink_param.get("productor_code");
                Boolean aBoolean = null;
                try {
                    // A "short" value that is not a Boolean fails this cast. The inner catch logs
                    // it and leaves aBoolean null, so link creation still goes ahead.
                    aBoolean = (Boolean) smartlink_param.get("short");
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogHandler.w(TAG, "receiveEvent, 获取short参数发生错误，" + e.getMessage());
                }
                LogHandler.w(TAG, "生成smarlink, productCode=" + productorCode + ", short=" + aBoolean);

                // link_param is passed through untyped; it is serialized only for the log line.
                Object linkParam = smartlink_param.get("link_param");
                if (linkParam == null) {
                    LogHandler.w(TAG, "生成smarlink, link_param is null");
                } else {
                    LogHandler.w(TAG, "生成smarlink, link_param=" + ObjectMapperHelper.getObjectMapper().writeValueAsString(linkParam));
                }

                // Creation runs synchronously on the thread that delivered the event, and its
                // outcome is returned in the same reply.
                SmartLlinkInfo smartLlinkInfo = EleSmartLinkComponentServiceManager.INSTANCE.getClientApi().createSmartLink2(productorCode, aBoolean, linkParam);

                LogHandler.w(TAG, "生成smarlink， smartLlinkInfo=" + smartLlinkInfo);

                // A null info or an empty smart link counts as failure, with code unknown_error
                // and the localized unknown-error message.
                if (smartLlinkInfo == null || TextUtils.isEmpty(smartLlinkInfo.getSmartLink())) {
                    result.put(KEY_RESULT, false);
                    result.put("error_code", "unknown_error");
                    result.put("error_msg", AppContextUtils.getContext().getResources().getString(R.string.ele_sl_unknown_error));
                } else {
                    result.put(KEY_RESULT, true);
                    result.put("link", smartLlinkInfo.getSmartLink());
                    result.put("short_link", smartLlinkInfo.getShortSmartLink());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogHandler.w(TAG, "receiveEvent, 生成smartlink错误，" + e.getMessage());
                // ErrorUtils supplies the error code at index 0 and the message at index 1.
                String[] errors = ErrorUtils.getError(e);
                result.put(KEY_RESULT, false);
                result.put("error_code", errors[0]);
                result.put("error_msg", errors[1]);
            }

            // Every reply carries result. error_code and error_msg appear only on failure, and
            // link and short_link only on success.
            return result;
        } else if (TextUtils.equals(eventName, SmartLinkConstant.EVENT_REGISTER_FLOW_CONTROL)) {
            LogHandler.w(TAG, "注册限流，事件被触发");
            MapScriptable result = new MapScriptable();
            // Answers flow-control registration with a new SmartLinkRoutePage under "value",
            // creating one for each event.
            result.put("value", new SmartLinkRoutePage());
            return result;
        }
        // Reached by every branch that does not return its own map, including smartLink and the
        // three QR-code events.
        return super.receiveEvent(smcContext, eventName, params);
    }


    /**
     * 是否可以跳转下个页面，二维码，返回结果，内容都不为空，且不为异常
     *
     * @param data 返回结果
     * @return 是否可以跳转下个页面
     */
    private boolean isQrResultEnable(MapScriptable data) {
        //二维码，返回结果，内容都不为空，可以用用
        if (data == null || data.get(KEY_RESULT) == null) {

            return false;
        } else {

            // The result entry must be a Boolean, because the cast unboxes it.
            boolean result = (boolean) data.get(KEY_RESULT);
            // A failure with a message shows that message as a toast and returns false. A failure
            // without a message, or a success without content, returns false silently. For
            // example, {result:true, content:"x"} returns true.
            if (!result && data.get(KEY_ERROR_MESSAGE) != null) {

                String errorMessage = (String) data.get(KEY_ERROR_MESSAGE);
                EleToastUtil.showToast(getContext(), errorMessage);
                return false;
            } else if (result && data.get(KEY_CONTENT) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转到二级页面
     *
     * @param context 跳转上下文
     * @param page    目标跳转页面
     */
    @Override
    public void goPage(Context context, PageUri page) {

        // Each missing input is logged and ignored rather than thrown.
        if (context == null) {

            LogHandler.w(TAG, "goPage, context is null");
            return;
        }

        if (page == null) {

            LogHandler.w(TAG, "goPage, pageUri is null");
            return;
        }

        String pageName = page.getPageName();
        if (TextUtils.isEmpty(pageName)) {

            LogHandler.w(TAG, "goPage, pageName is empty");
            return;
        }
        LogHandler.w(TAG, "goPage, pageName=" + pageName);

        Map<String, String> param = page.getParam();

        // Only opensmartlink and test are handled; any other page name is logged and then dropped.
        if (TextUtils.equals(pageName, SmartLinkConstant.OPEN_SMARTLINK)) {

            if (param == null) {

                LogHandler.w(TAG, "goPage, 中间页 param为空");
                return;
            }

            // consumer_code is read as it stands and may be null, while link is URL-decoded. Only
            // an empty link stops the launch.
            String consumerCode = page.getParam().get("consumer_code");
            String link = page.getParamHaveURLDecoder("link");

            LogHandler.w(TAG, "goPage, code=" + consumerCode + ",link=" + link);

            if (TextUtils.isEmpty(link)) {

                LogHandler.w(TAG, "goPage, 中间页 link为空");
                return;
            }

            SmartLinkTransferActivity.launch(context, link, consumerCode);
        } else if (TextUtils.equals(pageName, SmartLinkConstant.PAGE_TEST)) {

            // The test page opens TestActivity with no extras.
            context.startActivity(new Intent(context, TestActivity.class));
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {

        if (page == null) {

            LogHandler.w(TAG, "getPage, page is null");
            return null;
        }


        String pageName = page.getPageName();
        if (TextUtils.isEmpty(pageName)) {

            LogHandler.w(TAG, "getPage, pageName is empty");
            return null;
        }

        // Unlike goPage, this compares the test name ignoring case. opensmartlink, and every other
        // name, returns null here.
        if (pageName.equalsIgnoreCase(SmartLinkConstant.PAGE_TEST)) {

            return new PageWrapper(TestActivity.class.getName(), page);
        }

        return null;
    }

    @Override
    public Map<String, String> goPageForResult(PageUri page, IApfActivity apfActivity) {
        // Applies the same checks as goPage, and opens the transfer screen only for the
        // opensmartlink page.
        if (page == null || TextUtils.isEmpty(page.getPageName())
                ) {
            LogHandler.w(TAG, "goPageForResult 当前页面为null or 页面名称为空");
            return null;
        }
        if(apfActivity == null || apfActivity.getContext() == null){
            LogHandler.w(TAG, "goPageForResult callBackListener参数为空or callBackListener.getActivityContext() 为空");
            return null;
        }
        String pageName = page.getPageName();
        LogHandler.w(TAG, "goPageForResult getPageName is "+pageName);

        if (TextUtils.equals(pageName, SmartLinkConstant.OPEN_SMARTLINK)) {
            Map<String, String> param = page.getParam();
            if (param == null){
                LogHandler.w(TAG, "goPageForResult page.getParam()为空,没有任何参数");
                return null;
            }
            String link = page.getParamHaveURLDecoder("link");
            if(TextUtils.isEmpty(link)){
                LogHandler.w(TAG, "goPageForResult page.getParam() 中获取link参数为空");
                return null;
            }
            String code = page.getParam().get("consumer_code");
            LogHandler.w(TAG, "goPageForResult, opensmartlink, link="+link+", code="+ code);

            // Builds the transfer intent with the extra true flag and lets the host activity start
            // it for a result. The returned map is null on every path.
            apfActivity.startActivityForResult(SmartLinkTransferActivity.getLaunchIntent(apfActivity.getContext(), link, code, true));
        }
        return null;
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener callBackListener) {
        if (page == null || TextUtils.isEmpty(page.getPageName())
                ) {
            LogHandler.w(TAG, "goPageForResult 当前页面为null or 页面名称为空");
            return ;
        }
        if(callBackListener == null || callBackListener.getActivityContext() == null){
            LogHandler.w(TAG, "goPageForResult callBackListener参数为空or callBackListener.getActivityContext() 为空");
            return ;
        }
        String pageName = page.getPageName();
        LogHandler.w(TAG, "goPageForResult getPageName is "+pageName);

        if (TextUtils.equals(pageName, SmartLinkConstant.OPEN_SMARTLINK)) {
            Map<String, String> param = page.getParam();
            if (param == null){
                LogHandler.w(TAG, "goPageForResult page.getParam()为空,没有任何参数");
                return ;
            }
            String link = page.getParamHaveURLDecoder("link");
            if(TextUtils.isEmpty(link)){
                LogHandler.w(TAG, "goPageForResult page.getParam() 中获取link参数为空");
                return ;
            }
            String code = page.getParam().get("consumer_code");
            LogHandler.w(TAG, "goPageForResult, opensmartlink, link="+link+", code="+ code);

            // Starts the transfer screen from the listener's activity, using the listener's
            // request code.
            SmartLinkTransferActivity.launchForResult(callBackListener.getActivityContext(), link, code, callBackListener.getRequestCode());
        }
    }

    @Override
    public Fragment getFragment(Context context, PageUri page) {

        // Requires a non-null page; unlike the other page methods, this one does not check it.
        String pageName = page.getPageName();
        if (TextUtils.equals(pageName, SmartLinkConstant.PAGE_TEST)) {

            return new TestFragment();
        } else if (TextUtils.equals(pageName, SmartLinkConstant.OPEN_SMARTLINK)) {

            // Resolves the decoded link to the page it points at, and lets AppFactory's page
            // service supply that page's fragment. A link that cannot be resolved returns null.
            PageUri pageUri = CmpUtils.smartLinkToRealPageUri(page.getParamHaveURLDecoder("link"));
            if (pageUri == null) {
                LogHandler.w(TAG, "getFragment, opensmartlink, pageUri is null");
                return null;
            }
            return AppFactory.instance().getIApfPage().getFragment(context, pageUri);
        }
        return null;
    }

}
