/*
 * Resolves and opens pages with the react protocol. A page exists when the plugin named in its URI
 * is in the light component list, and opening it starts ReactContainerActivity with the rewritten
 * URI in the intent_uri extra. initialize must run first to set up the React wrapper, the event
 * manager and native libraries; a NoClassDefFoundError there is swallowed and leaves the event
 * manager null. URI rewriting moves double-dash parameters from the path into the query, then
 * merges in the caller's page parameters.
 */
package com.nd.smartcan.appfactory.script.react;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.soloader.SoLoader;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.bean.LightComponent;
import com.nd.smartcan.appfactory.script.react.event.AppFactoryReactEventManager;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReactAppManager implements IResourceProtocol {
    private final String TAG = "ReactAppManager";
    private static final String RN_DEBUG_MODE = "rn_debug_mode";
    public static final String PLUGIN_COMPONENT_ID_REGEX = "^com\\.nd\\.sdp\\.plugin.\\w+";

    /**
     * Matches one or more runs of two dashes, a word, any single character and another word, such
     * as --a=1--b=2. The dot is unescaped, so any character may stand between key and value.
     */
    private static final String PARAM_REGEX = "(--\\w+.\\w+)+";

    private AppFactoryReactEventManager mEventManager;

    public ReactAppManager(AppFactoryConfig factoryConfig) {

    }

    @Override
    public void initialize(Map<String, Object> params) {
        try {
            String environment = AppFactory.instance().getEnvironment(RN_DEBUG_MODE);
            // Any value other than a case-insensitive "true" gives false, including null when the
            // environment key is absent.
            boolean debugMode = new Boolean(environment);
            com.nd.android.react.wrapper.core.shell.NdReactInstanceManager.init((Application)AppFactory.instance().getIApfApplication().getApplicationContext(),
                    NdInfoProvider.defaultInstance(),
                    debugMode);
            mEventManager = new AppFactoryReactEventManager(AppFactory.instance().getAppFactoryEventManger());

            SoLoader.init(AppFactory.instance().getIApfApplication().getApplicationContext(), false);
        } catch (NoClassDefFoundError e) {
        }
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        goPageWithReturn(context, uri);
    }

    /**
     * Returns null on success; only a missing or unresolvable page yields a result map with the
     * page-not-found error. The application context gets FLAG_ACTIVITY_NEW_TASK, because starting
     * an activity from a non-activity context needs a new task.
     */
    @Override
    public Map<String, String> goPageWithReturn(Context context, PageUri uri) {
        Context appContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        if (context == null) {
            context = appContext;
            Logger.w(TAG, "[goPage]context is null, use application context instead");
        }

        PageWrapper pageWrapper = getPage(context, uri);
        if(pageWrapper != null) {
            Intent intent = pageWrapper.getIntent();
            if(appContext == context) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            return ApfConstant.getGoPageResult(new HashMap<String, String>()
                    , ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
        }
        return null;
    }

    /**
     * Returns null for a null URI, a protocol other than react, or a plugin not in the component
     * list. Otherwise the URI is rewritten in two steps: double-dash parameters are folded into
     * the query, then the PageUri's own parameters are merged in.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        if (pageUri == null || !"react".equals(pageUri.getProtocol())) {
            String error = "PageUri is NULL";
            if (pageUri != null) {
                error = "PageUri " + pageUri.toString() + "is invalid:";
            }
            Logger.e(ReactAppManager.class, error);
            return null;
        }
        LightComponent lc = LightAppFactory.getInstance().getLightComponentList().getItem(pageUri.getPlugin(), 1);
        if (lc == null){
            return null;
        }
        String url = pageUri.toString();
        url = fixPageUri(url);

        Intent intent = new Intent(context, ReactContainerActivity.class);
        url = appendPageParam(url, pageUri.getParam());
        Context appContext = AppFactory.instance().getIApfApplication().getApplicationContext();
        if(appContext == context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("intent_uri", url);
        PageWrapper pageWrapper = new PageWrapper(ReactContainerActivity.class.getName());
        pageWrapper.setIntent(intent);
        return pageWrapper;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        goPageForResultWithReturn(pageUri, callBackListener);
    }

    /**
     * Returns the param-invalid result for a null URI or listener, or for a listener whose context
     * is null or not an Activity. An unresolvable page returns page-not-found, and a started
     * activity returns null. The activity is started with the listener's request code.
     */
    @Override
    public Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener callBackListener) {
        Map<String, String> result = ApfConstant.getGoPageResult(new HashMap<String, String>()
                , ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PARAM_INVALID.getCode()));
        if (pageUri == null || callBackListener == null) {
            Logger.w(TAG, "goPageForResult page is null or callBackListener is null");
            return result;
        }
        Context context = callBackListener.getActivityContext();
        if (context == null) {
            Logger.w(TAG, "context is null");
            return result;
        }
        if (!(context instanceof Activity)) {
            Logger.w(TAG, "goPageForResult context is not Activity");
            return result;
        }
        PageWrapper pageWrapper = getPage(context, pageUri);
        if (pageWrapper != null) {
            ((Activity) context).startActivityForResult(pageWrapper.getIntent(), callBackListener.getRequestCode());
        } else {
            return ApfConstant
                    .getGoPageResult(result, ApfConstant.getErrorMsg(ApfConstant.GoPageReturn.APF_GO_PAGE_ERROR_PAGE_NOT_FOUND.getCode()));
        }
        return null;
    }

    /**
     * Returns the field set by initialize, which is null if initialize never ran or failed before
     * setting it.
     */
    @Override
    public IEventCenterManager getEventCenterManager() {
        try {
            return mEventManager;
        } catch (NoClassDefFoundError e) {
        }
        return null;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * True when the plugin part is non-empty and found in the component list. Unlike getPage, this
     * does not check the protocol, so a URI of any protocol that names a known plugin counts.
     */
    @Override
    public boolean isUrlResolvable(PageUri pageUri) {
        if (pageUri != null) {
            String plugin = pageUri.getPlugin();
            if (!TextUtils.isEmpty(plugin)
                    && LightAppFactory.getInstance().getLightComponentList()
                    .getItem(plugin, 1) != null) {
                return true;
            }
        }
        return false;
    }

    private String fixPageUri(String url) {
        Matcher matcher = Pattern.compile(PARAM_REGEX).matcher(url);
        if (matcher.find()) {
            String param = matcher.group();
            Map<String, String> paramMap = getParamMap(param);
            // The matched text is removed as a literal.
            url = url.replace(param, "");
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (uri.getQueryParameter(entry.getKey()) == null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            url = builder.toString();
        }
        return url;
    }

    /**
     * Splits on double dashes and keeps only segments that split on '=' into exactly two parts. A
     * segment such as a=b=c or a= is dropped, and a repeated key keeps its last value. A match
     * joined by another character, such as --a.b, is removed from the URL by fixPageUri but
     * dropped here.
     */
    private Map<String, String> getParamMap(String params) {
        Map<String, String> paramMap = new HashMap<>();
        if (TextUtils.isEmpty(params)) {
            return paramMap;
        }
        String[] segs = params.split("--");
        for (String seg : segs) {
            if (TextUtils.isEmpty(seg)) {
                continue;
            }
            String[] kv = seg.split("=");
            if (kv.length != 2) {
                continue;
            }
            paramMap.put(kv[0], kv[1]);
        }

        return paramMap;
    }

    /**
     * Adds page params to the query. A key may then hold several values, and identical values
     * collapse. Example: "?a=1" plus {a:2,b:3} gives "?a=1&a=2&b=3", with the order within one key
     * not fixed. On a parse failure the URL is returned unchanged.
     */
    private String appendPageParam(String url, Map<String, String> param) {
        if (param == null || param.isEmpty()) {
            return url;
        }

        try {
            URI oldUri = new URI(url);
            Map<String, Set<String>> params = splitQuery(oldUri);
            for (Map.Entry<String, String> entry : param.entrySet()) {
                if (!params.containsKey(entry.getKey())) {
                    params.put(entry.getKey(), new HashSet<String>());
                }
                params.get(entry.getKey()).add(entry.getValue());
            }

            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, Set<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    builder.append(entry.getKey());
                    // A null value, which comes from a bare key in the original query, is written
                    // as the key alone.
                    if (value != null) {
                        builder.append("=").append(value);
                    }
                    builder.append("&");
                }
            }
            // Drops the trailing '&'. The builder is non-empty here because the page param map had
            // at least one entry.
            String paramStr = builder.substring(0, builder.length() - 1);
            // The new query is set as built; the path and fragment keep their original encoding.
            url = Uri.parse(url).buildUpon().encodedQuery(paramStr).build().toString();
        } catch (URISyntaxException e) {
            //ignore
        }
        return url;
    }

    private Map<String, Set<String>> splitQuery(URI uri) {
        final Map<String, Set<String>> paramPairs = new LinkedHashMap<>();
        // The raw query keeps its percent-escapes, so existing keys and values are compared and
        // written back still encoded, while page param values are added as given.
        String query = uri.getRawQuery();
        if (TextUtils.isEmpty(query)) {
            return paramPairs;
        }
        for (String pair : query.split("&")) {
            int idx = pair.indexOf("=");
            // A pair that starts with '=' has idx 0, so it is kept whole as the key with a null
            // value, the same as a pair with no '='.
            final String key = idx > 0 ? pair.substring(0, idx) : pair;
            if (!paramPairs.containsKey(key)) {
                paramPairs.put(key, new HashSet<String>());
            }
            // The value is null when the pair has no '=' after the key.
            final String value = idx > 0 ? pair.substring(idx + 1) : null;
            paramPairs.get(key).add(value);
        }
        return paramPairs;
    }
}
