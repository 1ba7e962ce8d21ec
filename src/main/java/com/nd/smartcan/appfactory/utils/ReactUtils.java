/*
 * Builds the startup parameters for a React Native page from a light-app component, and sets that
 * page's screen orientation. getInitParam is the entry point. It resolves an optional skin bundle
 * stored in SharedPreferences and the main bundle path, and puts any skin bundle first. It then
 * adds the page parameters, a context map of paths and ids, and an info provider built from the
 * jssdk names in the component's config. setOrientation reads an "orientation" property from the
 * page config, found by the route with its query and fragment cut off by sliceUriForConfig.
 */
package com.nd.smartcan.appfactory.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.common.LightConfig;
import com.nd.smartcan.appfactory.script.common.Path;
import com.nd.smartcan.appfactory.script.common.ReactLightConfig;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.react.JSSdkInfo;
import com.nd.smartcan.appfactory.script.react.PageInfoProvider;
import com.nd.smartcan.appfactory.script.react.ReactUri;
import com.nd.smartcan.appfactory.script.react.bridge.JssdkSearcher;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReactUtils {
    /**
     * Key of the page-config property that setOrientation reads, e.g. "portrait" or any other
     * string ApfUtils can map to an orientation value.
     */
    private static final String ORIENTATION_PAGE_PROPERTY_NAME = "orientation";
    /** 是否是皮肤bundle */
    public static boolean isSkinBundle(final String bundleKey) {
        // Null is never a skin bundle; the test is a plain suffix match on the whole key, so
        // "res/skin.bundle" matches but "skin.bundle.js" does not.
        return null != bundleKey && bundleKey.endsWith("skin.bundle");
    }

    /** 将bundle按优先顺序排列，皮肤bundle放在最前 */
    public static void sortBundlePaths(final List<String> bundlePaths) {
        // Sorts in place; Collections.sort is stable, so skin bundles move ahead while every other
        // path keeps its relative order, e.g. ["main.bundle", "x/skin.bundle"] becomes
        // ["x/skin.bundle", "main.bundle"].
        Collections.sort(bundlePaths, new Comparator<String>() {
            public int compare(String key1, String key2) {
                int flag1 = isSkinBundle(key1) ? 0 : 1;
                int flag2 = isSkinBundle(key2) ? 0 : 1;
                return flag1 - flag2;
            }
        });
    }

    /** 获取皮肤路径 */
    public static String getSkinBundleUri(Context context, String componentId) {
        // A null context or empty id logs and returns null instead of throwing, and callers treat
        // null as "no skin bundle".
        if(null == context || TextUtils.isEmpty(componentId)) {
            Logger.e(ReactUtils.class, "Can't get skin bundle path, componentId: " + componentId);
            return null;
        }
        // Skin bundle paths are kept in the private preferences file "SkinBundlePaths", keyed by
        // component id; a missing key yields null.
        SharedPreferences sp = context.getSharedPreferences("SkinBundlePaths", Context.MODE_PRIVATE);
        if(null == sp) {
            Logger.e(ReactUtils.class, "Can't get SharedPreferences, componentId: " + componentId);
            return null;
        }
        return sp.getString(componentId, null);
    }


    /**
     * 获取ReactNative页面需要的初始化参数
     *
     * @param context      上下文
     * @param pageParams   传入的页面参数
     * @param lightAppComponent 组件信息
     * @return 返回初始化参数
     */
    public static InitParam getInitParam(Activity context, String pageParams, LightAppComponent lightAppComponent) {
        final InitParam.Builder buildParams = new InitParam.Builder();
        LightConfig config = lightAppComponent.getLightConfig();

        // The list holds the skin bundle, only when one is stored, and then the main bundle; the
        // sort keeps the skin bundle in front even if the add order changes.
        List<String> bundles = new ArrayList<>();
        String skinBundle = getSkinBundleUri(context, lightAppComponent.getComponentId());
        String bundle = Path.getBundleUri(context, lightAppComponent.getLightComponent());
        if (!TextUtils.isEmpty(skinBundle)) {
            bundles.add(skinBundle);
        }
        bundles.add(bundle);
        sortBundlePaths(bundles);
        ReactUri reactUri = new ReactUri(pageParams);

        // The page parameters differ when the activity is hosted inside a tab container, so the
        // flag is computed before getPageParam.
        boolean isUsedInTab = isRunningInTabContainer(context);
        Map<String, Object> initPropertyMap = reactUri.getPageParam(bundles, isUsedInTab);

        // The context object gets only the main bundle path, never the skin bundle.
        Map<String, Object> contextObject = getContextObject(context, lightAppComponent, bundle);
        IInfoProvider infoProvider;
        // Only a ReactLightConfig carries jssdk names; any other config gets a provider built from
        // an empty list, so no JS SDKs are injected.
        if (config instanceof ReactLightConfig) {
            infoProvider = getInfoProvider(((ReactLightConfig) config).getJssdkNames());
        } else {
            infoProvider = getInfoProvider(Collections.<String>emptyList());
        }

        // Debug mode is on whenever the app config is not a release build.
        boolean isDebug = !ConfigUtils.isRelease(context);

        return buildParams
                .withMainModuleName("NdReactProject")
                .withBundleNames(bundles)
                .withJsModuleName("index")
                .withPageParam(initPropertyMap)
                .withContextObject(contextObject)
                .withInfoProvider(infoProvider)
                .withDebug(isDebug)
                .build();
    }

    /**当前页面是否运行在 tab 容器中
     * @param context 当前 Activity
     * @return 返回布尔值
     */
    public static boolean isRunningInTabContainer(Activity context) {
        Activity parent = context.getParent();
        // Only an embedding parent that implements IContainInterface counts as a tab container; a
        // null parent fails the instanceof test and gives false.
        return parent != null && parent instanceof IContainInterface;
    }

    /**
     * 获取ContextObject
     * 构造ContextObject对象需要向React Native环境初始化时传入。
     * @param context  上下文
     * @param appComponent 组件信息
     * @param bundle    ReactNative Bundle路径
     * @return ContextObject
     */
    public static Map<String, Object> getContextObject(Context context, LightAppComponent appComponent, String bundle) {
        LightComponent lightComponent = appComponent.getLightComponent();

        Map<String, Object> contextObject = new HashMap<>();

        String dataPath = Path.getPrivateDataPath(context, lightComponent);
        String publicDataPath = Path.getPublicPath(context);
        // The private data path is stored twice, under "private_data_path" and again under
        // "data_path", so both keys must be changed together.
        contextObject.put("private_data_path", dataPath);
        contextObject.put("public_data_path", publicDataPath);
        contextObject.put("light_type", "react");
        contextObject.put("component_id", lightComponent.getComponentId());
        contextObject.put("config", appComponent.getLightConfig());
        contextObject.put("bundle_path", bundle);
        contextObject.put("data_path", dataPath);
        contextObject.put("container_type", "react");

        return contextObject;
    }

    /**
     * 构造的InfoProvider用于RN向Android Native提供页面信息或执行页面方法。
     * 在jssdk.json文件中配置jssdk后，
     * 此方法将获取到对应jsproxy和reactsdk。
     * @param jsSdkNames jssdk.json中的配置信息
     * @return 页面信息提供者
     */
    public static IInfoProvider getInfoProvider(List<String> jsSdkNames) {
        List<JSSdkInfo> jsSdkInfos = new ArrayList<>();
        // A null list is treated like an empty one, so the result is always a non-null
        // PageInfoProvider.
        if (jsSdkNames != null) {
            for (String jsSdkName : jsSdkNames) {
                // Each name is looked up twice in the shared searcher, once for the common JS
                // injector and once for the React injector, and both results are stored as
                // returned.
                CommonJsInjectorProvider commonJsInjectorProvider = JssdkSearcher.getSearcher().getJsInjectorProvider(jsSdkName);
                ReactInjectorProvider reactInjectorProvider = JssdkSearcher.getSearcher().getReactInjectorProvider(jsSdkName);
                JSSdkInfo jsSdkInfo = new JSSdkInfo();
                jsSdkInfo.setName(jsSdkName);
                jsSdkInfo.setCommonJsInjectorProvider(commonJsInjectorProvider);
                jsSdkInfo.setReactInjectorProvider(reactInjectorProvider);
                jsSdkInfos.add(jsSdkInfo);
            }
        }
        return new PageInfoProvider(jsSdkInfos);
    }

    public static void setOrientation(Activity activity, String route) {
        String actionPath = sliceUriForConfig(route);
        IConfigBean iConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(actionPath);
        // Tracks whether the page config applied an orientation; if it did not, the app-wide value
        // is used, and portrait when that is -1.
        boolean isSetedOrientation = false;
        if (iConfigBean == null) {
            Logger.e(ReactUtils.class, route + " could not find property at pages.json");
        } else {
            String orientation = iConfigBean.getProperty(ORIENTATION_PAGE_PROPERTY_NAME, "");
            if (!TextUtils.isEmpty(orientation)) {
                // A string ApfUtils cannot map gives null and falls through to the app-wide
                // fallback.
                Integer orientationNumInt = ApfUtils.getScreenOrientationIntValue(orientation);
                if (orientationNumInt != null) {
                    activity.setRequestedOrientation(orientationNumInt);
                    isSetedOrientation = true;
                }
            }
        }
        if (!isSetedOrientation) {
            int orientationNumber = ApfUtils.getOrientation();
            if (orientationNumber != -1) {
                activity.setRequestedOrientation(orientationNumber);
            } else {
                activity.setRequestedOrientation((ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
            }
        }
    }

    /**
     * 裁剪处理后的URL, 用于从config中取数据
     *
     * @param uri
     *            原始的url地址
     * @return 裁剪后的结果
     */
    public static String sliceUriForConfig(final String uri) {
        String result = uri;
        try {
            URI urlOfUri = new URI(uri);
            // A route without a scheme, such as a relative path, is returned unchanged.
            if (urlOfUri.getScheme() == null) {
                return uri;
            }
            result = urlOfUri.getScheme() + "://" + urlOfUri.getHost()
                    + urlOfUri.getPath();
        } catch (URISyntaxException ex) {
            // 无处理
        }
        // On a parse error result still holds the original uri, so the input is returned
        // unchanged.
        return result;
    }

}
