/*
 * Registers the evaluation component with the app factory and routes its pages. onInit stores the
 * config id, creates the app helper, starts a config-center refresh and registers a lazy ready
 * observable; subscribing to it runs the one-time static init. For "main", goPage opens the demo
 * MainActivity. For "evaluation_list", it reads the query parameters, records whether the user may
 * evaluate, puts the custom id and type into the shared EleEvaluationConfig and opens the
 * evaluation fragment in a container activity with the target id.
 */
package com.nd.hy.android.ele.evaluation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.ele.evaluation.cfgCenter.ConfigCenterHelper;
import com.nd.hy.android.ele.evaluation.config.EleEvaluationConfig;
import com.nd.hy.android.ele.evaluation.config.IConfig;
import com.nd.hy.android.ele.evaluation.view.base.ContainerActivity;
import com.nd.hy.android.ele.evaluation.view.base.MenuFragmentTag;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 *
 * 组件化评价组件
 *
 */
public class EvaluationSdkComponent extends ComponentBase {

    private static final String TAG = "EleAppraise";
    /**
     * Static so init() can read it; it holds the empty string until onInit has run, so an earlier
     * init() would pass an empty id.
     */
    static String mConfigId = "";
    /**
     * Set only after both config calls in init() return, so if either throws it stays false and
     * the next call retries.
     */
    static boolean sHasInit;

    @Override
    public void onInit() {
        mConfigId = getComponentConfigBean().getConfigId();
        EvaluationAppHelper.INSTANCE.create(AppContextUtils.getContext());

        // 进行一次配置中心更新
        {
            // With both arguments null, the result only refreshes the helper's cached ConfigData
            // and nobody is called back.
            ConfigCenterHelper.INSTANCE().getConfig(null, null);
        }

        LazyInitManager.putReadyObservable("eevaluation", ready());
    }

    /**
     * The synchronized lock and the flag make repeated or concurrent calls run the two
     * initializations only once after they succeed.
     */
    public static synchronized void init() {

        if (sHasInit) {
            return;
        }
        EleEvaluationConfig.getInstance().init(AppFactory.instance().getConfigManager().getEnvironment(), mConfigId);
        ElearningConfigs.init(AppFactory.instance().getConfigManager().getEnvironment());
        sHasInit = true;
    }

    /**
     * Deferred, so init() runs when someone subscribes, not when the observable is built. It runs
     * on an io thread, and true is delivered on the main thread.
     */
    public static Observable<Boolean> ready() {

        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void afterInit() {

    }

    @Override
    public void onDestroy() {
        EvaluationAppHelper.INSTANCE.destroy();

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        if (TextUtils.isEmpty(pageName)) {
            Log.e(TAG, "page name is null or empty");
            return;
        }

        // Any other page name is ignored without a log.
        if (pageName.equals("main")) {
            context.startActivity(new Intent(context, MainActivity.class));
        } else if (pageName.equals("evaluation_list")) {
            dispatchPageEvaluationList(context, pageUri);
        }
    }

    @Override
    public void goPageForResult(PageUri pageURI, ICallBackListener iCallBackListener) {
    }

    private void dispatchPageEvaluationList(Context context, PageUri pageUri) {

        Map<String, String> param = pageUri.getParam();
        if (param == null || param.isEmpty()) {
            Log.e(TAG, "page params is null or empty");
            return;
        }

        String customId = param.get("custom_id");
        String customType = param.get("custom_type");
        String targetId = param.get("target_id");
        String canEvaluate = param.get("can_evaluate");
        // A missing or empty can_evaluate means true. Otherwise Boolean.parseBoolean decides, so
        // "TRUE" gives true but "yes" or "1" give false.
        boolean canUserEvaluate = true;
        if (!TextUtils.isEmpty(canEvaluate)) {
            canUserEvaluate = Boolean.parseBoolean(canEvaluate);
        }
        // Stored before the required parameters are checked, so the flag changes even when the
        // page is not opened.
        EleEvaluationConfig.getInstance().setCanUserEvaluate(canUserEvaluate);

        boolean isParamExists = isParamExists(targetId, customId, customType);
        if (!isParamExists) {
            return;
        }

        // Runs before start, so the shared config already holds these values when the activity is
        // launched.
        initConfig(customId, customType);

        Bundle bundle = new Bundle();
        bundle.putString("target_id", targetId);
        ContainerActivity.start(context, MenuFragmentTag.EvaluationFragment, bundle);
    }

    /**
     * Checks in order and logs only the first missing value; for example, an empty targetId and
     * customId logs just the targetId error.
     */
    private boolean isParamExists(String targetId, String customId, String customType) {
        if (TextUtils.isEmpty(targetId)) {
            Log.e(TAG, "targetId is null or empty");
            return false;
        }

        if (TextUtils.isEmpty(customId)) {
            Log.e(TAG, "customId is null or empty");
            return false;
        }

        if (TextUtils.isEmpty(customType)) {
            Log.e(TAG, "customType is null or empty");
            return false;
        }
        return true;
    }

    private void initConfig(String customId, String customType) {
        IConfig iConfig = new IConfig();
        iConfig.setCustomId(customId);
        iConfig.setCustomType(customType);
        EleEvaluationConfig.getInstance().initConfig(iConfig);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Only "main" yields a page; any other name returns null.
        if (pageUri.getPageName().equals("main")) {
            return new PageWrapper(MainActivity.class.getName(), pageUri);
        }
        return null;
    }
}
