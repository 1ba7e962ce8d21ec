/*
 * Hosts a React Native screen inside an Activity by driving one NdReactInstance taken from
 * NdReactInstanceManager. The constructor copies the page parameters and builds a DefJsBridge. It
 * injects the provider's JS modules and classes into that bridge, then binds the bridge and
 * parameters to the instance and registers the React packages. load() must be called next: it
 * loads the non-base bundles into this view and attaches the Activity. reload() swaps the bundle
 * list and calls load() again, and the lifecycle and key methods forward to the same instance.
 */
package com.nd.android.react.wrapper;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.Utils;
import com.nd.android.react.wrapper.core.ndbridge.DefJsBridge;
import com.nd.android.react.wrapper.core.shell.NdReactInstance;
import com.nd.android.react.wrapper.core.shell.NdReactInstanceManager;
import com.nd.android.react.wrapper.core.shell.NdReactViewManagerPackage;
import com.nd.android.react.wrapper.core.shell.ReactHackUtils;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NdReactRootView extends ReactRootView {

    protected DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;
    protected IInfoProvider mInfoProvider;
    /**
     * Bundle identifiers to load, in order. The last one becomes mBundleFileKey, and reload()
     * replaces the whole list.
     */
    protected List<String> mBundleNames;
    /**
     * Always the last entry of mBundleNames. reload() also publishes it to the JS parameters under
     * _maf_bundle_uri.
     */
    protected String mBundleFileKey;
    protected String mJsModuleName;
    /**
     * Gates the developer options dialog that onKeyUp opens on the menu key.
     */
    protected boolean mIsDebug;

    protected String mMainModuleName;

    private Activity mActivity;
    private DefJsBridge mDefJsBridge;
    /**
     * The view's own parameter map. The constructor copies the caller's entries into it, so later
     * puts from reload() never touch the caller's map. This same map object is what bindEnvParam
     * receives.
     */
    private Map<String, Object> mParam = new HashMap<>();

    private NdReactInstance mNdReactInstance;

    /**
     * When this is RESUMED, load() forces the instance to resume. Any other value, null included,
     * moves it to the before-resume state instead.
     */
    protected LifecycleState mInitLifecycleState ;

    protected IReactNativeLoadingListener mReactNativeLoadingListener;

    //NdReactRootViewBuilder ctrl instance generate
    NdReactRootView(Activity context, DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler,
                    IInfoProvider cusReactPackage, List<String> BundleNames, String jsModuleName,
                    boolean isDebug, Map<String, Object> param, String mainModuleName,
                    Map<String, Object> jsObjs, int instanceId, IReactNativeLoadingListener reactNativeLoadingListener, LifecycleState initLifecycleState) {
        super(context);

        mActivity = context;
        mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;
        mInfoProvider = cusReactPackage;
        mBundleNames = BundleNames;
        // BundleNames must be non-null and non-empty, or this get fails. The builder's one-entry
        // default and its isValidList check keep that true.
        mBundleFileKey = BundleNames.get(BundleNames.size()-1);
        mJsModuleName = jsModuleName;
        mIsDebug = isDebug;
        mMainModuleName = mainModuleName;

        if (param != null) {
            mParam.putAll(param);
        }

        // The bridge has to exist before the two inject calls below, since they register
        // everything on it.
        mDefJsBridge = new DefJsBridge(jsObjs,instanceId);

        injectCustomModule();
        injectCustomClass();

        mNdReactInstance = NdReactInstanceManager.getInstance().popNdReactInstance();

        mInitLifecycleState = initLifecycleState;
        // Runs after the injection steps, so the bridge handed to the instance already holds the
        // provider's modules and classes.
        mNdReactInstance.bindEnvParam(mDefJsBridge, mParam);

        // Needs mNdReactInstance, so it must come after the instance is obtained.
        registerReactInjector();

        mNdReactInstance.setDefaultHardwareBackBtnHandler(mDefaultHardwareBackBtnHandler);

        // load() calls onRead and onShow on this listener without a null check, so it should be
        // set before load() runs.
        mReactNativeLoadingListener = reactNativeLoadingListener;
    }

    /**
     * Starts loading the non-base bundles into this view, then attaches the Activity and sets the
     * lifecycle state without waiting for the load to finish. When loading completes, the callback
     * reports onRead first and then arms the hierarchy listener.
     */
    public void load() {
        mNdReactInstance.loadNonBaseScript(mActivity, mBundleNames, this,
                mMainModuleName, new NdReactInstance.NonBaseBundleLoadListener() {
                    @Override
                    public void onNonBaseBundleLoaded() {
                        mReactNativeLoadingListener.onRead();
                        // report onShow once, when the first child view is attached
                        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                mReactNativeLoadingListener.onShow();
                                // Removing the listener inside its own callback limits onShow to
                                // the first added child. Each completed load arms a fresh
                                // listener.
                                setOnHierarchyChangeListener(null);

                            }

                            @Override
                            public void onChildViewRemoved(View parent, View child) {

                            }
                        });
                    }
                });

        mNdReactInstance.attachActivity(mActivity);

        // Uses the lifecycle state chosen at build time, for example RESUMED when the hosting
        // screen is already in the foreground.
        if(mInitLifecycleState == LifecycleState.RESUMED){
            mNdReactInstance.forceLifecycleStateToResume();
        }else{
            ReactHackUtils.moveToBeforeResume(mNdReactInstance.getReactInstanceManager());
        }
    }

    /**
     * Returns false and changes nothing when the list is null, or when it matches the current list
     * without forceReload. For example, current [a, b] with new [b, a] is skipped, while [a, b, c]
     * reloads. Otherwise it stores the list, updates the bundle parameters and calls load() again.
     */
    public boolean reload(ArrayList<String> bundleNameList, boolean forceReload) {
        if (bundleNameList == null) {
            Log.w("NdReactNative", "reload err, bundleNameList is null");
            return false;
        }
        Log.d("NdReactNative", "[NdReactRootView] rebuild");
        if (mBundleNames.size() == bundleNameList.size()
                && mBundleNames.containsAll(bundleNameList)
                && !forceReload ) {
            return false;
        }

        mBundleNames = bundleNameList;
        // Only null is rejected above, so an empty list fails on this get.
        mBundleFileKey = bundleNameList.get(bundleNameList.size() -1);
        // Records only the first skin bundle found. A skin entry left from an earlier load stays
        // in mParam when the new list has none.
        for(String bundleName : bundleNameList){
            if(Utils.isSkinBundle(bundleName)){
                mParam.put("_maf_skin_bundle_uri",bundleName);
                break;
            }
        }
        mParam.put("_maf_bundle_uri",mBundleFileKey);

        load();
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only menu key-up in debug mode is consumed. Every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP) {
            NdReactInstance ndReactInstance = mNdReactInstance;
            if (ndReactInstance != null && mIsDebug) {
                ndReactInstance.showDevOptionsDialog();
                return true;
            }
        }
        return false;
    }

    public void onBackPressed() {
        if (mNdReactInstance != null){
            mNdReactInstance.onBackPressed();
        }
    }

    public void onResume(Activity activity) {
        mNdReactInstance.onResume(activity, mDefaultHardwareBackBtnHandler);
    }

    public void onPause(Activity activity) {
        mNdReactInstance.onPause(activity);
    }

    /**
     * Unmounts the React application from this view before the instance is destroyed.
     */
    public void onDestroy(Activity activity) {
        unmountReactApplication();
        if (mNdReactInstance != null){
            mNdReactInstance.onDestroy(activity);
        }
    }

    /**
     * Setting the flag with the same value as mask turns hardware acceleration on for the given
     * window.
     */
    public void onOpenHardwareAccelerate(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    /**
     * Reports false while no instance is held.
     */
    public boolean isNonBaseLoaded() {
        if (mNdReactInstance != null) {
            return mNdReactInstance.isNonBaseLoaded();
        }

        return false;
    }

    /**
     * Registers each module the provider returns on the bridge, under its getEntryName(). A null
     * list injects nothing, and null entries are skipped by injectBridge.
     */
    protected void injectCustomModule() {
        List<IJsModule> injectObjs = mInfoProvider.getInjectObjects();
        if (injectObjs != null) {
            for (IJsModule bridge : injectObjs) {
                injectBridge(bridge);
            }
        }
    }

    protected void injectBridge(IJsModule bridge) {
        if (bridge != null) {
            mDefJsBridge.injectToJs(bridge.getEntryName(), bridge);
        }
    }

    /**
     * Registers each provider class on the bridge under its map key. Entries with a null class are
     * skipped by injectClass.
     */
    protected void injectCustomClass() {
        Map<String, Class<? extends IJsInstance>> classMap = mInfoProvider.getInjectClasses();

        if (classMap != null) {
            for (Map.Entry<String, Class<? extends IJsInstance>> pair : classMap.entrySet()) {
                injectClass(pair.getKey(), pair.getValue());
            }
        }
    }

    protected void injectClass(String className, Class<? extends IJsInstance> clazz) {
        if (clazz != null) {
            mDefJsBridge.injectClassToJs(className, clazz);
        }
    }

    /**
     * Appends NdReactViewManagerPackage after any custom packages. The list from
     * getCustomReactPackage is added to in place, so it must be mutable.
     */
    private void registerReactInjector() {
        List<ReactPackage> packageList = mInfoProvider.getCustomReactPackage();
        if (packageList == null) {
            packageList = new ArrayList<>();
        }

        packageList.add(new NdReactViewManagerPackage(mInfoProvider.getViewManagerCreator()));

        mNdReactInstance.tryRegisterAdditionalPackage(packageList);
    }

    public String getBundleFileKey() {
        return mBundleFileKey;
    }

    public NdReactInstance getNdReactInstance(){return mNdReactInstance;}
}
