/*
 * Static entry points for the H5 web view layer. Most methods forward unchanged to the
 * IWebViewUtils implementation held in the AppFactory configuration, and the rest carry their own
 * logic. That logic covers a storage-permission settings prompt, an HTTP authentication dialog,
 * privacy-agreement and X5-core checks, per-URL scroll-position caching in shared preferences with
 * a one-day lifetime, and certificate validity checks. The authentication dialog loads saved
 * credentials on a background executor before it is shown on the UI thread. For the
 * floating-window menu, registerFloatMenu passes through isAddFloatMenu, which first rejects tab
 * pages via isTabWebView and then reads component switches.
 */
package com.nd.smartcan.appfactory.script.webkit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.apf.h5.R;
import com.nd.sdp.android.apffloatview.ApfFloatWindowManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IWebViewMenuItem;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.appfactory.script.webkit.authorization.HttpAuthBean;
import com.nd.smartcan.appfactory.script.webkit.authorization.HttpAuthMgr;
import com.nd.smartcan.appfactory.script.webkit.impl.WebViewUtilsImp;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.webview.WebViewUtil;
import com.nd.smartcan.webview.global.CommonConsoleMessage;
import com.nd.smartcan.webview.outerInterface.IHttpAuthHandler;
import com.nd.smartcan.webview.outerInterface.ISslError;
import com.nd.smartcan.webview.outerInterface.IWebView;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; the state its static methods write lives elsewhere, in the WebViewConst
 * flags set by canUseX5 and the preference entries written by saveLastScrollY.
 */
public final class WebViewUtils {
    private final static String TAG = WebViewUtils.class.getSimpleName();
    /**
     * 最后的滚动位置
     */
    protected static final String LAST_SCROLL_POSITION_POSITION = "last_scroll_position";
    /**
     * These keys name the fields of the JSON value that saveLastScrollY writes and getLastScrollY
     * reads back; the preference key itself is the page URL, not any of these strings.
     */
    protected static final String LAST_SCROLL_POSITION_URL = "last_scroll_position_url";
    protected static final String LAST_SCROLL_POSITION_TIME = "last_scroll_position_time";
    protected static final String JSONOBJECT_NULL = "";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms; getLastScrollY treats an entry whose stored time
     * differs from now by more than this as stale.
     */
    private static final long ONE_DAY_TIME = 86400000L;//一天的保存时间

    /**
     * Like most methods here, this forwards to the IWebViewUtils implementation in the AppFactory
     * configuration, looked up afresh on each call, so its behaviour depends wholly on whichever
     * implementation is configured.
     */
    public static boolean doDefaultWebSetting(WebSettings webSettings) {
        return AppFactory.instance().getApfConfig().webViewUtils.doDefaultWebSetting(webSettings);
    }

    public static String proxyCall(Context context,
                                   String serviceName,
                                   String action,
                                   Object params,
                                   Class privateClass) {
        return AppFactory.instance().getApfConfig().webViewUtils.proxyCall(context, serviceName, action, params, privateClass);
    }

    public static ArrayList<String> parseJsonArrayStrToArray(final String jsonArrayStr) {
        return AppFactory.instance().getApfConfig().webViewUtils.parseJsonArrayStrToArray(jsonArrayStr);
    }

    public static boolean isNetworkConnected(Context context) {
        return AppFactory.instance().getApfConfig().webViewUtils.isNetworkConnected(context);
    }

    @Deprecated
    public static String getWebUrl(Context ctx, String fileName) {
        return AppFactory.instance().getApfConfig().webViewUtils.getWebUrl(ctx, fileName);
    }

    public static boolean isAssetFile(Context ctx, String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.isAssetFile(ctx, url);
    }

    /**
     * 判断处理线上地址
     *
     * @param url 需要处理的url
     */
    public static String parseOnLineUrl(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.parseOnLineUrl(url);
    }

    /**
     * 获取sd卡路径的linux格式
     *
     * @param sessionId sessionID
     */
    public static String getH5DataDir(String sessionId, Context context) {
        return AppFactory.instance().getApfConfig().webViewUtils.getH5DataDir(sessionId, context);
    }

    /**
     * 项目名换成本地路径
     */
    public static String getNoAppWebUrl(Context ctx, String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNoAppWebUrl(ctx, url);
    }

    public static String getSdPath() {
        return AppFactory.instance().getApfConfig().webViewUtils.getSdPath();
    }

    /**
     * 当参数url不为空，则将param参数附加到原有的action后面
     *
     * @param pageUri 页面路由
     * @param intent  启动的Intent
     * @return true 如果成功设置 Intent参数。
     */
    public static boolean setStartIntentExtra(Context context, PageUri pageUri, Intent intent) {
        return AppFactory.instance().getApfConfig().webViewUtils.setStartIntentExtra(context, pageUri, intent);
    }

    public static String dealWithMoreInfo(String md5FromUrl) {
        return AppFactory.instance().getApfConfig().webViewUtils.dealWithMoreInfo(md5FromUrl);
    }

    public static void registerDefaultMenu(Context context) {
        AppFactory.instance().getApfConfig().webViewUtils.registerDefaultMenu(context);
    }

    public static void registerFloatMenu(Context context, String curUrl) {
        // Unlike the plain forwards, this checks the configured implementation for null and gates
        // on isAddFloatMenu before doing anything. Registration exists only on WebViewUtilsImp, so
        // any other implementation passes both checks and then does nothing.
        IWebViewUtils webViewUtils = AppFactory.instance().getApfConfig().webViewUtils;
        if (webViewUtils == null) {
            Logger.w(TAG, "registerFloatMenu webViewUtils is null");
            return;
        }
        if (!isAddFloatMenu(context)) {
            Logger.w(TAG, "registerFloatMenu 当前不需要注册悬浮窗");
            return;
        }
        if (webViewUtils instanceof WebViewUtilsImp) {
            ((WebViewUtilsImp) webViewUtils).registerFloatMenu(context, curUrl);
        }
    }

    public static Drawable getMenuItemSkin(IWebViewMenuItem iWebViewMenuItem) {
        return AppFactory.instance().getApfConfig().webViewUtils.getMenuItemSkin(iWebViewMenuItem);
    }


    /**
     * 通过web页面的url返回webapp组件id
     *
     * @param urlHasGuarantee url中的有多段签名即符合预期
     * @return 返回组件ID
     */
    public static String getComponentIdByUrl(String urlHasGuarantee) {
        return AppFactory.instance().getApfConfig().webViewUtils.getComponentIdByUrl(urlHasGuarantee);
    }

    public static String getComponentIdByUrlStartWithLocal(String curUrl) {
        return AppFactory.instance().getApfConfig().webViewUtils.getComponentIdByUrlStartWithLocal(curUrl);
    }

    /**
     * 获取组件名字（项目名字）
     *
     * @return 获取组件名字（项目名字） ，没有组件id 返回null
     */
    public static String getNameByComId(String componentId) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNameByComId(componentId);
    }

    /**
     * 获取组件namespace
     *
     * @return 获取组件namespace，没有组件id返回 null
     */
    public static String getNameSpaceByComId(String componentId) {
        return AppFactory.instance().getApfConfig().webViewUtils.getNameSpaceByComId(componentId);
    }


    /**
     * 如果url有离线包，那么只用于错误时获取离线包url
     *
     * @param url 本地url
     * @return 对应的线上url
     */
    public static String changeSdPathToOnlinePath(String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.changeSdPathToOnlinePath(url);
    }

    public static boolean isSdCardPath(String path, String sdCardPath) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSdCardPath(path, sdCardPath);
    }

    /**
     * 获取本地路径
     */
    public static String getPathByLocalUrl(String localUrl) {
        return AppFactory.instance().getApfConfig().webViewUtils.getPathByLocalUrl(localUrl);
    }

    public static String getUrlParam(String curUrl) {
        return AppFactory.instance().getApfConfig().webViewUtils.getUrlParam(curUrl);
    }

    public static File getLocalResource(String path, String outfilesDirs) {
        return AppFactory.instance().getApfConfig().webViewUtils.getLocalResource(path, outfilesDirs);
    }

    /**
     * 用于某些手机型号等的特殊处理，判断证书错误时是否放行。
     *
     * @return 是否做特殊处理，是否放行处理。
     * 返回true：当前版本需要特殊放行
     * 返回false：默认不放行
     */
    public static boolean isSpecialWebViewCore(Context ctx, ISslError error) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialWebViewCore(ctx, error);
    }

    /**
     * 判定特殊版本的内核
     * 返回true：当前版本需要特殊处理
     * 返回false：当前版本不需要特殊处理
     */
    public static boolean isSpecialVersion(String manufacturer, String buildBrand) {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialVersion(manufacturer, buildBrand);
    }

    /**
     * 判定特定的型号
     * 返回true：当前版本需要特殊处理
     * 返回false：当前版本不需要特殊处理
     */
    public static boolean isSpecialModel() {
        return AppFactory.instance().getApfConfig().webViewUtils.isSpecialModel();
    }

    public static String buildSecurityCertificateString(Context context, ISslError sslError) {
        return AppFactory.instance().getApfConfig().webViewUtils.buildSecurityCertificateString(context, sslError);
    }

    public static String splitHexStringByColon(String hexPublicKey) {
        return AppFactory.instance().getApfConfig().webViewUtils.splitHexStringByColon(hexPublicKey);
    }

    public static boolean shouldOverrideUrlLoading(Context context, IWebView view, String url) {
        return AppFactory.instance().getApfConfig().webViewUtils.shouldOverrideUrlLoading(context, view, url);
    }


    public static void showConsoleMessage(CommonConsoleMessage consoleMessage) {
        AppFactory.instance().getApfConfig().webViewUtils.showConsoleMessage(consoleMessage);
    }

    public static boolean isCrushWhenInitX5(String buildBrand) {
        return AppFactory.instance().getApfConfig().webViewUtils.isCrushWhenInitX5(buildBrand);
    }

    /**
     * 跳转到应用详情中，启动设置应用程序，进行存储权限设置。
     */
    public static void showSettingDialogForPermission(final Activity activity,
                                                      final Fragment fragment,
                                                      final int requestCode) {
        // shouldShowRequestPermissionRationale is true only when the user has denied storage
        // permission before and has not blocked further prompts, so the dialog appears only in
        // that case; otherwise the method returns without effect.
        boolean needRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale
                (activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (needRequestPermission) {
            // The dialog is not cancelable, so its single confirm button is the only way out, and
            // that button leads to the settings screen.
            new MaterialDialog.Builder(activity).title(activity.getString(R.string.h5_implement_permission_dialog_title)).content(activity.getString(R.string.h5_implement_permission_dialog_content, SystemInfoUtil.getAppName(activity),
                    activity.getString(R.string.h5_implement_storage_permission))).positiveText(R.string.h5_implement_confirm).onPositive(
                    new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            // Opens the system app-details screen, where the user can grant
                            // storage permission by hand; the package-scheme Uri built from
                            // getPackageName selects this app's page.
                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            // The result goes to the fragment when one is given, so its
                            // onActivityResult sees requestCode; otherwise the activity receives
                            // it.
                            if (fragment != null) {
                                fragment.startActivityForResult(intent, requestCode);
                            } else {
                                activity.startActivityForResult(intent, requestCode);
                            }
                        }
                    }).cancelable(false).show();
        }
    }

    /**
     * Credentials are looked up off the UI thread on the AppFactory executor, then control hops
     * back to the UI thread, because the dialog's views must be built there. authErrorCount is a
     * one-element array so the dialog's cancel button can reset the caller's counter in place.
     */
    public static void dealHttpAuth(final Activity activity, final String host, final IHttpAuthHandler httpAuthHandler, final int[] authErrorCount) {
        AppFactory.instance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // This query runs on the executor thread; a null result is handled later by
                // leaving both input fields empty.
                final HttpAuthBean httpAuthBean = HttpAuthMgr.getInstance(activity.getApplicationContext()).queryByHost(host);
                ApfUiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showHttpAuthDialog(activity, host, httpAuthBean, httpAuthHandler, authErrorCount);
                    }
                });
            }
        });
    }

    /**
     * 展示http认证的dialog
     *
     * @param host          认证 host
     * @param httpAuthBean  已存储的用户名密码
     * @param httpAuthCallback 回调函数
     */
    private static void showHttpAuthDialog(final Activity activity, final String host, final HttpAuthBean httpAuthBean, final IHttpAuthHandler httpAuthCallback, final int[] authErrorCount) {
        // Inflates the custom layout without a parent; the request line is the resource format
        // string with host substituted into it.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.webcomponent_auth_dialog, null, false);
        TextView tvRequest = (TextView) rootView.findViewById(R.id.tv_request);
        String tvRequestStr = activity.getString(R.string.h5_implement_request_auth);
        tvRequestStr = String.format(tvRequestStr, host);
        tvRequest.setText(tvRequestStr);
        final EditText etName = (EditText) rootView.findViewById(R.id.et_username);
        final EditText etPassWord = (EditText) rootView.findViewById(R.id.et_password);
        // Saved credentials, when found, prefill both fields so the user can confirm them with one
        // tap.
        if (httpAuthBean != null) {
            etName.setText(httpAuthBean.getUsername());
            etPassWord.setText(httpAuthBean.getPassword());
        }

        WebViewUtil.getAlertDialogBuilderFitRtl(activity).setTitle(R.string.h5_implement_auth_title)
                .setView(rootView)
                .setPositiveButton(R.string.appfactory_webview_dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString();
                        String password = etPassWord.getText().toString();
                        // The handler receives the typed credentials first; they are then stored
                        // asynchronously, with the previously stored bean passed along, which is
                        // null when none was found.
                        httpAuthCallback.proceed(name, password);
                        HttpAuthMgr.getInstance(activity.getApplicationContext()).insertDataAsync(host, name, password, httpAuthBean);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.appfactory_webview_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling also zeroes the shared failure counter, so the next challenge
                        // starts counting again from 0.
                        httpAuthCallback.cancel();
                        authErrorCount[0] = 0;//重置认证失败计数
                    }
                }).show();
    }

    public static String calculateUniqueID(Context context) {
        // Delegates to the shared Tools helper rather than to the configured IWebViewUtils
        // implementation.
        return Tools.calculateUniqueDeviceId(context);
    }

    /**
     * 获取是否已经同意阅读《用户使用协议》
     */
    public static boolean isAgreeAgreement() {
        IKvDataProvider dataProvider =
                AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.uc");
        // Reads the flag from the uc component's key-value store. Each null check runs before the
        // unboxing comparison, so a missing provider or key yields false instead of an exception,
        // and only the value 1 counts as agreed.
        return dataProvider != null && dataProvider.getInt("uc_agree_to_agreement") != null && dataProvider.getInt("uc_agree_to_agreement") == 1;
    }

    /**
     * 是否已完成x5初始化，通过反射调用X5Utils
     */
    public static boolean isX5ViewInitFinished() {
        boolean initFinish = false;
        try {
            // Reflection keeps this class free of a compile-time link to X5Utils; if the class or
            // method is absent, or the call fails, the error is logged and false is returned.
            Class<?> myLoadClass = Class
                    .forName("com.nd.smartcan.webview.x5.X5Utils");
            Method getRocket = myLoadClass.getMethod("isCanUseX5");
            // Invoking with a null receiver calls the static isCanUseX5; a result that is not a
            // Boolean leaves initFinish false.
            Object result = getRocket.invoke(null);
            if (result instanceof Boolean) {
                initFinish = (Boolean) result;
            }
            Log.i(TAG, "x5內核初始化完成的回调onViewInitFinished " + initFinish);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "isX5ViewInitFinished: " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "isX5ViewInitFinished: " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "isX5ViewInitFinished: " + e.getMessage());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "isX5ViewInitFinished: " + e.getMessage());
        }

        return initFinish;
    }

    /**
     * 是否可以使用X5 内核
     */
    public static boolean canUseX5() {
        //QA 供当前用例使用转换内核测试
        if (WebViewConst.isTestX5Core) {
            // In QA test mode the test flag decides alone, except that API levels above 30
            // (Android 11) force it off first. The outcome is copied into isUseX5 and returned,
            // skipping every check below.
            if (Build.VERSION.SDK_INT > 30) {
                Logger.w(TAG,"X5 内核只支持到11.0及以下手机，11.0以上使用原生webview，切换回原生");
                WebViewConst.isTestUseX5 = false;
            }
            WebViewConst.isUseX5 = WebViewConst.isTestUseX5;
            Logger.w(TAG,"QA测试用例转换X5内核测试，当前是否是x5 内核：" + WebViewConst.isTestUseX5);
            return WebViewConst.isTestUseX5;
        }

        // Outside test mode each failed check clears isUseX5 and returns false, in this order:
        // privacy agreement accepted, X5 code bundled in the app, API level 30 or lower.
        if (!isAgreeAgreement()) {
            WebViewConst.isUseX5 = false;
            Logger.w(TAG, "X5初始化用到sdcard权限，如果用户没有同意隐私协议，那么这么用是不合规的，因此不初始化X5！");
            return false;
        }
        if (!WebViewUtil.includeX5Code()) {
            WebViewConst.isUseX5 = false;
            Logger.w(TAG, "应用中不包含X5代码");
            return false;
        }

        if (Build.VERSION.SDK_INT > 30) {
            WebViewConst.isUseX5 = false;
            Logger.w(TAG,"X5 内核只支持到11.0及以下手机，11.0以上使用原生webview");
            return false;
        }

        return true;
    }

    /**
     * 手动保存最后的位置
     */
    public static void saveLastScrollY(Context context, String curUrl, int lastPosition) {
        // A null context or empty URL stores nothing, since the URL is the preference key.
        if (context == null || TextUtils.isEmpty(curUrl)) {
            Logger.w(TAG, "saveLastScrollY context or curUrl is null");
            return;
        }

        // The stored value bundles URL, position and save time, e.g. position 420 with the current
        // millisecond clock, so a later read can judge its age.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(LAST_SCROLL_POSITION_URL, curUrl);
            jsonObject.put(LAST_SCROLL_POSITION_POSITION, lastPosition);
            jsonObject.put(LAST_SCROLL_POSITION_TIME, System.currentTimeMillis());
        } catch (JSONException e) {

        }
        String value = jsonObject.toString();
        Logger.i(TAG, "saveLastScrollY lastPosition :" + value);
        // Writing under the URL key replaces any earlier entry, so each URL keeps only its latest
        // position.
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        preferencesUtil.applyPutString(curUrl, value);
    }

    public static int getLastScrollY(Context context, String curUrl) {
        // Returns 0 in every failure case: null context, empty URL, no saved entry, stale entry or
        // unparsable JSON. Callers therefore cannot tell the top of the page from nothing being
        // saved.
        if (context == null || TextUtils.isEmpty(curUrl)) {
            Logger.w(TAG, "getLastScrollY context or curUrl is null");
            return 0;
        }
        SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(context);
        String lastPosition = preferencesUtil.getString(curUrl);
        Logger.i(TAG, "getLastScrollY 当前数据：" + lastPosition);
        if (TextUtils.isEmpty(lastPosition)) {
            Logger.w(TAG, "getLastScrollY 当前url没有存过数据");
            return 0;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(lastPosition);
            long time = jsonObject.getLong(LAST_SCROLL_POSITION_TIME);
            long curTime = System.currentTimeMillis();
            Logger.i(TAG, "getLastScrollY time :" + time + "==curTime===" + curTime);
            // Math.abs makes a save time in the future expire too. E.g. saved at 1,000,000 and
            // read at 87,500,000 gives a gap of 86,500,000 ms, over 86,400,000, so 0 is returned.
            if (Math.abs(time - curTime) > ONE_DAY_TIME) {//缓存时间已经过了，就重新保存
                Logger.w(TAG, "getLastScrollY 当前url数据已超时，重新保存");
                return 0;
            }
            // getInt throws JSONException when the position field is missing or not numeric, which
            // falls through to the final return 0.
            return jsonObject.getInt(LAST_SCROLL_POSITION_POSITION);
        } catch (JSONException e) {
            Logger.w(TAG, "getLastScrollY JSONException e:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 证书是否尚未生效，或者已经失效
     *
     * @param error 证书错误信息
     * @return 是否不在证书有效期内
     */
    public static boolean isSslCertificateExpire(ISslError error) {
        // A null error counts as not expired.
        if (error == null) {
            return false;
        }
        try {
            // Any exception raised while reading the certificate or its dates is logged and leads
            // to false.
            SslCertificate sslCertificate = error.getCertificate();
            if (null != sslCertificate) {
                Date expireDate = sslCertificate.getValidNotAfterDate();
                Date validDate = sslCertificate.getValidNotBeforeDate();
                Logger.d(TAG, "证书有效时间：" + validDate + " ~ " + expireDate);

                //检查系统当前时间是否在有效期内
                Date nowDate = new Date(System.currentTimeMillis());
                // Outside the period means now is after notAfter or before notBefore; a time
                // exactly equal to either bound still counts as valid.
                if (nowDate.getTime() > expireDate.getTime() || nowDate.getTime() < validDate.getTime()) {
                    Logger.w(TAG, "当前 " + nowDate + " 不在证书有效期内！");
                    return true;
                }
            }
        } catch (Exception ex) {
            Logger.w(TAG, ex.getMessage());
        }
        return false;
    }

    /**
     * 是否添加加载菜单。
     *
     * @param context ApfWebViewActivity.
     * @return 是否需要加载悬浮窗的菜单选项。
     */
    public static boolean isAddFloatMenu(Context context) {
        // Tab pages never get the float menu; this includes null or non-Activity contexts, which
        // isTabWebView also reports as tabs.
        if (isTabWebView(context)){
            Logger.w(TAG, "isAddFloatMenu 当前页面在tab上，关闭浮窗功能");
            return false;
        }

        //main组件中是否打开浮窗开关
        boolean isOpenFloat = false;
        // The main component's is_open_float switch defaults to false, so a missing component or
        // an unset property turns the menu off.
        LazyComponentBase component = AppFactory.instance().getLazyComponentBase("com.nd.smartcan.appfactory.demo.main_component");
        if (component != null) {
            isOpenFloat = component.getComponentConfigBean().getPropertyBool("is_open_float", false);
        }

        Logger.w(TAG, "isAddFloatMenu isOpenFloat = " + isOpenFloat);
        // All three must hold: the main switch on, float windows enabled in the manager, and the
        // float window already initialised.
        if (isOpenFloat && ApfFloatWindowManager.instance().isEnableFloat()
                && ApfFloatWindowManager.instance().isInitFloatWindow()) {
            //查看浮窗组件是否开启菜单项开关
            LazyComponentBase floatComponent = AppFactory.instance().getLazyComponentBase("com.nd.sdp.component.floating-window");
            // The float component's is_add_float_menu defaults to true, and a missing float
            // component also leaves the menu on.
            boolean isAddFloatMenu = true;
            if (floatComponent != null) {
                isAddFloatMenu = floatComponent.getComponentConfigBean().getPropertyBool("is_add_float_menu", true);
            } else {
                Logger.w(TAG, "isAddFloatMenu floatComponent 浮窗组件不存在，默认需要加菜单项");
            }
            if (!isAddFloatMenu) {
                Logger.w(TAG, "isAddFloatMenu " + "当前未开启悬浮窗菜单项");
                return false;
            }

            return true;
        }
        Logger.w(TAG, "isAddFloatMenu " + "当前未开启悬浮窗或者未初始化");

        return false;
    }

    /**
     * 添加浮窗菜单名称。
     *
     * @param context ApfWebViewActivity.
     * @return 添加／移除浮窗名称。
     */
    public static String floatMenuName(Context context,String url){
        // A null context or empty URL returns an empty string rather than a label.
        if (context == null || TextUtils.isEmpty(url)){
            Logger.w(TAG, "floatMenuName context or url is null");
            return "";
        }
        // The label toggles: "add" by default, "remove" when the float manager already holds this
        // URL.
        String floatMenyName = context.getString(R.string.webcomponent_feature_add_float);
        //改变浮窗的名称，如果当前已经在浮窗中，添加变为移除。
        if (ApfFloatWindowManager.instance().isExistToFloat(url)){
            floatMenyName = context.getString(R.string.webcomponent_feature_remove_float);
        }
        return floatMenyName;
    }

    /**
     * 添加浮窗菜单icon。
     *
     * @param context ApfWebViewActivity.
     * @return 添加／移除浮窗Icon名称。
     */
    public static String floatMenuIconName(Context context,String url){
        if (context == null || TextUtils.isEmpty(url)){
            Logger.w(TAG, "floatMenuName context or url is null");
            return "";
        }

        // Returns a resource name, not an id; these two names match the drawables that
        // floatMenuDrable loads by id.
        String addIconName = "webcomponent_menu_float_add";
        String removeIconName = "webcomponent_menu_float_remove";
        String floatMenyName = addIconName;

        if (ApfFloatWindowManager.instance().isExistToFloat(url)){
            floatMenyName = removeIconName;
        }

        return floatMenyName;
    }

    /**
     * 添加浮窗菜单图标。
     *
     * @param context ApfWebViewActivity.
     * @return 添加／移除浮窗图标。
     */
    public static Drawable floatMenuDrable(Context context,String url){
        // A null context returns null because no resources can be read. An empty URL still returns
        // the "add" icon, whereas the two methods above return an empty string for that case.
        if (context == null) {
            Logger.w(TAG, "floatMenuDrable context or url is null");
            return null;
        }
        Drawable defDrawable = context.getResources().getDrawable(R.drawable.webcomponent_menu_float_add);
        if (TextUtils.isEmpty(url)){
            Logger.w(TAG, "floatMenuDrable context or url is null");
            return defDrawable;
        }

        Drawable floatMenyDrawable = defDrawable;

        if (ApfFloatWindowManager.instance().isExistToFloat(url)){
            floatMenyDrawable = context.getResources().getDrawable(R.drawable.webcomponent_menu_float_remove);
        }

        return floatMenyDrawable;
    }


    /**
     * 当前页面是否是 选项卡上的页面
     */
    public static boolean isTabWebView(Context context){
        if (context == null){//如果context为空，认为是tab 页面，防止 流程继续
            Logger.w(TAG, "isTabWebView context is null");
            return true;
        }

        if (!(context instanceof Activity)){//如果context不是activity，认为是tab页面，直接返回
            Logger.w(TAG, "isTabWebView context is not activity");
            return true;
        }

        // runActivitySize comes from AppFactory's count of running activities; a count of 1 or
        // less returns true before any class-name check.
        int runActivitySize = AppFactory.instance().getRunActivitySize();
        //如果当前页面是单页面，就不需要浮窗功能。
        if (runActivitySize <= 1){
            Logger.w(TAG, "isTabWebView 当前页面只有一个webview页面，不需要浮窗功能");
            return true;
        }

        Activity activity = (Activity) context;
        // getLocalClassName drops the app package prefix when the class lies under it, so this
        // full-name comparison matches only a class outside the app package.
        String localClassName = activity.getLocalClassName();
        if (localClassName.equals("com.nd.sdp.android.extendfragment.MainExtendContainerActivity")){
            Logger.w(TAG, "isTabWebView 当前页面为MainExtendContainerActivity中的tab，不需要浮窗功能");
            return true;
        }

        //根据父页面判断是否在选项卡中
        Activity parent = activity.getParent();
        // getParent is non-null only for an activity embedded in another, so a null parent means a
        // stand-alone page; this is the one path that returns false and lets the float menu
        // through.
        if (parent == null) {
            Logger.w(TAG, "isTabWebView parent is null");
            return false;
        }

        Logger.w(TAG, "isTabWebView 当前页面是：" + parent.getLocalClassName());

        //父页面是com.nd.component.MainContainerActivity或者com.nd.sdp.android.extendfragment.MainExtendContainerActivity，肯定是webview在选项卡中。
        if (parent.getLocalClassName().equals("com.nd.component.MainContainerActivity") || parent.getLocalClassName().equals("com.nd.sdp.android.extendfragment.MainExtendContainerActivity")){
            Logger.w(TAG, "isTabWebView 当前页面是MainContainerActivity或者MainExtendContainerActivity");
        }

        return true;
    }

}
