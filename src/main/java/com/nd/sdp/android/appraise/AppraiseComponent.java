/*
 * Entry point of the appraisal component for the host app factory: it sets up config and event
 * registration, then turns page URIs into activities, fragments or result-returning launches.
 * goPage and goPageForResult first wait on ConfigCenterHelper for the assessment_viable flag. Only
 * after that do they dispatch by page name through doGoPage or doGoPageForResult, which read
 * URL-decoded query parameters and build Config objects. getPage and getFragment dispatch by page
 * name directly, without that check. Events arriving through receiveEvent go to EventHandler
 * before the base class sees them.
 */
package com.nd.sdp.android.appraise;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.appraise.activity.AppraisalActivity;
import com.nd.sdp.android.appraise.activity.AppraisalDetailContainerActivity;
import com.nd.sdp.android.appraise.activity.ViableAppraiseActivity;
import com.nd.sdp.android.appraise.activity.debug.TestActivity;
import com.nd.sdp.android.appraise.component.AppraiseComponentUtil;
import com.nd.sdp.android.appraise.config.ConfigCenterHelper;
import com.nd.sdp.android.appraise.constant.theme.DisplayTheme;
import com.nd.sdp.android.appraise.customize.toc.fragment.ToCAppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.AppraisalContainerFragment;
import com.nd.sdp.android.appraise.fragment.StarFragment;
import com.nd.sdp.android.appraise.fragment.exposed.AppraisalContainerTabFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.EvaluationEntryFragment;
import com.nd.sdp.android.appraise.fragment.exposed.entry.WriteAppraisalEntryFragment;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalList;
import com.nd.sdp.android.appraise.route.EditAppraisalRoute;
import com.nd.sdp.android.appraise.route.WriteAppraisalRoute;
import com.nd.sdp.android.appraise.utils.EventHandler;
import com.nd.sdp.android.appraise.utils.IntentUtils;
import com.nd.sdp.android.appraise.utils.component.CmpUtils;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

public class AppraiseComponent extends ComponentBase implements ComponentCallbacks {
    public static final String TAG = "AppraiseComponent";

    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-appraise-pro";
    public static final String COMPONENT_ID_COLON = "com.nd.sdp.component:elearning-appraise-pro";

    // 定义事件类型
    private static final String APC_EVENT_REFRESH_STAR = "APPRAISE_PRO_EVENT_REFRESH_STAR";

    /**
     * 初始化方法，在组件初始化完成后被调用
     */
    @Override
    public void onInit() {
        SdpConfigUtil.init(this.getId());
        Environment.initEnvironment();
        Context ctx = this.getContext();
        // Registers the refresh-star event under this component's id, passing the same constant
        // for both name arguments.
        AppFactory.instance().getIApfEvent().registerEvent(ctx, APC_EVENT_REFRESH_STAR, this.getId(), APC_EVENT_REFRESH_STAR, false);
        // Registering this object as ComponentCallbacks is what gets onConfigurationChanged and
        // onLowMemory below called for ctx.
        ctx.registerComponentCallbacks(this);
    }

    /**
     * 异步初始化方法，在组件初始化完成后被调用。
     */
    @Override
    public void afterInit() {
        // Starts the server time service on the application context rather than on the component's
        // own context.
        IntentUtils.startServerTimeService(AppContextUtils.getContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reapplies the resource configuration with the app's accept-language on every
        // configuration change, so language-dependent resources follow that setting.
        ConfigUtils.updateResConfig(AppContextUtils.getContext(), ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * 路由接口，用于组件的页面跳转
     *
     * @param context 上下文
     * @param pageUri 路由参数
     */
    @Override
    public void goPage(final Context context, final PageUri pageUri) {
        // Navigation waits for the asynchronous config callback: nothing is launched until
        // onConfigObtain runs, and when the flag is false the requested page is never opened.
        ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
            @Override
            public void onConfigObtain(Map<String, Boolean> configCenterItems) {
                boolean isViable = configCenterItems.get("assessment_viable");
                if (isViable) {
                    doGoPage(context, pageUri);
                }else {
                    // When the service is disabled, the strategy result picks the fallback: 1
                    // shows a short disabled-notice toast, and any other value opens
                    // ViableAppraiseActivity instead.
                    if(AppraiseComponentUtil.dispatchNoViableStrategy(pageUri) != 1){
                        ViableAppraiseActivity.start(context);
                    }else{
                        Toast.makeText(
                                context,
                                context.getResources().getString(R.string.apc_disable_notice),
                                Toast.LENGTH_SHORT
                        ).show();
                    }
                }
            }
        });
    }

    /**
     * Parameters shared by all page types are read up front. The page name then selects exactly
     * one launch, and an unrecognised name throws rather than doing nothing.
     */
    private void doGoPage(final Context context, final PageUri pageUri) {
        String pageName = pageUri.getPageName();

        String bizId = pageUri.getParamHaveURLDecoder("biz_id");
        String bizCode = pageUri.getParamHaveURLDecoder("biz_code");
        String objectId = pageUri.getParamHaveURLDecoder("object_id");
        String objectName = pageUri.getParamHaveURLDecoder("object_name");
        String title = pageUri.getParamHaveURLDecoder("title");
        String role = pageUri.getParamHaveURLDecoder("role");
        String strShowAppraiseEntrance = pageUri.getParamHaveURLDecoder("show_appraise_entrance");
        String bizContainer = pageUri.getParamHaveURLDecoder("biz_container");
        String bizField1 = pageUri.getParamHaveURLDecoder("biz_field1");
        String bizField2 = pageUri.getParamHaveURLDecoder("biz_field2");
        String content_id = pageUri.getParamHaveURLDecoder("content_id");

        // Boolean.valueOf ignores case, so "TRUE" or "true" enable the entrance while "1" or "yes"
        // leave it false; a missing or empty value also stays false.
        boolean showAppraiseEntrance = false;
        if (!TextUtils.isEmpty(strShowAppraiseEntrance)) {
            showAppraiseEntrance = Boolean.valueOf(strShowAppraiseEntrance);
        }
        // Object id and name are normalised to empty strings, so the builders and routes below
        // never get null for them; other parameters may still be null.
        if (TextUtils.isEmpty(objectId)) {
            objectId = "";
        }
        if (TextUtils.isEmpty(objectName)) {
            objectName = "";
        }

        // bizTactics may replace the biz id and code pair, and every branch below uses the
        // remapped values, not the raw URI ones.
        Map<String, String> map = CmpUtils.bizTactics(bizCode, bizId);
        bizId = map.get("biz_id");
        bizCode = map.get("biz_code");

        Map<String, String> style = pageUri.getParam();
        // theme is read from the undecoded parameter map, unlike the other values, and stays null
        // when absent.
        String theme = null;
        if (style != null && style.containsKey("theme")) {
            theme = style.get("theme");
        }

        // "comment" matches case-sensitively while "edit_content" ignores case, so a name such as
        // "Comment" falls through to the exception at the end.
        if ("comment".equals(pageName) || "edit_content".equalsIgnoreCase(pageName)) {
            /**
             * 写评论 / 编辑评论
             */

            String starCustomDes = pageUri.getParamHaveURLDecoder("star_custom_des");
            String tempShowStarTitle = pageUri.getParamHaveURLDecoder("show_star_title");
            String tempShowLabelTitle = pageUri.getParamHaveURLDecoder("show_label_title");
            String tempShowTextTitle = pageUri.getParamHaveURLDecoder("show_text_title");
            String tempTextAppraiseLimit = pageUri.getParamHaveURLDecoder("text_appraise_limit");
            String tempTextAppraiseMinlines = pageUri.getParamHaveURLDecoder("text_appraise_min_lines");
            boolean showStarTitle = true;
            boolean showLabelTitle = true;
            boolean showTextTitle = true;
            // Each default is handed to CmpUtils together with the raw string as the fallback:
            // titles shown, a 200 text limit and 6 minimum lines.
            int textAppraiseLimit = 200;
            int textMinLines = 6;

            showStarTitle = CmpUtils.getBooleanParam(tempShowStarTitle, showStarTitle);
            showLabelTitle = CmpUtils.getBooleanParam(tempShowLabelTitle, showLabelTitle);
            showTextTitle = CmpUtils.getBooleanParam(tempShowTextTitle, showTextTitle);
            textAppraiseLimit = CmpUtils.getIntParam(tempTextAppraiseLimit, textAppraiseLimit);
            textMinLines = CmpUtils.getIntParam(tempTextAppraiseMinlines, textMinLines);

            if ("comment".equals(pageName)) {
                // A new appraisal is launched with freshly constructed, empty item and template
                // objects.
                AppraisalList.Item curAppraise = new AppraisalList.Item();
                AppraisalList.Tmp data = new AppraisalList.Tmp();
                WriteAppraisalRoute.launch(context, bizId, bizCode, objectId, objectName, bizContainer, bizField1, bizField2, role, title, false, showStarTitle, starCustomDes, showLabelTitle, showTextTitle, textAppraiseLimit, textMinLines, curAppraise, data, theme);
            } else if ("edit_content".equalsIgnoreCase(pageName)) {
                // Editing identifies the appraisal only by content_id; the biz and object
                // parameters read above are not passed on.
                EditAppraisalRoute.start(context, content_id, showStarTitle, starCustomDes, showLabelTitle, showTextTitle, textAppraiseLimit, textMinLines, theme);
            }
        } else if ("others".equals(pageName) || "others_wjt".equalsIgnoreCase(pageName)) {
            String groupCode = pageUri.getParamHaveURLDecoder("group_code");
            /**
             * 各种模块，即评论组件链接到我的评论列表页面
             * 谁给我的评论
             */
            // others_wjt 或带 group_code 时使用目标类型容器
            int containerType = 0;
            if ("others_wjt".equalsIgnoreCase(pageName) || !TextUtils.isEmpty(groupCode)) {
                // Example: page "others" with group_code=abc gives container type 3, while
                // "others" without group_code gives 0.
                containerType = 3;
            }

            AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                    .setBizId(bizId)
                    .setBizCode(bizCode)
                    .setObjectId(objectId)
                    .setShowAppraiseEntrance(showAppraiseEntrance)
                    .setObjectName(objectName)
                    .setBizContainer(bizContainer)
                    .setBizField1(bizField1)
                    .setBizField2(bizField2)
                    .setGroupCode(groupCode)
                    .setRole(role)
                    .setTitle(title)
                    .setContainerType(containerType)
                    .build();

            AppraisalActivity.launch(context, config);

        } else if ("mine".equals(pageName)) {
            /**
             * 我的评论列表
             */

            AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                    .setBizId(bizId)
                    .setBizCode(bizCode)
                    .setObjectId(objectId)
                    .setBizContainer(bizContainer)
                    .setBizField1(bizField1)
                    .setBizField2(bizField2)
                    .setRole(role)
                    .setTitle(title)
                    .setContainerType(1)
                    .build();
            // The mine and forme lists differ only in container type, 1 versus 2; neither sets
            // group code, object name or the entrance flag.
            AppraisalActivity.launch(context, config);
        } else if ("forme".equals(pageName)) {
            /**
             * 给我的评论列表
             */
            AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                    .setBizId(bizId)
                    .setBizCode(bizCode)
                    .setObjectId(objectId)
                    .setBizContainer(bizContainer)
                    .setBizField1(bizField1)
                    .setBizField2(bizField2)
                    .setRole(role)
                    .setTitle(title)
                    .setContainerType(2)
                    .build();
            AppraisalActivity.launch(context, config);
        } else if ("content_detail".equalsIgnoreCase(pageName)) {
            // The detail page needs only content_id; none of the normalised biz values are used.
            AppraisalDetailContainerActivity.launch(context, content_id);
        } else {
            // Any page name not matched above ends here, and the exception is thrown inside
            // onConfigObtain.
            throw new IllegalStateException("无法识别该页面：" + pageName);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only the "test" page maps to an activity wrapper; every other name returns null.
        PageWrapper w = null;
        if ("test".equals(pageUri.getPageName())) {
            w = new PageWrapper(TestActivity.class.getName(), pageUri);
        }
        return w;
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri) {
        // Unlike goPage, fragment lookup skips the viability check, the bizTactics remapping and
        // the empty-string normalisation, so object id and name may be null here. An unmatched
        // page name returns null.
        Fragment fragment = null;
        String bizCode = pageUri.getParamHaveURLDecoder("biz_code");
        String objectId = pageUri.getParamHaveURLDecoder("object_id");
        String objectName = pageUri.getParamHaveURLDecoder("object_name");
        String strShowAppraiseEntrance = pageUri.getParamHaveURLDecoder("show_appraise_entrance");
        String bizContainer = pageUri.getParamHaveURLDecoder("biz_container");
        String bizField1 = pageUri.getParamHaveURLDecoder("biz_field1");
        String bizField2 = pageUri.getParamHaveURLDecoder("biz_field2");
        String groupCode = pageUri.getParamHaveURLDecoder("group_code");
        String role = pageUri.getParamHaveURLDecoder("role");
        String title = pageUri.getParamHaveURLDecoder("title");
        String isIndicather = pageUri.getParamHaveURLDecoder("is_indicator");

        boolean showAppraiseEntrance = false;
        if (!TextUtils.isEmpty(strShowAppraiseEntrance)) {
            showAppraiseEntrance = Boolean.valueOf(strShowAppraiseEntrance);
        }
        String theme = null;
        Map<String, String> style = pageUri.getParam();
        if (style != null) {
            if (style.containsKey("theme")) {
                theme = style.get("theme");
            }
        }
        if("stars".equals(pageUri.getPageName())){

            // is_indicator is parsed like show_appraise_entrance: any casing of "true" gives true,
            // and anything else or an empty value gives false.
            boolean indicator = false;
            if (!TextUtils.isEmpty(isIndicather)) {
                indicator = Boolean.valueOf(isIndicather);
            }

            StarFragment.Config config = new StarFragment.Config.Builder()
                    .setBizCode(bizCode)
                    .setObjectId(objectId)
                    .setObjectName(objectName)
                    .setShowAppraiseEntrance(showAppraiseEntrance)
                    .setIsIndicator(indicator)
                    .setBizContainer(bizContainer)
                    .setContainerType(0)
                    .setBizField1(bizField1)
                    .setBizField2(bizField2)
                    .setGroupCode(groupCode)
                    .setRole(role)
                    .setTitle(title)
                    .build();
            fragment = StarFragment.newInstance(config);
        }else if ("appraise_entry_view".equals(pageUri.getPageName())) {
            fragment = EvaluationEntryFragment.newInstance();
        } else if ("appraise_create_view".equals(pageUri.getPageName())) {
            fragment = WriteAppraisalEntryFragment.newInstance(bizCode, objectId, objectName, bizContainer, bizField1, bizField2, title, false);
        } else if ("appraise_list".equals(pageUri.getPageName())) {
            // theme selects the fragment class. A TOC theme gets ToCAppraisalContainerFragment
            // with only biz code, object id and container. Any other or null theme gets the tab
            // fragment, which also takes the entrance flag.
            if (DisplayTheme.isTOC(theme)) {
                AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                        .setBizCode(bizCode)
                        .setObjectId(objectId)
                        .setBizContainer(bizContainer)
                        .build();
                fragment = ToCAppraisalContainerFragment.newInstance(config);
            } else {
                AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                        .setBizCode(bizCode)
                        .setObjectId(objectId)
                        .setBizContainer(bizContainer)
                        .setShowAppraiseEntrance(showAppraiseEntrance)
                        .build();

                fragment = AppraisalContainerTabFragment.newInstance(config);
            }
        }

        return fragment;
    }

    @Override
    public void goPageForResult(final PageUri pageUri, final ICallBackListener iCallBackListener) {
        // Both arguments must be present; if either is null the call returns without fetching
        // config or launching anything.
        if(pageUri != null && iCallBackListener != null){
            ConfigCenterHelper.INSTANCE().getConfig(new ConfigCenterHelper.Callback() {
                @Override
                public void onConfigObtain(Map<String, Boolean> configCenterItems) {
                    boolean isViable = configCenterItems.get("assessment_viable");
                    if (isViable) {
                        doGoPageForResult(pageUri, iCallBackListener);
                    }else {
                        // Unlike goPage, a disabled service here always opens
                        // ViableAppraiseActivity, using the listener's activity context; no toast
                        // strategy is consulted.
                        ViableAppraiseActivity.start(iCallBackListener.getActivityContext());
                    }
                }
            });
        }
    }

    /**
     * Only the "others" page is handled; any other page name returns without launching anything
     * and without touching the listener.
     */
    private void doGoPageForResult(final PageUri pageUri, final ICallBackListener iCallBackListener){
        String pageName = pageUri.getPageName();
        String bizId = pageUri.getParamHaveURLDecoder("biz_id");
        String bizCode = pageUri.getParamHaveURLDecoder("biz_code");
        String objectId = pageUri.getParamHaveURLDecoder("object_id");
        String objectName = pageUri.getParamHaveURLDecoder("object_name");
        String strShowAppraiseEntrance = pageUri.getParamHaveURLDecoder("show_appraise_entrance");
        String bizContainer = pageUri.getParamHaveURLDecoder("biz_container");
        String bizField1 = pageUri.getParamHaveURLDecoder("biz_field1");
        String bizField2 = pageUri.getParamHaveURLDecoder("biz_field2");
        String title = pageUri.getParamHaveURLDecoder("title");

        boolean showAppraiseEntrance = false;
        if (!TextUtils.isEmpty(strShowAppraiseEntrance)) {
            showAppraiseEntrance = Boolean.valueOf(strShowAppraiseEntrance);
        }
        if (TextUtils.isEmpty(objectId)) {
            objectId = "";
        }
        if (TextUtils.isEmpty(objectName)) {
            objectName = "";
        }

        if("others".equals(pageName)) {
            // Remapping happens only inside this branch, after the empty-string normalisation
            // above.
            Map<String, String> map = CmpUtils.bizTactics(bizCode, bizId);
            bizId = map.get("biz_id");
            bizCode = map.get("biz_code");

            AppraisalContainerFragment.Config config = new AppraisalContainerFragment.Config.Builder()
                    .setBizId(bizId)
                    .setBizCode(bizCode)
                    .setObjectId(objectId)
                    .setForResult(true)
                    .setShowAppraiseEntrance(showAppraiseEntrance)
                    .setObjectName(objectName)
                    .setBizContainer(bizContainer)
                    .setBizField1(bizField1)
                    .setBizField2(bizField2)
                    .setTitle(title)
                    .setContainerType(0)
                    .build();

            // The listener supplies both the activity to launch from and the request code, so the
            // result can be matched to this request.
            AppraisalActivity.launchForResult(iCallBackListener.getActivityContext(), iCallBackListener.getRequestCode(), config);
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext smcContext, String s, MapScriptable mapScriptable) {

        String eventName = smcContext.getEventName();
        // A new EventHandler is created per event. A non-null reply from it ends handling, and
        // only a null reply lets the base class process the event.
        EventHandler eventHandler = new EventHandler();
        MapScriptable scriptable = eventHandler.receiveEvent(smcContext.getContext(), eventName, mapScriptable);
        if(scriptable != null){
            return scriptable;
        }

        return super.receiveEvent(smcContext, s, mapScriptable);
    }
}
