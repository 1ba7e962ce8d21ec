/*
 * Wires the feedback component into the app factory lifecycle and sends page requests to its
 * activities. onInit may register a key-value data provider holding a screenshot label and a page
 * URI template. afterInit then loads the host, server name and language into AppConfig, and login
 * or logout events drop the cached BizClient API. goPage first asks ConfigCenterHelper whether
 * feedback is enabled, then lets doGoPage choose the template or screenshot feedback page, or
 * starts the notice activity when feedback is off.
 */
package nd.sdp.elearning.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.DefaultKvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import nd.sdp.elearning.feedback.base.AppConfig;
import nd.sdp.elearning.feedback.base.BizClient;
import nd.sdp.elearning.feedback.config.ConfigCenterHelper;
import nd.sdp.elearning.feedback.util.SystemUtils;
import nd.sdp.elearning.feedback.view.FeedbackActivity;
import nd.sdp.elearning.feedback.view.TestActivity;
import nd.sdp.elearning.feedback.view.ViableFeedbackActivity;

public class TheComponent extends ComponentBase {
    public TheComponent() {
    }

    public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:elearning-feedback-comp";

    private static final String SCREENSHOT_ENABLE="screenshotEnable";
    private static final String PROVIDER_NAME = "com.nd.sdp.component.elearning-feedback-comp.provider";
    private static final String PROVIDER_FILTER = "com.nd.social.screenshot.provider.filter";
    private static final String FEEDBACK_CODE = "feedbackCode";
    private static final String SCREENSHOT_NAME = "screenshot_name";
    private static final String SCREENSHOT_CMP = "screenshot_cmp";
    /**
     * The brace placeholders are literal text; onInit replaces only {feedbackCode}, so
     * {imagesPath} stays in the registered value.
     */
    private static final String SCREENSHOT_CMP_VALUE = "cmp://com.nd.sdp.component.elearning-feedback-comp/" + "imagesFeedback?feedbackCode={feedbackCode}&imagesPath={imagesPath}";
    private static final String PAGE_FEED_BACK = "feedback";
    private static final String PARAM_ID = "feedbackTemplateId";              // 模版ID
    private static final String PARAM_CODE = "feedbackCode";                    // 反馈代码
    private static final String PARAM_DATA = "data";                                 // 反馈额外信息
    private static final String PAGE_TEST = "test";                                   // 测试界面
    private static final String IMAGES_FEEDBACK = "imagesFeedback";    // 图片反馈页面
    private static final String IMAGES_PATH = "imagesPath";                  // 图片路径名称


    @Override
    public void onInit() {

        //数据提供器
        boolean screenshotEnable=getComponentConfigBean().getPropertyBool(SCREENSHOT_ENABLE,true);
        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (screenshotEnable && !SystemUtils.isSmartisan(context) && !SystemUtils.isOppo(context)) {

            String feedbackCode = getComponentConfigBean().getProperty(FEEDBACK_CODE, "");
            if (!TextUtils.isEmpty(feedbackCode)) {
                IDataCenter dataCenter = AppFactory.instance().getIApfData().getDataCenter();

                HashMap<String, String> dataSet = new HashMap<>();
                dataSet.put(SCREENSHOT_NAME, AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.feedback_screenshot_name));

                // Example: with feedbackCode "abc" the value ends in
                // "feedbackCode=abc&imagesPath={imagesPath}".
                String newCmp = SCREENSHOT_CMP_VALUE.replace("{feedbackCode}", feedbackCode);
                dataSet.put(SCREENSHOT_CMP, newCmp);
                ArrayList<String> aliasList = new ArrayList<>();
                aliasList.add(PROVIDER_FILTER);
                DefaultKvDataProviderBase provider = new DefaultKvDataProviderBase(PROVIDER_NAME, aliasList, dataSet);
                dataCenter.addKvDataProvider(provider);
            }
        }
    }

    @Override
    public void afterInit() {
        // AppConfig reads this component's service config here, and BizClient later builds its
        // Retrofit from the host and language stored by this call.
        AppConfig.init(TheComponent.this);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri page) {
        // Only the test page resolves to an activity class; every other name returns null.
        if (PAGE_TEST.equals(page.getPageName())) {
            return new PageWrapper(TestActivity.class.getName());
        }

        return null;
    }

    @Override
    public void goPage(Context context, PageUri page) {

        // Navigation is asynchronous: it happens later on the main thread, once the config center
        // lookup or its failure yields a flag.
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            @Override
            public void onFeedbackViable(boolean on) {
                if (on) {
                    doGoPage(context, page);
                } else {
                    ViableFeedbackActivity.start(context);
                }
            }
        });
    }

    private void doGoPage(Context context, PageUri page) {
        // 意见反馈
        if (PAGE_FEED_BACK.equals(page.getPageName())) {

            String appModel = page.getParamHaveURLDecoder(PARAM_CODE);        // 反馈ID
            String feedbackTemplateId = page.getParamHaveURLDecoder(PARAM_ID);  // 模板ID
            String jsonData = page.getParamHaveURLDecoder(PARAM_DATA);         // 自定义数据

            // An empty or absent feedbackCode selects the built-in template. Example: code "" and
            // template "t1" give modelId "t1" with isBuildIn true; code "c9" gives modelId "c9"
            // with isBuildIn false, whatever the template id.
            boolean isBuildIn = TextUtils.isEmpty(appModel);
            String modelId = isBuildIn ? feedbackTemplateId : appModel;

            // 不传递id，表示使用的是内建反馈模版
            FeedbackActivity.start(context, modelId, jsonData, isBuildIn);

        } else if (IMAGES_FEEDBACK.equals(page.getPageName())) {
            //图片反馈
            String appModel = page.getParamHaveURLDecoder(PARAM_CODE);        // 反馈ID
            String modelPath = page.getParamHaveURLDecoder(IMAGES_PATH);         //图片地址
            Log.e(">>>>>反馈图片地址", modelPath);
            // imagesFeedback is the page named in the URI template registered by onInit, and it
            // carries the code and the image path.
            FeedbackActivity.startScreenshotFeedback(context, appModel, modelPath);
        }
    }

    @Override
    public void goPageForResult(PageUri page, ICallBackListener listener) {

    }

    @Override
    public void loginEvent(MapScriptable mapScriptable) {
        // Clearing the cached Retrofit and protocol makes the next BizClient.getApi call rebuild
        // them with the current host and Accept-Language value.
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
