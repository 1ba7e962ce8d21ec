/*
 * Abstract base for a component. It holds the context, the config bean and a write-once id set by
 * the framework, and it declares page-navigation entry points, where the "WithReturn" and
 * result-map forms answer "not implemented" by default. Named events are routed by reflection to
 * subclass methods whose parameters match. It also keeps a set of brace-wrapped state tags in one
 * string, and changes to it are guarded by a lock shared by all instances. getId and getContext
 * must be set before getDataDir is used.
 */
package com.nd.smartcan.appfactory.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 组件实现基类
 *
 */
public abstract class LazyComponentBase {
    private Context mContext;
    /**
     * Static, so state changes on every component instance serialize on this single monitor.
     */
    private static final Object lockState = new Object(); // 状态对象的锁
    private static final String TAG = LazyComponentBase.class.getSimpleName();
    /**
     * 组件状态，规定以{}为特殊符号，其中内部是大小写字母和下划线，如：{ONLINE}{LOADED}
     */
    private volatile String mState = "";
    /**
     * 组件的配置入口
     */
    protected IConfigBean propertyBean;

    /**
     * 获取组件的全局上下文
     *
     * @return 当前业务组件的上下文
     */
    public final Context getContext() {
        return mContext;
    }

    /**
     * 设置组件的全局上下文。 组件框架内部调用
     *
     * @param context 当前待设置上下文
     */
    public final void setContext(Context context) {
        mContext = context;
    }

    /**
     * 设置组件的配置入口
     *
     * @param bean the bean
     */
    public final void setPropertySource(IConfigBean bean) {
        propertyBean = bean;
    }

    /**
     * 获取当前组件的配置入口
     *
     * @return 组件当前的运行态配置入口
     */
    public final IConfigBean getComponentConfigBean() {
        return propertyBean;
    }

    /**
     * 组件内部维护一个不可变的ID
     */
    public final String getId() {
        return mComponentBaseid;
    }

    /**
     * 设置组件ID，只能设置一次
     *
     */
    public final void setId(String id) {
        // An empty id leaves the field empty, so a later call can still set it. Once a non-empty
        // id is stored, further calls only log.
        if (TextUtils.isEmpty(mComponentBaseid)) {
            mComponentBaseid = id;
        } else {
            Log.w(TAG, "mComponentBaseid 已经有值，不可以再次设置组件id 已经设置的值是 " + mComponentBaseid);
        }
    }

    /**
     * 组件内部维护一个不可变的ID
     */
    private String mComponentBaseid;

    /**
     * 启动指定进入页面
     *
     * @param context 调用者的应用上下文
     * @param pageUri 应用内进入协议
     */
    @Deprecated
    public abstract void goPage(Context context, PageUri pageUri);

    /**
     * 启动指定进入页面
     *
     * @param context 调用者的应用上下文
     * @param pageUri 应用内进入协议
     * @return Map<String, String>，返回对应状态码
     */
    public Map<String, String> goPageWithReturn(Context context, PageUri pageUri) {
        Map<String, String> map = new HashMap<>();
        String errorMsg = "This method is not implemented";
        // The message is wrapped into the status map by ApfConstant.getGoPageResult. Subclasses
        // override this to report real results.
        return ApfConstant.getGoPageResult(map, errorMsg);
    }
    public Map<String, String> goPageWithReturn(IApfPageContext apfPageContext, PageUri pageUri) {
        // Bridges to the deprecated goPage using the page context's Context, so components that
        // only implement goPage still navigate. The result is always null.
        goPage(apfPageContext.getContext(),pageUri);
        return null;
    }

    /**
     * 获取组件内部页面,返回pageWrapper
     *
     * @param context 调用者的应用上下文
     * @param pageUri 应用内进入协议
     * @return PageWrapper
     */
    public abstract PageWrapper getPage(Context context, PageUri pageUri);

    /**
     * 启动指定进入页面
     * @param pageUri 应用内进入协议
     * @param iCallBackListener 回调监听
     */
    @Deprecated
    public abstract void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener);

    /**
     * 启动指定进入页面
     *
     * @param pageUrl 应用准备进入的界面地址
     * @param iCallBackListener 回调监听
     * @return Map<String, String>，返回对应状态码
     */
    public Map<String, String> goPageForResultWithReturn(PageUri pageUrl,
            ICallBackListener iCallBackListener) {
        Map<String,String> map = new HashMap<>();
        String errorMsg = "This method is not implemented";
        return ApfConstant.getGoPageResult(map,errorMsg);
    }

    /**
     * 启动指定进入页面
     *
     * @param pageUrl 应用准备进入的界面地址
     * @param iApfActivity 回调监听
     * @return Map<String, String>，返回对应状态码
     */
    public Map<String, String> goPageForResult(PageUri pageUrl,
            IApfActivity iApfActivity){
        Map<String,String> map = new HashMap<>();
        String errorMsg = "This method is not implemented";
        return ApfConstant.getGoPageResult(map,errorMsg);
    }

    public IBasePresenter getPresenterByPage(String key, IBaseView view) {
        return null;
    }

    /**
     * 此事件方法表示用户发起的一个登录事件
     *
     * @param pageUrl 事件所携带的实例
     * @deprecated
     */
    @Deprecated
    public void loginInEvent(MapScriptable pageUrl) {
    }

    /**
     * 此事件方法标识着用户发起的一个注销事件
     *
     * @param pageUrl 事件所携带的实例
     * @deprecated
     */
    @Deprecated
    public void loginOutEvent(MapScriptable pageUrl) {
    }

    /**
     * 接受指定事件的对应方法
     *
     * @param context 本次事件触发者的上下文
     * @param method 事件触发者指定组件的JAVA层方法名
     * @param params 透传的参数
     * @return 返回值，注意为Map对象
     */
    protected MapScriptable receiveEvent(SmcContext context, String method, MapScriptable params) {
        // Dispatches by name to a subclass method that takes (SmcContext, MapScriptable).
        return receiveEventEx(context, method, params);
    }

    protected MapScriptable receiveEvent(Context context, String method, MapScriptable params) {
        return receiveEventEx(context, method, params);
    }

    private MapScriptable receiveEventEx(SmcContext context, String method, MapScriptable params) {
        try {
            if (!TextUtils.isEmpty(method)) {
                // The lookup is done on the runtime class, so the named method has to exist on the
                // concrete component with exactly these parameter types.
                Method mthod = ReflectHelper
                        .getMethod(getClass(), method, SmcContext.class, MapScriptable.class);
                Object object = null;
                if (mthod != null) {
                    object = ReflectHelper.invoke(mthod, this, context, params);
                }
                // A void method, a non-MapScriptable return, or no matching method all yield null,
                // the same as a failure.
                return object instanceof MapScriptable ? (MapScriptable) object : null;
            }
        } catch (Exception e) {
            // Reflection and invocation errors are logged and turned into a null result instead of
            // reaching the caller.
            Logger.e(TAG, "receiveEvent error methodName=" + method + " " + e.getMessage());
        }
        return null;
    }

    private MapScriptable receiveEventEx(Context context, String method, MapScriptable params) {
        try {
            if (!TextUtils.isEmpty(method)) {
                Object object = null;
                Method mthod = ReflectHelper
                        .getMethod(getClass(), method, Context.class, MapScriptable.class);
                if (mthod != null) {
                    object = ReflectHelper.invoke(mthod, this, context, params);
                } else {
                    // Falls back to a method that takes only the params, called when no (Context,
                    // MapScriptable) overload exists. The context is then dropped.
                    mthod = ReflectHelper.getMethod(getClass(), method, MapScriptable.class);
                    if (mthod != null) {
                        object = ReflectHelper.invoke(mthod, this, params);
                    }
                }
                return object instanceof MapScriptable ? (MapScriptable) object : null;
            }
        } catch (Exception e) {
            Logger.e(TAG, "receiveEvent error methodName=" + method + " " + e.getMessage());
        }
        return null;
    }

    public void loginEvent(MapScriptable params) {
        // Routes to the deprecated hook, so subclasses that still override loginInEvent keep
        // receiving login events.
        loginInEvent(params);
    }

    public void logOutEvent(MapScriptable params) {
        // Routes to the deprecated hook, so subclasses that still override loginOutEvent keep
        // receiving logout events.
        loginOutEvent(params);
    }

    /**
     * 切换APP 异步操作
     *
     * @param context 本次事件触发者的上下文
     * @param params 透传的参数
     */
    public void onSwitchAppAsync(Context context, MapScriptable params) {
    }

    /**
     * 通知网络状态切换
     *
     * @param params 网络状态值
     */
    public void onNetWorkChange(MapScriptable params) {
    }

    /**
     * 内存回收回调
     *
     * @param level 按照level值控制是否回收内存
     */
    public void onTrimMemory(int level, Context context) {
    }


    /**
     * 组件配置变化时回调
     */
    public void onConfigChange(JSONObject mapJson) {
        // When no id has been set, an empty message is logged.
        Logger.i(TAG, mComponentBaseid == null ? "" : mComponentBaseid + " onConfigChange!");
    }


    /**
     * 获取应用沙箱路径
     */
    public String getDataDir() {
        return getDataDir(null);
    }

    /**
     * 获取存放本组件key=subPath的文件或路径
     *
     * @param subPath path的下一级路径
     */
    public String getDataDir(String subPath) {
        // Relies on setId having run. With no id, the path starts from null.
        String newSubPath = getId();

        // A null or blank subPath gives just the component id. "cache" gives id + File.separator +
        // "cache", which ProtocolUtils then resolves against the context.
        if (subPath != null && subPath.trim().length() != 0) {
            newSubPath = newSubPath + File.separator + subPath;
        }

        return ProtocolUtils.getDataDir(getContext(), newSubPath);
    }


    /**
     * 添加组件状态
     *
     * @param state 合法的组件状态
     */
    public final void addState(String state) {
        synchronized (lockState) {
            if (isStateValid(state)) {
                // Adding a tag that is already present appends it again, for example "{A}" twice
                // gives "{A}{A}".
                mState += state;
            }
        }
    }

    /**
     * 删除组件某个状态
     *
     * @param state 合法的组件状态
     */
    public final void removeState(String state) {
        synchronized (lockState) {
            if (isStateValid(state) && mState.contains(state)) {
                // replace removes every occurrence, so duplicated tags are all cleared in one
                // call.
                mState = mState.replace(state, "");
            }
        }
    }

    /**
     * 判断当前组件状态是否存在
     *
     * @param state 合法的组件状态
     */
    public final boolean isStateExist(String state) {
        synchronized (lockState) {
            if (isStateValid(state)) {
                return mState.contains(state);
            }
            // An invalid tag is reported as absent, not rejected with an error.
            return false;
        }
    }

    /**
     * 验证组件状态
     *
     * @param state 验证组件状态
     */
    private boolean isStateValid(String state) {
        if (TextUtils.isEmpty(state)) {
            return false;
        }

        // Accepts exactly one tag, for example "{LOADED}" or "{ON_LINE}". Strings such as "{ON1}",
        // "LOADED" or "{A}{B}" fail, because digits, missing braces and inner braces do not match.
        Pattern pattern = Pattern.compile("^[{][A-Za-z_]+[}]$");
        Matcher matcher = pattern.matcher(state);
        return matcher.matches();
    }

    /**
     * 获取组件提供的Fragment
     */
    public Fragment getFragment(Context context, PageUri pageUri){
        // The default gives no fragment. Components that embed a fragment override this.
        return null;
    }
}
