package com.nd.cloudatlas;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.cloudatlas.debug.DebugHelper;
import com.nd.cloudatlas.log.ILogInterface;
import com.nd.cloudatlas.log.LogProxy;
import com.nd.cloudatlas.utils.CommonUtils;
import com.nd.cloudatlas.utils.DeviceInfoResolver;

import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/**
 * Static facade over CloudAtlasImpl. The private constructor keeps it from being instantiated, and
 * most methods only forward their arguments.
 */
@SuppressWarnings("UnusedDeclaration")
public final class CloudAtlas {
    private CloudAtlas() {
        //doNothing
    }

    /**
     * 统计SDK初始化, 自动读取配置文件中的appkey
     *
     * @param context 上下文
     * @param isDebug 是否是debug模式
     */
    public static void init(Context context, boolean isDebug) {
        // Passes a null appkey; otherwise this is identical to initWithAppkey.
        initWithAppkey(context, null, isDebug);
    }

    /**
     * 统计SDK初始化
     *
     * @param context 上下文
     * @param appkey  appkey
     * @param isDebug 是否是debug模式
     */
    public static void initWithAppkey(Context context, String appkey, boolean isDebug) {
        LogProxy.i("initWithAppkey, appkey=" + appkey + ", isDebugMode=" + isDebug);
        // Debug mode and the shared context are set before CloudAtlasImpl.init runs, so anything
        // init reads through DebugHelper or CommonUtils is already in place. The lifecycle helper
        // is registered only after init.
        DebugHelper.setIsDebugMode(isDebug);
        CommonUtils.setContext(context);
        CloudAtlasImpl.init(context, appkey);
        CloudAtlasImpl.registerLifecycleHelper();
    }

    /**
     * 统计SDK初始化，可以完成oaid统计
     *
     * @param context 上下文
     * @param oaid 广告id oaid
     * @param isDebug 是否是debug模式
     */
    public static void initWithOaid(Context context, String oaid, boolean isDebug) {
        //只是打印出方法栈，不是崩溃
        LogProxy.d("initWithAppkey, oaid=" + oaid + ", isDebugMode=" + isDebug + ", 方法栈如下:" + Log.getStackTraceString(new Throwable("只是打印出方法栈，不是崩溃")));
        //appkey 为""，
        DebugHelper.setIsDebugMode(isDebug);
        // Same order as initWithAppkey: debug flag and context first, then init, then lifecycle
        // registration.
        CommonUtils.setContext(context);
        CloudAtlasImpl.init(context, "");
        CloudAtlasImpl.registerLifecycleHelper();
    }

    /**
     * 在Activity的onResume方法中调用
     *
     * @param activity Activity
     */
    public static void onResume(Activity activity) {
        // CloudAtlasLifecycleHelper already forwards every onActivityResumed here, so a manual
        // call from an Activity reaches CloudAtlasImpl a second time.
        CloudAtlasImpl.onResume(activity);
    }

    /**
     * 在Activity的onPause方法中调用
     *
     * @param activity Activity
     */
    public static void onPause(Activity activity) {
        // Likewise, CloudAtlasLifecycleHelper already forwards every onActivityPaused here.
        CloudAtlasImpl.onPause(activity);
    }

    /**
     * 在Activity的onStop时调用,android手机上自动调用，不需要调用
     *
     * @param activity Activity
     */
    public static void uploadData(Activity activity) {
        // CloudAtlasLifecycleHelper calls this when its count of started activities drops to zero.
        CloudAtlasImpl.uploadData(activity);
    }

    /**
     * 设置session间隔时间，如果超过该时间则生成一个新的session
     *
     * @param millis 间隔时间
     */
    public static void setSessionContinueMillis(long millis) {
        CloudAtlasImpl.setSessionContinueMillis(millis);
    }

    /**
     * 当设置不需要激活时，在用户登录成功时需要调用该方法以使统计SDK记录当前用户登录
     *
     * @param profileId 用户的统一ID
     */
    public static void onProfileSignIn(String profileId) {
        // Goes to its own CloudAtlasImpl overload rather than through the three-argument form
        // below.
        CloudAtlasImpl.onProfileSignIn(profileId);
    }

    /**
     * 当设置不需要激活时，在用户登录成功时需要调用该方法以使统计SDK记录当前用户登录
     *
     * @param profileId   用户的统一ID
     * @param profileName 用户的名字
     */
    public static void onProfileSignIn(String profileId, String profileName) {
        // Defaults activationWhenLogin to false.
        onProfileSignIn(profileId, profileName, false);
    }

    /**
     * 获取统计SDK设备ID（MD5）
     *
     * @return 设备ID
     */
    public static String getDeviceID() {
        return DeviceInfoResolver.getDeviceId();
    }

    /**
     * 当设置不需要激活时，在用户登录成功时需要调用该方法以使统计SDK记录当前用户登录
     *
     * @param profileId           用户的统一ID
     * @param profileName         用户的名字
     * @param activationWhenLogin 是否需要在当前用户在设备上的首次登陆时激活
     */
    public static void onProfileSignIn(String profileId, String profileName, boolean activationWhenLogin) {
        CloudAtlasImpl.onProfileSignIn(profileId, profileName, activationWhenLogin);
    }


    /**
     * 在用户退出登录时需要调用该方法
     */
    public static void onProfileSignOff() {
        CloudAtlasImpl.onProfileSignOff();
    }

    /**
     * 打开Activity的时长统计
     *
     * @param isOpen 打开或关闭
     */
    public static void openActivityDurationTrack(boolean isOpen) {
        CloudAtlasImpl.openActivityDurationTrack(isOpen);
    }

    /**
     * 记录自定义页面停留开始
     *
     * @param pageName 页面名称
     */
    public static void onPageStart(String pageName) {
        CloudAtlasImpl.onPageStart(pageName);
    }

    /**
     * 记录自定义页面停留结束
     *
     * @param pageName 页面名称
     */
    public static void onPageEnd(String pageName) {
        CloudAtlasImpl.onPageEnd(pageName);
    }

    /**
     * 注册LifecycleHelper
     *
     * @return 是否注册成功
     */
    public static boolean registerLifecycleHelper() {
        // Registers nothing and always returns false. The init methods register through
        // CloudAtlasImpl.registerLifecycleHelper instead.
        return false;
    }

    /**
     * 设置策略
     *
     * @param uploadStrategy 策略
     */
    public static void setUploadStrategy(UploadStrategy uploadStrategy) {
        CloudAtlasImpl.setUploadStrategy(uploadStrategy);
    }

    /**
     * 自定义event类型
     *
     * @param eventId 事件名称
     */
    public static void onEvent(String eventId) {
        CloudAtlasImpl.onEvent(eventId);
    }

    /**
     * 自定义event类型
     *
     * @param eventId  事件名称
     * @param eventVal 事件标签
     */
    public static void onEvent(String eventId, String eventVal) {
        CloudAtlasImpl.onEvent(eventId, eventVal);
    }

    /**
     * 自定义event类型
     *
     * @param eventId 事件名称
     * @param map     属性
     */
    public static void onEvent(String eventId, Map<String, String> map) {
        CloudAtlasImpl.onEvent(eventId, map);
    }

    /**
     * 自定义event类型
     *
     * @param eventId  事件名称
     * @param map      属性
     * @param eventNum 事件数量
     */
    public static void onEvent(String eventId, Map<String, String> map, int eventNum) {
        CloudAtlasImpl.onEvent(eventId, map, eventNum);
    }

    /**
     * 启用未捕获异常捕捉器
     */
    public static void addExceptionHandler() {
        // Only sets a static flag and installs no handler here. This facade offers no way to set
        // the flag back to false.
        CloudAtlasExceptionCatcher.CAPTURE_EXCEPTION_DETAIL = true;
    }

    /**
     * 上报自定义的一次错误
     *
     * @param errorMsg 错误信息
     */
    public static void reportError(String errorMsg) {
        CloudAtlasImpl.reportError(errorMsg);
    }

    /**
     * 上报自定义的一次异常
     *
     * @param error 异常信息
     */
    public static void reportError(Throwable error) {
        // The string overload goes to a different CloudAtlasImpl method. This one passes a fixed
        // first argument of 1 along with the throwable.
        CloudAtlasImpl.reportError(1, error);
    }

    /**
     * 用户自定义错误上报接口，
     * 会触发errorCallback回调
     *
     * @param errorCallback errorCallback错误回调
     */
    public static void setErrorCallback(CloudAtlasErrorCallback errorCallback) {
        CloudAtlasImpl.setErrorCallback(errorCallback);
    }

    /**
     * 是否允许打印日志
     *
     * @param isLoggingEnabled 是否允许打印日志
     */
    public static void setLogEnabled(final boolean isLoggingEnabled) {
        LogProxy.setIsLogEnabled(isLoggingEnabled);
    }

    /**
     * 用户隐私状态
     *
     * @param userPrivacy 隐私状态
     */
    public static void setUserPrivacy(boolean userPrivacy){
        CommonUtils.setUserPrivacy(userPrivacy);
    }

    /**
     * 切换环境
     *
     * @param envType 环境类型
     */
    public static void switchEnv(ENV_TYPE envType) {
        CloudAtlasImpl.switchEnv(envType);
    }

    /**
     * 设置日志输出方式
     *
     * @param logger 日志对象
     */
    public static void setLogger(final ILogInterface logger) {
        LogProxy.setLogger(logger);
    }

    /**
     * 统一设置渠道ID
     *
     * @param channelId 渠道ID
     */
    public static void setChannelId(String channelId) {
        CloudAtlasImpl.setChannelId(channelId);
    }

    /**
     * 获取渠道ID
     *
     * @param context 上下文
     * @return channelId
     */
    public static String getChannelId(Context context) {
        return CloudAtlasImpl.getChannelId(context);
    }

    /**
     * 获取缓存数据上报间隔
     *
     * @return 毫秒
     */
    public static int getFlushInterval() {
        return CloudAtlasImpl.getFlushInterval();
    }

    /**
     * 设置缓存数据上报间隔
     *
     * @param flushInterval 毫秒
     */
    public static void setFlushInterval(int flushInterval) {
        CloudAtlasImpl.setFlushInterval(flushInterval);
    }

    /**
     * 获取 FlushBulkSize
     *
     * @return 缓存数据上报大小
     */
    public static int getFlushBulkSize() {
        return CloudAtlasImpl.getFlushBulkSize();
    }

    /**
     * 设置缓存数据上报大小
     *
     * 缓存数据达到此大小进行上传
     *
     * @param bulkSize 缓存数据上报大小
     */
    public static void setFlushBulkSize(int bulkSize){
        CloudAtlasImpl.setFlushBulkSize(bulkSize);
    }

    /**
     * 触发数据上报操作
     */
    public static void flush() {
        CloudAtlasImpl.flush();
    }

    /**
     * 设置开发商id
     *
     * @param appId 应用的appkey
     */
    public static void setAppId(String appId) {
        CloudAtlasImpl.setsAppId(appId);
    }

    /**
     * 设置开发商业务系统的业务id
     *
     * @param compId 组件id
     */
    public static void setComponentId(String compId) {
        CloudAtlasImpl.setsComponentId(compId);
        // After the id is stored, each call also records a "ComponentID" event carrying the id as
        // its value. Repeated calls therefore record repeated events.
        onEvent("ComponentID", compId);
    }

    /**
     * 自定义事件上报
     *
     * @param compId  组件id
     * @param eventId 事件id
     */
    public static void onEventByCompId(String compId, String eventId) {
        CloudAtlasImpl.onEventByCompId(compId, eventId);
    }

    /**
     * 自定义事件上报
     *
     * @param compId   组件id
     * @param eventId  事件id
     * @param eventVal 事件标签
     */
    public static void onEventByCompId(String compId, String eventId, String eventVal) {
        CloudAtlasImpl.onEventByCompId(compId, eventId, eventVal);
    }

    /**
     * 自定义事件上报
     *
     * @param compId  组件id
     * @param eventId 事件id
     * @param map     属性
     */
    public static void onEventByCompId(String compId, String eventId, Map<String, String> map) {
        CloudAtlasImpl.onEventByCompId(compId, eventId, map);
    }

    /**
     * 自定义事件上报
     *
     * @param compId   组件id
     * @param eventId  事件id
     * @param map      属性
     * @param eventNum 事件数量
     */
    public static void onEventByCompId(String compId, String eventId, Map<String, String> map, int eventNum) {
        CloudAtlasImpl.onEventByCompId(compId, eventId, map, eventNum);
    }

    /**
     * 已废弃，不做任何操作
     *
     * @param ip ip
     * @see #switchEnv(ENV_TYPE)
     * 使用switchEnv
     */
    @Deprecated
    public static void setIp(String ip) {
    }

    /**
     * 已废弃，不做任何操作
     *
     * @param interval interval
     * @see #setFlushInterval(int)
     * 使用setFlushInterval
     */
    public static void setUploadInterval(int interval) {
        //doNothing
    }

    /**
     * 为OpenGL渲染设置context，不做任何操作
     *
     * @param gl gl
     */
    public static void setOpenGLContext(GL10 gl) {
        //doNothing
    }

    /**
     * 不做任何操作
     *
     * @param enable enable
     */
    public static void setEncryptMode(boolean enable) {
    }

    /**
     * 不做任何操作
     *
     * @param checking checking
     */
    public static void setCheckDevice(boolean checking) {
    }


}
