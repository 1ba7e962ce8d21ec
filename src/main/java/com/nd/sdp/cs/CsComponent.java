/*
 * Component that configures the content-service SDK at app start. afterInit reads URLs and
 * switches from the service config bean. It then either initialises the image loader at once or,
 * when the uc component reports that the agreement is not yet accepted, registers onAgree for the
 * acceptance event and waits. afterInitByAsyn then sets the image loader's manager, injects the
 * two JS modules and initialises the object manager, and onDestroy tears down the two content
 * managers.
 */
package com.nd.sdp.cs;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.cs.js.CsJsInterface;
import com.nd.sdp.cs.js.CsTransitionJsInterface;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.CSObjectManager;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nd.smartcan.selfimageloader.ICsManagerImpl;
import com.nostra13.universalimageloader.cache.disc.naming.CSMd5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.velsavan.android.monet.wrapper.Monet;
import com.velsavan.android.monet.wrapper.ext.RedirectKeyGenerator;

public class CsComponent extends ComponentBase {

    /**
     * This property key also names the bound argument for the upload proxy URL.
     */
    public static final String CONTENT_CSGLOBALURL_KEY = "ContentGlobalUrl";

    private static final String TAG = CsComponent.class.getSimpleName();

    public static final String EVENT_SEND_OPEN_TAB_ACTIVITY = "event_send_open_tab_activity";
    // 是否开启CS 文件夺的日志上传控制 属性
    private static final String CS_OPEN = "open_cs_uploadlog";
    /**
     * Set in setEnv from the open_cs_uploadlog switch; when true, the upload proxy is bound from
     * the global URL instead of the base URL.
     */
    private static boolean OPEN_CS = false;
    /**
     * This component property turns CDN download on or off in CSObjectManager.
     */
    private static final String CS_CND_DOWNLOAD = "open_cdn_download";

    @Override
    public void afterInit() {
        long start = System.currentTimeMillis();
        setEnv();
        // IP reading stays disabled until initByOnAgree runs after the agreement check.
        CsBaseManager.setCanReadIp(false);
        readOrRegisterAgreeState();
        UCManager.getInstance().setCsDownPreHostAgent("cs sdk 注册代理", "${ContentDownBaseUrl}");
        Logger.i(TAG, "afterInit-setCsDownPreHostAgent-end=" + (System.currentTimeMillis() - start));
    }

    private void readOrRegisterAgreeState() {
        // The agreement state comes from the uc component's key-value store.
        IKvDataProvider dataProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.uc");
        if (dataProvider == null) {
            //没有配置uc组件，默认同意
            initByOnAgree();
            return;
        }

        int isAgree = dataProvider.getInt("uc_agree_to_agreement");
        // Zero means the agreement is not yet accepted, so initialisation waits for the
        // asynchronous acceptance event, which calls onAgree by name.
        if (0 == isAgree) {
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC",
                    getId(), "onAgree", false);
        } else {
            initByOnAgree();
        }
    }

    public void initByOnAgree() {
        CsBaseManager.setCanReadIp(true);

        // The check stops the image loader from being initialised twice, since this method can run
        // from both afterInit and onAgree.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getContext()).
                    threadPriority(3).
                    diskCacheFileNameGenerator(new CSMd5FileNameGenerator()).
                    memoryCache(new LRULimitedMemoryCache(1024 * 1024 * 4)).
                    tasksProcessingOrder(QueueProcessingType.LIFO).
                    build();
            ImageLoader.getInstance().init(config);
        }
    }


    /**
     * This event handler is invoked through the registration in readOrRegisterAgreeState. It
     * unregisters itself so later events do not rerun setup, and it returns no result.
     */
    public MapScriptable onAgree(Context context, MapScriptable params) {
        //用户接受协议
        initByOnAgree();
        AppFactory.instance().getIApfEvent().unRegisterEvent(getContext(), "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC",
                getId(), "onAgree", false);
        return null;
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        CsImageLoader.getInstance().setICsManager(new ICsManagerImpl());
        registerJsMethod();
        CSObjectManager.initialize();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
        LogHandler.i(TAG, "--onDestroy--");
        // Both content managers are torn down when the component is destroyed.
        CsManager.onDestroy();
        CsBaseManager.onDestroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String sKey,
                                         MapScriptable mapParam) {
        return super.receiveEvent(context, sKey, mapParam);
    }

    private void setEnv() {
        final IConfigBean serviceBean = AppFactory.instance().getConfigManager()
                .getServiceBean(getId());
        // Without a service bean, setEnv changes nothing.
        if (serviceBean != null) {
            String baseUrl = serviceBean.getProperty("ContentBaseUrl", "");
            String globalUrl = serviceBean.getProperty(CONTENT_CSGLOBALURL_KEY, "");

            Logger.i(TAG, "contentBaseUrl=" + baseUrl);

            // 获取全局开关是否开启《是否多CS多产品线实例》
            CsComponent.OPEN_CS = getComponentConfigBean().getPropertyBool(CS_OPEN, false);
            CSObjectManager.setOpenCdnDownload(getComponentConfigBean().getPropertyBool(CS_CND_DOWNLOAD, false));

            // An empty base URL leaves both managers' base URLs unchanged and binds no proxy URL
            // from it.
            if (!TextUtils.isEmpty(baseUrl)) {
                CsManager.setContentBaseUrl(baseUrl);
                CsBaseManager.setContentBaseUrl(baseUrl);
                // With the multi-instance switch off, the upload proxy is derived from the base
                // URL.
                if (!OPEN_CS) {
                    /*注册上传服务的代理URL*/
                    GlobalHttpConfig.bindArgument(CONTENT_CSGLOBALURL_KEY, CsBaseManager.toPreHost(baseUrl));
                }
            }

            // With the switch on, the proxy comes from the global URL; if that URL is empty,
            // nothing is bound.
            if (OPEN_CS && !TextUtils.isEmpty(globalUrl)) {
                /*注册上传服务的代理URL*/
                GlobalHttpConfig.bindArgument(CONTENT_CSGLOBALURL_KEY, CsBaseManager.toPreHost(globalUrl));
            }

            String downloadBaseUrl = serviceBean.getProperty("ContentDownBaseUrl", "");
            Logger.i(TAG, "contentDownBaseUrl=" + downloadBaseUrl);

            if (!TextUtils.isEmpty(downloadBaseUrl)) {
                CsManager.setContentDownBaseUrl(downloadBaseUrl);
                CsBaseManager.setDownloadBaseUrl(downloadBaseUrl);
            }

            String imageBaseUrl = serviceBean.getProperty("ContentImageHost", "");
            Logger.i(TAG, "contentImageHost=" + imageBaseUrl);
            if (!TextUtils.isEmpty(imageBaseUrl)) {
                // Comma-separated hosts are registered with the key generator under pic_fansway;
                // for example, "a,b" registers two hosts.
                Monet.get(getContext()).
                        setKeyGenerator(RedirectKeyGenerator.create().
                                register("pic_fansway", imageBaseUrl.split(",")));
            }
        }
    }

    private void registerJsMethod() {
        // Both JS modules are injected during the asynchronous init phase.
        AppFactory.instance().getIApfJs().injectJsModule(new CsTransitionJsInterface());
        AppFactory.instance().getIApfJs().injectJsModule(new CsJsInterface());
    }
}
