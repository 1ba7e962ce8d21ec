/*
 * Component entry for the search tag module. onInit picks a context, resolves the base URL from
 * the platform config, the environment and the "host" property, and builds the network client from
 * it. It then creates the app helper and registers a ready observable under "etag". The page name
 * "main" maps to TestActivity in goPage and getPage, other names are ignored, and onDestroy
 * destroys the helper.
 */
package com.nd.hy.android.search.tag;

import android.content.Context;
import android.content.Intent;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.search.tag.config.EleSearchTagPlatform;
import com.nd.hy.android.search.tag.config.EleSearchTagPropertyHelper;
import com.nd.hy.android.search.tag.config.EleTagPlatform;
import com.nd.hy.android.search.tag.view.TestActivity;
import com.nd.sdp.android.uc.client.UcUrlConnectionClient;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import retrofit.RequestInterceptor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 搜索标签组件
 */
public class EleSearchTagComponent extends ComponentBase {

    /**
     * goPage and getPage compare page names against this value.
     */
    private static String PAGE_MAIN = "main";
    private static EleSearchTagComponent mInstance;
    private Context mCtx;

    /**
     * The first call creates the instance under the class lock, and later calls return that same
     * object.
     */
    public static EleSearchTagComponent getInstance() {
        if (mInstance == null) {
            synchronized (EleSearchTagComponent.class) {
                if (mInstance == null) {
                    mInstance = new EleSearchTagComponent();
                }
            }
        }
        return mInstance;
    }


    /**
     * A context set here takes precedence over getContext() in onInit, so it only has an effect
     * when called before onInit.
     */
    public void setCtx(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Override
    public void onInit() {
        Context context = mCtx == null ? getContext() : mCtx;
        initEleSearchTagPlatform(context);
        EleSearchTagAppHelper.INSTANCE.create(context);

        // "etag" equals TagLaunchUtil.KEY_E_TAG_CHANNEL_NAME, which ties the lazy page delegates
        // to this observable.
        LazyInitManager.putReadyObservable("etag", ready());
    }

    @Override
    public void afterInit() {
        super.afterInit();
    }

    /**
     * Requests for a result are ignored: no page opens and the listener is never called.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    private void initEleSearchTagPlatform(Context context) {
        final ProtocolConstant.ENV_TYPE envType = getEnvironment();
        EleSearchTagPlatform platform = EleSearchTagPlatform.getInstance();

        ProtocolConstant.ENV_TYPE eleEnvType;
        String baseUrl = null;

        // 已有平台配置时沿用其地址与环境
        if (platform != null) {
            baseUrl = platform.getBaseUrl();
            eleEnvType = platform.getEnvironment();
        } else {
            eleEnvType = envType;
        }

        // ElearningConfigs is initialised with the component's own environment, even when an
        // existing platform config supplied a different one.
        ElearningConfigs.init(getEnvironment());
        // The new platform config replaces the existing one, so on the next onInit its base URL is
        // the one read above.
        EleSearchTagPlatform.setInstance(new EleSearchTagPlatform.Builder()
                .setBaseUrl(EleSearchTagPropertyHelper.getBaseUrl(eleEnvType, baseUrl,
                        getProperty("host"))).build());

        initClient(context, EleSearchTagPropertyHelper.getBaseUrl(eleEnvType, baseUrl,
                getProperty("host")));
    }

    private void initClient(Context context, final String outBaseUrl) {
        EleTagClient.init(context, new EleTagPlatform() {
            @Override
            public String getBaseUrl() {
                return outBaseUrl;
            }
        }, new UcUrlConnectionClient(), new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                // The key is read on every request, so it reflects its value at send time, and a
                // null key yields the header GAEA id="".
                String authId = ElearningConfigs.getSyncAppKey();
                if (authId == null) {
                    authId = "";
                }
                requestFacade.addHeader("X-Gaea-Authorization", "GAEA id=\"" + authId + "\"");
            }
        });
    }

    @Override
    public void onDestroy() {
        EleSearchTagAppHelper.INSTANCE.destroy();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Names other than "main" open nothing.
        if (pageUri.getPageName().equals(PAGE_MAIN)) {
            Intent intent = new Intent(context, TestActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri.getPageName().equals(PAGE_MAIN)) {
            return new PageWrapper(TestActivity.class.getName());
        }
        // Unknown page names return null.
        return null;
    }

    /**
     * defer means nothing runs until something subscribes. A subscriber then receives a single
     * true on the main thread, after subscribing on the io scheduler.
     */
    private static Observable<Boolean> ready() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
