/*
 * Wraps one React Native ReactInstanceManager that starts loading a base bundle from assets as
 * soon as it is created, then later runs further bundles on top of it. The factory builds the
 * manager, and prepare() registers a one-shot listener and starts context creation in the
 * background. Until that listener fires, extra packages and the bundle-loading task wait in
 * fields. loadNonBaseScript builds a LoadScriptTask for a single-thread executor and runs it at
 * once or when the context becomes ready; on completion it attaches the given root view. Host
 * lifecycle calls are forwarded to the manager, and developer support is switched off on pause and
 * on again on resume.
 */
package com.nd.android.react.wrapper.core.shell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.interfaces.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIImplementationProvider;
import com.nd.android.react.wrapper.IInfoProvider;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.Utils.Utils;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * Serves as the back-button fallback for its own manager, because the builder registers this
 * object; invokeDefaultOnBackPressed forwards to whichever handler was set last, and does nothing
 * if none was set.
 */
public class NdReactInstance implements DefaultHardwareBackBtnHandler {
    /**
     * The debuggable flag passed to the constructor picks which of these two asset paths the
     * manager loads as the base bundle.
     */
    private static final String BASE_DEBUG_BUNDLE_ASSET_NAME = "app_factory/react_app/base/debug/main.bundle";
    private static final String BASE_RELEASE_BUNDLE_ASSET_NAME = "app_factory/react_app/base/release/main.bundle";

    private ReactInstanceManager mReactInstanceManager;
    private DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;

    private List<ReactPackage> mPendingAdditionalPackages;

    /**
     * Set to true by the first context-initialized callback and never reset here; it decides
     * whether loadNonBaseScript runs its task at once or leaves it for that callback.
     */
    private boolean mIsReactContextInitialized;

    /**
     * Only the most recent loading task is kept; loadNonBaseScript cancels an unfinished earlier
     * one before replacing it.
     */
    private LoadScriptTask mPendingTask;

    private boolean mIsNonBaseLoaded = false;

    /**
     * One worker thread, so loading tasks run one after another in submission order; onDestroy
     * shuts it down.
     */
    private Executor LOADER_EXECUTOR = Executors.newFixedThreadPool(1);

    /**
     * Gates setDevSupportEnabled and sets the developer-support value restored before business
     * bundles load.
     */
    private boolean mNdDebuggable = false;
    private NdReactPackage mNdReactPackage;

    /**
     * Construction alone does not start loading; calling prepare() here means every instance
     * handed out has already begun creating its React context.
     */
    static NdReactInstance createNdReactInstance(Application application, IInfoProvider infoProvider, boolean sNdDebuggable) {
        NdReactInstance instance = new NdReactInstance(application, infoProvider, sNdDebuggable);
        instance.prepare();
        return instance;
    }

    private NdReactInstance(Application application, IInfoProvider infoProvider, boolean debuggable) {
        // For example, debuggable=true selects the debug asset path and also turns on developer
        // support in the builder below.
        String baseBundleAssetName = debuggable ? BASE_DEBUG_BUNDLE_ASSET_NAME : BASE_RELEASE_BUNDLE_ASSET_NAME;
        // Packages are added in this order: NdMainReactPackage, then the provider's custom
        // packages, then mNdReactPackage last; the lifecycle starts at BEFORE_CREATE.
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
                .addPackage(new NdMainReactPackage())
                .setApplication(application)
                .setJSMainModulePath("index")
                .setBundleAssetName(baseBundleAssetName)
                .setUIImplementationProvider(new UIImplementationProvider())
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .setUseDeveloperSupport(debuggable)
                .setDefaultHardwareBackBtnHandler(this);
        mNdDebuggable = debuggable;
        // A null custom package list is skipped; a null creator list is passed through, and
        // NdReactPackage then returns no view managers.
        List<ReactPackage> reactPackageList = infoProvider.getCustomReactPackage();
        if (reactPackageList != null) {
            for (ReactPackage reactPackage : reactPackageList) {
                builder.addPackage(reactPackage);
            }
        }

        List<ReactViewManagerCreator> creators = infoProvider.getViewManagerCreator();
        mNdReactPackage = new NdReactPackage(creators);
        builder.addPackage(mNdReactPackage);
        mReactInstanceManager = builder.build();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return mReactInstanceManager;
    }

    public void attachActivity(Activity activity) {
        ReactHackUtils.setCurrentActivity(mReactInstanceManager,activity);
    }


    public void forceLifecycleStateToResume() {
        ReactHackUtils.moveResume(mReactInstanceManager,true);
    }

    /**
     * The bridge and parameters go into the EnvParam shared by every module of mNdReactPackage, so
     * modules already created see them too; bind before JS reads constants or calls methods, or
     * their assertions fail.
     */
    public void bindEnvParam(IBridge bridge, Map<String, Object> p) {
        mNdReactPackage.bindEnv(bridge, p);
    }

    /**
     * 需要注入的Package一定要在base包在eval完成后才可以进行
     */
    public void tryRegisterAdditionalPackage(List<ReactPackage> newPackages) {
        // While no context exists, only the latest list is held, so a second call before
        // initialization replaces the first; once the context exists, packages are registered
        // right away.
        if (mReactInstanceManager.getCurrentReactContext() == null) {
            mPendingAdditionalPackages = newPackages;
            Log.w("NdReactNative", "ReactContext未完成初始化，延迟注入ReactPackage时机推后");
        } else {
            registerAdditionalPackage(newPackages);
        }
    }

    /**
     * Every reflective or JSON failure is printed and swallowed, so the caller is not told whether
     * registration worked.
     */
    private void registerAdditionalPackage(List<ReactPackage> pendingAdditionalPackages) {
        try {
            ReactHackUtils.registerAdditionalPackages(mReactInstanceManager,pendingAdditionalPackages);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a non-debuggable instance this does nothing. When developer support is currently off, the
     * dev options dialog is passed to ReactHackUtils.setDevOptionsDialog2Null before the new value
     * is set, whichever value enable has.
     */
    public void setDevSupportEnabled(boolean enable) {
        // 只有android debuggable的产品，才允许强制打开DebugSupport
        if (!mNdDebuggable) return;

        DevSupportManager devSupportManager = mReactInstanceManager.getDevSupportManager();
        if (!devSupportManager.getDevSupportEnabled()) {
            ReactHackUtils.setDevOptionsDialog2Null(devSupportManager);
        }
        devSupportManager.setDevSupportEnabled(enable);
    }

    public void loadOtherJsBundles(List<String> otherBundlePaths) {
        Assertions.assertNotNull(otherBundlePaths);
    }

    public void setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;
    }

    private void prepare() {
        Logger.d("NdReactNative", "base bundle loading is begin");
        // Developer support is turned off while the base bundle loads; loadNonBaseScript sets it
        // back from mNdDebuggable.
        ReactHackUtils.setUseDeveloperSupport(mReactInstanceManager,false);
        mReactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext reactContext) {
                Log.d("NdReactNative", "onReactContextInitialized");
                mIsReactContextInitialized = true;
                if (mPendingAdditionalPackages != null) {
                    registerAdditionalPackage(mPendingAdditionalPackages);
                }

                // A deferred task runs only if it has not started and was not cancelled; AsyncTask
                // throws IllegalStateException if executeOnExecutor is called on a task that is
                // not PENDING.
                if (mPendingTask != null && mPendingTask.getStatus() == AsyncTask.Status.PENDING
                        && !mPendingTask.isCancelled()) {
                    mPendingTask.executeOnExecutor(LOADER_EXECUTOR);
                }

                // The listener removes itself, so deferred packages and tasks are handled for the
                // first initialization only.
                mReactInstanceManager.removeReactInstanceEventListener(this);
                Logger.d("NdReactNative", "base bundle is loaded");
            }
        });
        // The listener must already be registered here so the initialization event cannot be
        // missed.
        mReactInstanceManager.createReactContextInBackground();
    }

    /**
     * Each call replaces the previous request. It sets the root view's module name at once, then
     * wraps the caller's listener so the root view is attached to this manager only after all the
     * bundles have run.
     */
    public void loadNonBaseScript(final Context context, final List<String> jsBundlePath,
                                  final ReactRootView reactRootView, String moduleName,
                                  final NonBaseBundleLoadListener listener) {
        // 加载业务包前按调试开关恢复开发者支持
        ReactHackUtils.setUseDeveloperSupport(mReactInstanceManager,mNdDebuggable);
        // 串行化处理，取消未执行任务
        if (mPendingTask != null && mPendingTask.getStatus() != AsyncTask.Status.FINISHED) {
            // cancel(true) interrupts a running task, and a cancelled task never reaches the
            // caller's listener.
            mPendingTask.cancel(true);
        }
        Logger.d("NdReactNative", "business bundle loading is begin");
        // 设定react-root-view要执行的virtualDom的根部入口
        ReactHackUtils.setJsModuleName(reactRootView, moduleName);
        mPendingTask = new LoadScriptTask(context, jsBundlePath, new NonBaseBundleLoadListener() {
            @Override
            public void onNonBaseBundleLoaded() {
                // The manager is set on the root view before it is attached, and mIsNonBaseLoaded
                // becomes true before the caller's listener runs, so the listener already sees the
                // loaded state.
                ReactHackUtils.setReactInstanceManagerToRootView(reactRootView, mReactInstanceManager);
                ReactHackUtils.attachToReactInstanceManager(reactRootView);
                mIsNonBaseLoaded = true;
                listener.onNonBaseBundleLoaded();
                Logger.d("NdReactNative", "business bundle is loaded");
            }
        });

        // Otherwise the onReactContextInitialized callback registered in prepare() submits this
        // task.
        if (mIsReactContextInitialized) {
            mPendingTask.executeOnExecutor(LOADER_EXECUTOR);
        }
    }

    public boolean isNonBaseLoaded() {
        return mIsNonBaseLoaded;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        if (mDefaultHardwareBackBtnHandler != null) {
            mDefaultHardwareBackBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void showDevOptionsDialog() {
        mReactInstanceManager.showDevOptionsDialog();
    }

    public void onBackPressed() {
        mReactInstanceManager.onBackPressed();
    }

    /**
     * Pausing switches developer support off and resuming switches it on; both go through
     * setDevSupportEnabled, so they do nothing on non-debuggable instances.
     */
    public void onPause(Activity activity) {
        mReactInstanceManager.onHostPause(activity);
        setDevSupportEnabled(false);
    }

    public void onResume(Activity activity, DefaultHardwareBackBtnHandler handler) {
        mReactInstanceManager.onHostResume(activity, handler);
        setDevSupportEnabled(true);
    }

    /**
     * After this the executor is shut down and the manager destroyed, so the instance cannot load
     * bundles again.
     */
    public void onDestroy(Activity activity) {
        if (mPendingTask != null) {
            mPendingTask.cancel(true);
        }
        ((ExecutorService) LOADER_EXECUTOR).shutdown();
        mReactInstanceManager.destroy();
    }

    public LifecycleState getLifecycleState() {
        return mReactInstanceManager.getLifecycleState();
    }

    public interface NonBaseBundleLoadListener {
        void onNonBaseBundleLoaded();
    }

    /**
     * Runs the bundle paths in list order on the executor thread; AsyncTask delivers onPostExecute
     * on the main thread. An empty list loads nothing but still reports completion.
     */
    private final class LoadScriptTask extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private List<String> mJsBundlePaths;
        private NonBaseBundleLoadListener mNonBaseBundleLoadListener;

        public LoadScriptTask(Context context, List<String> jsBundlePaths,
                              NonBaseBundleLoadListener listener) {
            mContext = context;
            mJsBundlePaths = jsBundlePaths;
            mNonBaseBundleLoadListener = listener;
        }

        @Override
        protected void onPreExecute() {
            Log.d("NdReactNative", "businessBundle is loading...   path:" + mJsBundlePaths);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The catalyst instance is fetched once per run; each path is sent to the skin loader
            // or the business loader according to Utils.isSkinBundle.
            CatalystInstance instance = ReactHackUtils.getCatalystInstance(mReactInstanceManager);
            for (String bundlePath : mJsBundlePaths) {
                // To load skin bundles
                if (Utils.isSkinBundle(bundlePath)) {
                    ReactHackUtils.loadSkinScript(mContext, instance, bundlePath);
                } else {
                    // To load common business bundles
                    ReactHackUtils.loadBusinessScript(mContext, instance, bundlePath);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A task that was cancelled finishes without calling the listener.
            if (!isCancelled()) {
                mNonBaseBundleLoadListener.onNonBaseBundleLoaded();
            }
        }
    }
}
