/*
 * Connects an application-factory component to the Pluto APM monitor and to the exception
 * reporter. onInit configures the monitor from environment and config values, starts it, and then
 * sets up exception reporting once. afterInitByAsyn later adds the app ID, the mobile upload
 * setting, the block threshold and the network hook switches; the last two apply only when the
 * matching block or network component is installed. Login events push the current user ID to both
 * reporters, goPage opens the function, function factory or diagnose screen by page name, and
 * onDestroy stops the monitor.
 */
package com.quaviro.maf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.exception.ExceptionReporter;
import com.nd.apm.MafLog;
import com.nd.apmfunction.FunctionActivity;
import com.nd.pluto.apm.PlutoApm;
import com.nd.sdp.plutodiagnose.ApmDiagnose;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.quaviro.maf.page.FunctionFactoryActivity;
import com.quaviro.maf.sdp.ApfExceptionInit;
import com.quaviro.maf.sdp.QcMafComConfig;
import com.quaviro.maf.sdp.QcMafEnvironment;
import com.quaviro.maf.sdp.SdpManager;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class QcMafComponent extends ComponentBase{

    /**
     * 组件实例ID
     */
    public final static String COMPONENT_ID = "com.nd.sdp.component.reportsdk";

    /**
     * Component ID checked through getComponent to decide whether block monitoring stays on; its
     * config also supplies block_threshold_android.
     */
    private String CMP_BLOCK = "com.nd.sdp.component.qc-block-component";

    /**
     * Component ID whose presence enables the network hook switches that afterInitByAsyn reads.
     */
    private String CMP_NETWORK = "com.nd.sdp.component.networkmonitorservercomponent";

    /**
     * Page names are compared against the lower-cased page name in goPage, so callers may use any
     * letter case.
     */
    private final String page4Factory = "functionfactory";
    private final String page4Common = "function";
    private final String page4Diagnose = "diagnose";


    /**
     * Query parameter of the diagnose page that holds a comma-separated list passed to
     * ApmDiagnose.
     */
    private final String DIAGNOSE_LIST = "list";

    private ApfExceptionInit apfExceptionInit = null;

    @Override
    public void onInit() {
        // The UC SDK is initialised by the account component, which the config starts after this
        // one: until then getCurrentUserId throws, and the uid comes with the login events.
        try{
            setUid(String.valueOf(UCManager.getInstance().getCurrentUserId()));
        }catch(Throwable e){
            e.printStackTrace();
        }

        // Block monitoring is switched off before start when the block component is not installed,
        // and afterInitByAsyn sets a threshold only when it is installed.
        if(!hasBolck()){
            PlutoApm.disableBlockMonitor();
        }

        PlutoApm.setServer(QcMafEnvironment.getQcMafServerHost());
        PlutoApm.setDatabaseExecuteLimitMillis(QcMafComConfig.instance.getsDatabaseExecuteLimitMillis());
        PlutoApm.setReportImmediately(QcMafComConfig.instance.isReportImmediately());

        try{
            boolean flag;
            // A missing options map, or a missing or null gradle_property_android_guard value,
            // throws during lookup or unboxing and lands in the catch below, so
            // setCrashAlreadyInit is then never called.
            Map<String, Object> gradlePropertiesMap = (Map<String, Object>) AppFactory.instance().getOption("GRADLE_PROPERTIES");
            flag = Boolean.valueOf((Boolean)gradlePropertiesMap.get("gradle_property_android_guard"));
            PlutoApm.setCrashAlreadyInit(flag);
            MafLog.error("apk is force ： " + flag);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            MafLog.error("获取gradle_property_android_guard error ： " + throwable.getMessage());
        }

        // The server, database limit, report mode and crash flag are all set above, before the
        // monitor starts with the application context.
        PlutoApm.start(getContext().getApplicationContext());

        // The null check keeps exception reporting from being set up a second time if onInit runs
        // again on this instance.
        if(apfExceptionInit == null){
            apfExceptionInit = new ApfExceptionInit();
            apfExceptionInit.initExceptionReporter(getContext(), QcMafComConfig.instance.issDebug());
        }
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Any exception in this block is swallowed, so settings applied before the failing step
        // stay in place and later ones are skipped.
        try {
            // The app ID falls back to an empty string when the environment has no appid entry.
            PlutoApm.setAppID(AppFactory.instance().getEnvironment("appid",""));
            PlutoApm.setMobileSync(SdpManager.isAllowUploadByMobile());

            if(hasBolck()){
                final IConfigBean cmp = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_BLOCK);
                if(null != cmp){
                    // Uses 5000 when the block component's config has no block_threshold_android
                    // property.
                    PlutoApm.setBlockThreshold(cmp.getPropertyInt("block_threshold_android", 5000));
                }
            }

            if(hasNetwork()){
                final IConfigBean cmp = AppFactory.instance().getConfigManager().getComponentConfigBean(CMP_NETWORK);
                if(null!=cmp){
                    // Each HTTP stack hook defaults to enabled when its property is absent.
                    PlutoApm.setUrlConnectionEnable(cmp.getPropertyBool("android_urlConnectionEnable", true));
                    PlutoApm.setHttpClientEnable(cmp.getPropertyBool("android_httpClientEnable", true));
                    PlutoApm.setOkHttpEnable(cmp.getPropertyBool("android_okHttpEnable", true));
                }
            }
        }catch(Exception e){}
    }

    @Override
    public void onDestroy() {
        // Stops the monitor that onInit started.
        unregisterPlutoApm();
    }

    @Override
    public PageWrapper getPage(Context context, PageUri fragmentParam) {
        return null;
    }

    @Override
    public void goPage(Context context, PageUri uri) {
        if(null != uri){
            Log.v(getClass().getSimpleName(), String.valueOf(uri.getPageName()));
        }

        // A null URI or page name ends the call; the log line above runs only for a non-null URI.
        if ((null == uri) || (null == uri.getPageName())){
            return;
        }

        String opType = uri.getPageName().toLowerCase();
        if (page4Common.equals(opType)) {
            Intent intent = new Intent(context, FunctionActivity.class);
            // Android rejects starting an activity from a non-activity context unless
            // FLAG_ACTIVITY_NEW_TASK is set.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (page4Factory.equals(opType)) {
            Intent intent = new Intent(context, FunctionFactoryActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (page4Diagnose.equals(opType)) {

            if (uri.getParam()!= null && uri.getParam().containsKey(DIAGNOSE_LIST)) {
                // A list value such as "cpu,net" splits into ["cpu", "net"]; a diagnose page
                // without a list parameter opens nothing.
                List<String> list = Arrays.asList(uri.getParam().get(DIAGNOSE_LIST).split(","));
                if (list!=null && list.size()>0){
                    ApmDiagnose.startResultByActivity(context,list,null);
                }
            }
        }
    }

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener listener) {

    }

    @Override
    public void loginInEvent(MapScriptable scriptable) {
        super.loginInEvent(scriptable);
        // Unlike onInit and loginEvent, this call is not wrapped, so a failure from the account
        // SDK propagates to the caller.
        setUid(String.valueOf(UCManager.getInstance().getCurrentUserId()));
    }

    /**
     * Empty IDs are ignored, so an earlier valid ID stays with both the monitor and the exception
     * reporter.
     */
    private void setUid(String uid){
        if(!TextUtils.isEmpty(uid)){
            PlutoApm.setUniqueID(uid);
            ExceptionReporter.setUID(uid);
        }
    }

    @Override
    public void loginEvent(MapScriptable scriptable) {
        super.loginEvent(scriptable);
        try{
            setUid(String.valueOf(UCManager.getInstance().getCurrentUserId()));
        }catch(Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void loginOutEvent(MapScriptable scriptable) {
        super.loginOutEvent(scriptable);
    }

    private void unregisterPlutoApm(){
        PlutoApm.stop();
    }

    private boolean hasBolck(){
        return AppFactory.instance().getComponent(CMP_BLOCK) != null;
    }

    private boolean hasNetwork(){
        return AppFactory.instance().getComponent(CMP_NETWORK) != null;
    }
}
