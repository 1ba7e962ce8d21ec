/*
 * Collects the settings for an NdReactRootView through chained setters, and build() passes them
 * all to the view's constructor. The bundle list, JS module name, main module name and debug flag
 * start with defaults. setBundleNames, setJsModuleName, setMainModuleName and setPageParam keep
 * the current value when given null or empty input, while the other setters assign what they get.
 * build() only logs when the activity, back handler, info provider or context objects are missing,
 * and still constructs the view.
 */
package com.nd.android.react.wrapper;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.BenchMark;
import com.nd.android.react.wrapper.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//ReactRootView builder to create NdReactRootView instance.
public class NdReactRootViewBuilder {
    /**
     * The only default entry in mBundleNames, used until setBundleNames receives a valid list.
     */
    protected static final String DEFAULT_BUNDLE_NAME = "assets://index.android.bundle";
    protected static final String DEFAULT_JS_MODULE_NAME = "index";

    protected static final String DEFAULT_MODULE_NAME = "NdReactProject";

    protected Activity mActivity;
    protected DefaultHardwareBackBtnHandler mDefaultHardwareBackBtnHandler;
    protected Map<String, Object> mContextObjects;
    protected IInfoProvider mInfoProvider;
    /**
     * Starts empty, and setPageParam replaces it rather than merging into it.
     */
    protected Map<String, Object> mPageParam = new HashMap<>();
    /**
     * The field initializer calls getSimpleList, giving a mutable one-entry ArrayList.
     */
    protected List<String> mBundleNames =
            getSimpleList(DEFAULT_BUNDLE_NAME);
    protected String mJsModuleName = DEFAULT_JS_MODULE_NAME;
    protected boolean mIsDebug = false;
    protected String mMainModuleName = DEFAULT_MODULE_NAME;

    /**
     * Stays 0 unless set. The view passes it to DefJsBridge as the instance id.
     */
    private int mFragmentInstanceId;

    protected IReactNativeLoadingListener mReactNativeLoadingListener;

    /**
     * Null unless set, which sends load() down the before-resume path.
     */
    protected LifecycleState mInitLifecycleState ;

    /**
     * Package-private, so instances are created only inside this package.
     */
    NdReactRootViewBuilder() {
    }

    public NdReactRootView build() {
        // An invalid state is only logged. A missing provider, for instance, fails later when the
        // view constructor asks it for inject objects.
        if (!isValid()) {
            Log.e("NdReactNative", "[NdReactRootViewBuilder] build err, builder is invalid!" + toString());
        }

        if(!Utils.isRelease(mActivity)){
            BenchMark.registerTTI();
        }

        return new NdReactRootView(mActivity, mDefaultHardwareBackBtnHandler, mInfoProvider,
                mBundleNames, mJsModuleName, mIsDebug, mPageParam, mMainModuleName,
                mContextObjects, mFragmentInstanceId, mReactNativeLoadingListener, mInitLifecycleState);
    }

    public NdReactRootViewBuilder setLoadListener(IReactNativeLoadingListener listener) {
        mReactNativeLoadingListener = listener;

        return this;
    }

    public NdReactRootViewBuilder setDefaultHardwareBackBtnHandler
            (DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
        mDefaultHardwareBackBtnHandler = defaultHardwareBackBtnHandler;

        return this;
    }

    public NdReactRootViewBuilder setContextObjects(Map<String, Object> contextObjects) {
        mContextObjects = contextObjects;

        return this;
    }

    public NdReactRootViewBuilder setInfoProvider(IInfoProvider infoProvider) {
        mInfoProvider = infoProvider;

        return this;
    }

    public NdReactRootViewBuilder setCurrentActivity(Activity activity) {
        mActivity = activity;

        return this;
    }

    /**
     * A list that is null, empty, or has a null or empty entry is ignored. For example, ["a", ""]
     * keeps the previous list.
     */
    public NdReactRootViewBuilder setBundleNames(List<String> bundleNames) {
        if (isValidList(bundleNames)) {
            mBundleNames = bundleNames;
        }

        return this;
    }

    /**
     * A null or empty name keeps the current value, which is "index" unless changed.
     */
    public NdReactRootViewBuilder setJsModuleName(String jsModuleName) {
        if (!TextUtils.isEmpty(jsModuleName)) {
            mJsModuleName = jsModuleName;
        }

        return this;
    }

    public NdReactRootViewBuilder enableDebug(boolean enableDebug) {
        mIsDebug = enableDebug;

        return this;
    }

    public NdReactRootViewBuilder setMainModuleName(String mainModuleName) {
        if (isValidString(mainModuleName)) {
            mMainModuleName = mainModuleName;
        }

        return this;
    }

    public NdReactRootViewBuilder setPageParam(Map<String, Object> pageParam) {
        // An empty map is ignored like null, so parameters that were set cannot be cleared through
        // this setter.
        if (isValidMap(pageParam)) {
            mPageParam = pageParam;
        }

        return this;
    }

    public NdReactRootViewBuilder setFragmentInstanceId(int fragmentInstanceId) {
        mFragmentInstanceId = fragmentInstanceId;

        return this;
    }

    public NdReactRootViewBuilder setInitLifecycleState(LifecycleState initLifecycleState) {
        mInitLifecycleState = initLifecycleState;

        return this;
    }

    /**
     * Bundle and module names are not checked here, because their setters already reject bad
     * input.
     */
    protected boolean isValid() {
        return mActivity != null && mDefaultHardwareBackBtnHandler != null
                && mInfoProvider != null && mContextObjects != null;
    }

    /**
     * Null yields an empty list rather than a list holding null.
     */
    protected ArrayList<String> getSimpleList(String str){
        ArrayList<String> list = new ArrayList<>();
        if(str != null){
            list.add(str);
        }
        return list;
    }

    protected boolean isValidMap(Map<String, Object> map){
        return map != null && !map.isEmpty();
    }

    protected boolean isValidList(List<String> list){
        return list != null && !list.isEmpty() && !list.contains("") && !list.contains(null);
    }

    protected boolean isValidString(String str){
        return str != null && !"".equals(str);
    }

    /**
     * Prints the same four fields that isValid checks, so the build error log shows which one is
     * null.
     */
    public String toString() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("[Data list]");
        sBuilder.append("Context=" + mActivity);
        sBuilder.append(",DefaultHardwareBackBtnHandler=" + mDefaultHardwareBackBtnHandler);
        sBuilder.append(",IInfoProvider=" + mInfoProvider);
        sBuilder.append(",ContextObjects=" + mContextObjects);
        return sBuilder.toString();
    }
}
