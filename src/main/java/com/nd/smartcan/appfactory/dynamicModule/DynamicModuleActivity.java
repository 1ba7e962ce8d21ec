/*
 * Hosts the loading screen for a dynamic feature module and performs one follow-up action when it
 * is destroyed. onCreate reads the target component and the follow-up settings from the launching
 * intent. It then shows DynamicModuleDefaultFragment, which downloads and installs the module, and
 * registers a DynamicModuleBroadcastReceiver for the installed broadcast that fragment sends. The
 * receiver either swaps in the business page or finishes this activity. onDestroy then unregisters
 * it and, by the action code, opens a page, delivers an event to a handler, or registers a data
 * provider from the newly installed module.
 */
package com.nd.smartcan.appfactory.dynamicModule;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.IEventHandler;
import com.nd.smartcan.appfactory.component.ProviderInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.ListDataProviderBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;

/**
 * 动态模块默认 Activity，当动态模块功能开启，可以在 Manifest 里声明此 Activity，用作
 * 动态模块下载过程中的加载状态展示以及动态模块安装成功后要处理的一些特殊事务。
 */
public class DynamicModuleActivity extends CommonBaseCompatActivity {

    private static final String TAG = DynamicModuleActivity.class.getSimpleName();

    private String mComponentId;             // 动态模块对应的组件 id
    /**
     * Read from the intent with default 0, which matches none of the three action constants, so
     * the switch in onDestroy then does nothing.
     */
    private int mActionOnDestroy;            // 动态模块安装结束后，DynamicModuleActivity 销毁时要执行的动作
    private String mPageUri;                 // 如果 actionOnDestroy = 1 时，需要跳转到的页面的 uri
    private String mEventName;               // 如果 actionOnDestroy = 2 时，需要发送的 event_name
    private MapScriptable mEventParam;       // 如果 actionOnDestroy = 2 时，需要发送的 event_param
    private String mClassPath;               // 如果 actionOnDestroy = 2 时，执行此次 event 所需要的 action_handler 的 classPath

    private boolean mIsRunInThread;          // 如果 actionOnDestroy = 2 时，receiveEvent 方法是否要放到线程池里运行

    private String mProviderName;            // 如果 actionOnDestroy = 3 时，需要动态添加的 Provider
    private String mProviderType;            // 如果 actionOnDestroy = 3 时，需要动态添加的 Provider 的类型，kv / list

    /**
     * Created in onCreate with the page uri; onDestroy both unregisters it and reads its flag to
     * decide whether the page should be opened.
     */
    private DynamicModuleBroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mActionOnDestroy = intent.getIntExtra(DynamicModuleConstants.ACTION_ON_DESTROY, 0);
        mComponentId = intent.getStringExtra(DynamicModuleConstants.COMPONENT_ID);
        mPageUri = intent.getStringExtra(DynamicModuleConstants.PAGE_URI);
        mEventName = intent.getStringExtra(DynamicModuleConstants.EVENT_NAME);

        // The cast expects the extra, when present, to be a MapScriptable; a missing extra gives
        // null, which later makes the event branch skip.
        mEventParam = (MapScriptable) intent.getSerializableExtra(DynamicModuleConstants.EVENT_PARAM);
        mClassPath = intent.getStringExtra(DynamicModuleConstants.CLASS_PATH);
        mIsRunInThread = intent.getBooleanExtra(DynamicModuleConstants.IS_RUN_IN_THREAD, false);

        mProviderName = intent.getStringExtra(DynamicModuleConstants.PROVIDER_NAME);
        mProviderType = intent.getStringExtra(DynamicModuleConstants.PROVIDER_TYPE);

        // Only the component id goes to the fragment, which uses it to request the install; the
        // follow-up settings stay in this activity for onDestroy.
        Fragment dynamicModuleFragment = new DynamicModuleDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(DynamicModuleConstants.COMPONENT_ID, mComponentId);
        dynamicModuleFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                dynamicModuleFragment).commit();

        // Registered after the transaction is committed, but commit() only schedules the
        // transaction, so the receiver is in place before the fragment's view is created and can
        // send the installed broadcast.
        mReceiver = new DynamicModuleBroadcastReceiver(this, mPageUri);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DynamicModuleConstants.ACTION_DYNAMIC_MODULE_INSTALLED);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // SplitCompat.install makes code and resources of splits installed while the app is
        // running reachable through this activity's context.
        SplitCompat.install(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts the confirmation dialog on this activity with this request code, so
        // the dialog's result is passed on as this activity's own result.
        if (requestCode == DynamicModuleConstants.MY_REQUEST_CODE) {
            Log.i(TAG, "requestCode = " + requestCode + ", resultCode = " + resultCode);
            setResult(resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the action runs, so no further install broadcast can change the
        // receiver's flag while it is being read below.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        switch (mActionOnDestroy) {
            // Unlike GO_PAGE_ON_DESTROY, this branch does not check whether the install broadcast
            // arrived; it runs whenever name and parameters are present and the handler class
            // resolves.
            case DynamicModuleConstants.TRIGGER_EVENT_ON_DESTROY:
                if (mEventName == null || mEventParam == null) {
                    break;
                }
                // The handler is resolved by class path only now, after the module may have been
                // installed; if it still cannot be found the event is dropped with an error log.
                IEventHandler handler = AppFactory.instance().getIApfEvent().
                        getEventHandler(mClassPath);
                if (handler == null) {
                    Log.e(TAG, "TRIGGER_EVENT_ON_DESTROY:still can't find EventHandler after" +
                            " dynamic module " + mComponentId + " installed");
                    break;
                }
                SmcContext appFactoryContext = new SmcContext(this, mComponentId);
                // When requested, receiveEvent runs on the configured task executor instead of the
                // main thread; the Runnable captures handler and context and reads this activity's
                // event fields after onDestroy has returned.
                if (mIsRunInThread) {
                    AppFactory.instance().getApfConfig().mTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            handler.receiveEvent(appFactoryContext, mEventName, mEventParam);
                            Log.i(TAG, "TRIGGER_EVENT_ON_DESTROY：receiveEvent " + mEventName +
                                    " in thread");
                        }
                    });
                } else {
                    handler.receiveEvent(appFactoryContext, mEventName, mEventParam);
                    Log.i(TAG, "TRIGGER_EVENT_ON_DESTROY：receiveEvent " + mEventName);
                }
                break;
            case DynamicModuleConstants.GO_PAGE_ON_DESTROY:
                // The page opens only if the receiver finished this activity because the module
                // was installed; leaving the screen any other way, or a fragment swap in a
                // container, keeps the flag false and opens nothing.
                if (mPageUri != null && mReceiver != null) {
                    if (mReceiver.isShouldGoPageOnDestroy()) {
                        Log.i(TAG, "GO_PAGE_ON_DESTROY：" + mPageUri);
                        AppFactory.instance().getIApfPage().goPageWithReturn(this, mPageUri);
                    }
                }
                break;
            case DynamicModuleConstants.ADD_PROVIDER_ON_DESTROY:
                // Both name and type are required, and the type must equal the simple name of one
                // of the two provider base classes, for example "KvDataProviderBase"; any other
                // value logs an error and nothing is added.
                if (mProviderName == null || mProviderType == null) {
                    break;
                }
                Class interfaceName = null;
                if (mProviderType.equals(KvDataProviderBase.class.getSimpleName())) {
                    interfaceName = KvDataProviderBase.class;
                } else if (mProviderType.equals(ListDataProviderBase.class.getSimpleName())) {
                    interfaceName = ListDataProviderBase.class;
                }else{
                    Log.e(TAG, "ADD_PROVIDER_ON_DESTROY:interfaceName is null");
                }
                if(interfaceName == null){
                    break;
                }

                // The provider is looked up by name, then instantiated from its component id and
                // class name with the chosen base type; a missing entry or an empty class name
                // leaves provider null.
                ProviderInfo info = AppFactory.instance().getApfPrivate().getApfData().getProvider(mProviderName);
                Object provider = null;
                if(info != null && !TextUtils.isEmpty(info.getProviderClass())){
                    provider = PluginDelegateUtils.getClassInstance(info.getComId(),info.getProviderClass(), interfaceName,null);
                }
                // Only an instance of one of the two base types is added to the data center, and
                // only then is EVENT_PROVIDER_ADDED fired with the provider name; a null result
                // adds nothing and fires nothing.
                if(provider instanceof  KvDataProviderBase){
                    AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider((KvDataProviderBase) provider);
                    MapScriptable param = new MapScriptable();
                    param.put(DynamicModuleConstants.PROVIDER_NAME, mProviderName);
                    AppFactory.instance().getIApfEvent().triggerEvent(this, DynamicModuleConstants.EVENT_PROVIDER_ADDED, param);
                    Log.i(TAG, "ADD_PROVIDER_ON_DESTROY:addKvDataProvider " + mProviderName);
                }else if(provider instanceof  ListDataProviderBase){
                    AppFactory.instance().getIApfData().getDataCenter().addListDataProvider((ListDataProviderBase) provider);
                    MapScriptable param = new MapScriptable();
                    param.put(DynamicModuleConstants.PROVIDER_NAME, mProviderName);
                    AppFactory.instance().getIApfEvent().triggerEvent(this, DynamicModuleConstants.EVENT_PROVIDER_ADDED, param);
                    Log.i(TAG, "ADD_PROVIDER_ON_DESTROY:addListDataProvider " + mProviderName);
                }
                break;
            default:
                break;
        }
        super.onDestroy();
    }
}
