/*
 * Manages the app-wide default float and the stored list of pages it stands for. Registration from
 * the Application builds the bridge and initialises FloatStoreHelper; every other entry point
 * first checks that flag and the bridge. createApfFloatWindow turns a title and URI into a
 * FloatStoreBean and checks the store's capacity. It then either adds the bean to a default float
 * already on screen or builds that float, adding the bean once the permission callback reports
 * success. The float shows the stored count, refreshed through refreshFloatNum after each insert
 * or delete, and opens StorePageActivity when tapped; removing the last entry or clearing the
 * store dismisses it.
 */
package com.nd.sdp.android.apffloatview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nd.sdp.android.apffloatview.db.FloatStoreBean;
import com.nd.sdp.android.apffloatview.db.FloatStoreHelper;
import com.nd.sdp.android.apffloatview.inteface.IFloatStoreListClickListener;
import com.nd.sdp.android.apffloatview.listpage.StorePageActivity;
import com.nd.sdp.android.apffloatview.widget.ApfFloatView;
import com.nd.sdp.android.common.permission.outinterface.PermissionCheckManager;
import com.nd.sdp.android.common.permission.outinterface.PermissionState;
import com.nd.sdp.android.floatview.bridge.FloatBridgeManagerImp;
import com.nd.sdp.android.floatview.bridge.IFloatBridgeManager;
import com.nd.sdp.android.floatview.bridge.UiUtils;
import com.nd.sdp.android.interfloatview.FloatParams;
import com.nd.sdp.android.interfloatview.OnFloatCallbacks;
import com.nd.sdp.android.interfloatview.OnFloatPermissionCallback;
import com.nd.sdp.android.interfloatview.enums.ShowPattern;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApfFloatWindowManager {

    private static final String TAG = ApfFloatWindowManager.class.getSimpleName();

    private static volatile ApfFloatWindowManager mInstance;

    /** 是否已经注册了悬浮窗 */
    private boolean isRegisterApfFloatWindow;

    /** 悬浮窗的TAG */
    private static final String APF_DEFAULT_FLOAT = "apf_default_float";

    /**
     * Cap on stored entries, used by the short overloads and whenever a caller passes zero or
     * less.
     */
    private static final int DEFAULT_MAX_FLOAT_NUM = 5;

    /**
     * Null until registerApfFloatWindow runs and again after unRegisterFlowWindow, which is why
     * each operation checks it.
     */
    private IFloatBridgeManager windowManager;

    /**
     * Activity names handed to the default float's filter set; rebuilt on each registration, so
     * entries added with addFilterActivity go to the bridge and not to this array.
     */
    private String[] filterActiviy;

    /**
     * Assigned only when the default float reports a successful creation; refreshFloatNum ignores
     * it while it is still null.
     */
    private ApfFloatView mFloatView;

    private IFloatStoreListClickListener listClickListener;

    /**
     * Queried through PermissionCheckManager by haveWindowPermission.
     */
    private static final String WINDOW_PERMISSION = "android.permission.SYSTEM_ALERT_WINDOW";

    /**
     * Double-checked locking on the class, relying on the volatile field for safe publication.
     */
    public static ApfFloatWindowManager instance() {
        if (null == mInstance) {
            synchronized (ApfFloatWindowManager.class) {
                if (null == mInstance) {
                    mInstance = new ApfFloatWindowManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册悬浮窗，APF全局。 请注意，必须在application中注册，切勿在Activity中注册，防止多次注册。
     *
     * 注册成功之后，则可以直接进行创建悬浮窗的操作
     *
     * @param context {@link Context}
     */
    public void registerApfFloatWindow(Application context, IFloatStoreListClickListener listener) {
        if (context == null) {
            Log.w(TAG, "registerApfFloatWindow context is null");
            return;
        }
        // The bridge is built only once; registering again keeps it but resets the filter list and
        // the click listener.
        if (windowManager == null) {
            windowManager = new FloatBridgeManagerImp();
        }
        if (windowManager == null) {
            Log.w(TAG, "没有悬浮窗依赖,说明不需要添加悬浮窗功能或者已关闭悬浮窗权限");
            return;
        }
        // 默认悬浮窗需要过滤的界面
        filterActiviy = new String[] { StorePageActivity.class.getName(), "com.nd.component.maintenance.MaintenanceActivity", "com.nd.apf.update.ui.UpgradeOnCrashActivity",
                "com.nd.apf.update.ui.UpdateActivity" };
        // The flag is set last, so a return before this point leaves the manager unregistered.
        windowManager.registerFloatWindow(context);
        FloatStoreHelper.instance().init(context);
        this.listClickListener = listener;
        // 标识已经注册了
        isRegisterApfFloatWindow = true;
        Log.i(TAG, "registerApfFloatWindow 注册悬浮窗");

    }

    /**
     * 注销全局注册的悬浮窗：
     * 请注意，请在APF整个应用exit的时候调用
     */
    public void unRegisterFlowWindow(Application context) {
        if (context == null) {
            Log.w(TAG, "unRegisterFlowWindow context is null");
            return;
        }
        try {
            if (windowManager != null) {
                // The default float is dismissed before the bridge is unregistered and dropped; a
                // later registration builds a new bridge.
                windowManager.dismissFloatView(APF_DEFAULT_FLOAT);
                windowManager.unRegisterFloatWindow(context);
                windowManager = null;
            }
            FloatStoreHelper.unRegister();
        } catch (Exception e) {
            Log.e(TAG, "unRegisterFlowWindow exception :" + e.getMessage());
        }
        // Cleared even when cleanup threw, so every later call sees the manager as unregistered.
        isRegisterApfFloatWindow = false;
        Log.i(TAG, "unRegisterFlowWindow 注销悬浮窗");

    }

    /**
     * 判断是否已经初始化了悬浮窗
     *
     */
    public boolean isInitFloatWindow() {
        return isRegisterApfFloatWindow;
    }
    
    public boolean haveWindowPermission(Context context){
    	if(null == context){
    		Log.w(TAG, "haveWindowPermission context is null");
    		return false;
    	}
    	// Only GRANTED counts; any other state gives false.
    	return PermissionCheckManager.getInstance().queryPermissionState(context, WINDOW_PERMISSION) == PermissionState.GRANTED;
    }

    public boolean createFloatWindow(FloatParams params) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "createFloatWindow 请先注册，调用registerApfFloatWindow方法");
            return false;
        }
        if (windowManager == null) {
            Log.w(TAG, "createFloatWindow windowManager is null");
            return false;
        }
        if (params == null) {
            Log.w(TAG, "createFloatWindow floatParams is null");
            return false;
        }
        // The float is requested whether or not permission is held; the return value only reports
        // whether permission was already granted, so false does not mean the request was dropped.
        windowManager.createFloatView(params);
        if (haveWindowPermission(params.getContext())) {
            return true;
        }
        return false;
    }

    /**
     * 弹出悬浮窗（默认指定了最大的悬浮窗存储个数为5）
     *
     * 备注：请在{@link #registerApfFloatWindow(Application, IFloatStoreListClickListener)}之后调用
     * @param context 上下文，activity等
     * @param title 页面的标题
     * @param uri 文件地址或者web的地址
     * @return true 创建成功，false 创建失败
     */
    public boolean createApfFloatWindow(Context context, String title, String uri) {
        return createApfFloatWindow(context, title, uri, DEFAULT_MAX_FLOAT_NUM, false);
    }

    /**
     * 弹出悬浮窗（默认指定了最大的悬浮窗存储个数为5）
     *
     * 备注：请在{@link #registerApfFloatWindow(Application, IFloatStoreListClickListener)}之后调用
     * @param context 上下文，activity等
     * @param title 页面的标题
     * @param uri 文件地址或者web的地址
     * @param isSwipeback 是否支持手势滑动返回，true  不会关闭此界面  false 将会关闭此界面
     * @return true 创建成功，false 创建失败
     */
    public boolean createApfFloatWindow(Context context, String title, String uri,boolean isSwipeback) {
        return createApfFloatWindow(context, title, uri, DEFAULT_MAX_FLOAT_NUM, isSwipeback);
    }
    
    /**
     * 弹出悬浮窗
     *
     * 备注：请在{@link #registerApfFloatWindow(Application, IFloatStoreListClickListener)}之后调用
     *
     * @param context 上下文，activity等
     * @param title 页面的标题
     * @param uri 文件地址或者web的地址
     * @param maxNum 指定悬浮窗存储个数
     * @param isSwipeback 是否支持手势滑动返回，true  不会关闭此界面  false 将会关闭此界面
     * @return true 创建成功，false 创建失败
     */
    public boolean createApfFloatWindow(Context context, String title, String uri, int maxNum, boolean isSwipeback) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "createApfFloatWindow 请先注册，调用registerApfFloatWindow方法");
            return false;
        }
        if (windowManager == null) {
            Log.w(TAG, "createApfFloatWindow windowManager is null");
            return false;
        }
        if (context == null) {
            Log.w(TAG, "createApfFloatWindow context is null");
            return false;
        }
        // Zero or negative caps fall back to the default, e.g. 0 becomes 5.
        if (maxNum <= 0) {
            maxNum = DEFAULT_MAX_FLOAT_NUM;
        }

        // Capacity is checked before the URI is validated; an empty URI is rejected later by
        // createFloatData returning null.
        if (!FloatStoreHelper.instance().canInsertData(uri, maxNum)) {
            // 提示用户悬浮窗的数量已经满，需要删除
            Toast.makeText(context, context.getResources().getString(R.string.apf_float_full), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!windowManager.isHaveDependFloatAar()) {
            Log.w(TAG, "createApfFloatWindow 当前没有悬浮窗依赖，说明不需要添加悬浮窗功能或者已关闭悬浮窗权限");
            return false;
        }
        // 是否已获取权限
        final boolean isHaveWindow = haveWindowPermission(context);
        // 需要插入的数据
        final FloatStoreBean bean = createFloatData(context, title, uri);
        if (bean == null) {
            return false;
        }

        // 已有权限，并且悬浮窗已存在
        if (isHaveWindow && isFloatShow(APF_DEFAULT_FLOAT)) {
            Log.d(TAG, "当前已有权限，且悬浮窗已存在，直接插入数据，并更新数量");
            FloatStoreHelper.instance().insertData(bean);
            refreshFloatNum(mFloatView);
            return true;
        } else {
            return createDefaultFloat(context, bean, isSwipeback);
        }
    }

    /**
     * 创建和展示默认的悬浮窗
     */
    private boolean createDefaultFloat(Context context) {
        // Used by initCreateFloat to rebuild from stored data: with a null bean the permission
        // callback stores nothing and leaves the caller's Activity open.
        return createDefaultFloat(context, null,false);
    }

    private boolean createDefaultFloat(final Context context, final FloatStoreBean bean, final boolean isSwipeback) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "createDefaultFloat 请先注册，调用registerApfFloatWindow方法");
            return false;
        }
        if (context == null) {
            Log.w(TAG, "createDefaultFloat context is null");
            return false;
        }

        // Built on the application context, so the view holds no reference to the calling
        // Activity.
        final ApfFloatView floatView = new ApfFloatView(context.getApplicationContext());
        floatView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap on the float opens the list page using the float view's own
                // (application) context.
                final Context launcher = view.getContext();
                Intent intent = new Intent(launcher, StorePageActivity.class);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                launcher.startActivity(intent);
                // With the application context used for the view, this check fails and no
                // transition override is applied.
                if (launcher instanceof Activity) {
                    ((Activity) launcher).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        FloatParams floatParams = new FloatParams.Builder(context)
                .setLayoutView(floatView)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setFloatTag(APF_DEFAULT_FLOAT)
                .setDragEnable(true)
                .setFilterSet(filterActiviy)
                .setFloatPermissionCallBack(new OnFloatPermissionCallback() {

                    @Override
                    public void permissionCallback(boolean isOpenSuccess) {
                        // On success with a bean, it is stored and the badge refreshed through
                        // mFloatView; if createdResult has not yet set that field, the refresh is
                        // skipped and createdResult shows the count instead. Unless swipe-back is
                        // requested, the calling Activity is then finished if it is still running.
                        if (isOpenSuccess && bean != null) {
                            Log.d(TAG, "权限申请成功，插入数据");
                            FloatStoreHelper.instance().insertData(bean);
                            refreshFloatNum(mFloatView);
                            if (!isSwipeback) {
                                if (context instanceof Activity && !((Activity)context).isFinishing()) {
                                    ((Activity)context).finish();
                                } 
                            } 
                        } 
                    }
                })
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .setFloatCallbacks(new OnFloatCallbacks(){

                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        Log.d(TAG, "======createdResult=====" + isCreated);
                        if (isCreated) {
                            // Refreshed with the local view before it is published to mFloatView,
                            // so the badge is correct from the moment of creation.
                            refreshFloatNum(floatView);
                            mFloatView = floatView;
                        } 
                    }

                    @Override
                    public void show(View view) {
                    }

                    @Override
                    public void hide(View view) {
                    }

                    @Override
                    public void dismiss() {
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {
                    }

                    @Override
                    public void drag(View view, MotionEvent event) {
                        // While dragging, the float switches to the fully rounded background.
                        ApfFloatView v = getApfFloatView(view);
                        if (v != null) {
                            v.setDragFloatBackground(R.drawable.apf_float_corners_round);
                        }
                    }

                    @Override
                    public void dragEnd(View view) {
                        ApfFloatView v = getApfFloatView(view);
                        if (v != null) {
                            // The float snaps to a side by its left edge against half the screen
                            // width: with a width of 1080 the center is 540, so a left of 700 puts
                            // the number on the right and uses the left-cornered background, while
                            // a left of 300 does the opposite.
                            int center = UiUtils.getScreenWidth(context) / 2;
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            int left = location[0];
                            v.showRightOrLeftNum(left > center);
                            v.setFloatBackground(left > center ? R.drawable.apf_float_corners_left : R.drawable.apf_float_corners_right);
                        } 
                    }
                })
                .build();
        // Returns true only when overlay permission was already granted at request time.
        return createFloatWindow(floatParams);
    }

    /**
     * 刷新悬浮窗的显示
     */
    private void refreshFloatNum(ApfFloatView floatView) {
        final int storeNum = FloatStoreHelper.instance().getStoreNum();
        // Skips the redraw when the count is unchanged, e.g. last shown 3 and store still 3; a
        // null view, meaning no default float yet, is ignored.
        if (floatView != null && floatView.getLastNum() != storeNum) {
            floatView.refreshNum(storeNum);
        }
    }

    /**
     * 初始化根据缓存的数据去创建悬浮窗(适用界面切换,开启/停止应用创建悬浮窗等) 
     *
     * 备注：首次进入APP创建悬浮窗，则调用{@link #createApfFloatWindow(Context, String, String)}方法，此处提供给在界面切换或者开关机等情况的恢复创建悬浮窗操作
     * 使用场景： 空界面(splash/main等)切换到其他界面，停止，开启应用等场景
     * @param context 上下文
     */
    public void initCreateFloat(Context context) {
        if (context == null) {
            return;
        }
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "initCreateFloat 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (!isEnableFloat()) {
            Log.w(TAG, "initCreateFloat 当前没有悬浮窗依赖，说明不需要添加悬浮窗功能或者已关闭悬浮窗权限");
            return;
        }
        // 查询是否有缓存的数据
        if (FloatStoreHelper.instance().getStoreNum() <= 0) {
            Log.w(TAG, "initCreateFloat 当前没有存储的悬浮数据，无需创建");
            return;
        }
        createDefaultFloat(context);
    }

    /**
     * 判断是否已存储相同的数据
     *
     * 备注: 悬浮窗下打开链接时，可以用此判断，若是已存在的链接，则无需在打开新的页面
     *
     * @param filePath 文件地址或者web的地址
     * @return true 该数据已存在
     */
    public boolean isExistToFloat(String filePath) {
        return FloatStoreHelper.instance().isHaveSameData(filePath);
    }

    /**
     * 根据tag隐藏相关悬浮窗
     * @param tag 悬浮窗的tag，默认{@Link APF_DEFAULT_FLOAT};tips：若有自定义悬浮窗,请注意不要和
     *　　　　　{@Link APF_DEFAULT_FLOAT}一样
     */
    public void hideFloat(String tag) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "hideFloat 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (windowManager == null) {
            return;
        }
        windowManager.hideFloatView(tag);
    }

    /**
     * 根据tag显示相关悬浮窗
     * @param tag 悬浮窗的tag，默认{@Link APF_DEFAULT_FLOAT};tips：若有自定义悬浮窗,请注意不要和
     *　　　　　{@Link APF_DEFAULT_FLOAT}一样
     *
     * 备注：在调用此方法之前，请先判断是否有悬浮窗，调用{@link #isFloatShow(String)}判断
     */
    public void showFloat(String tag) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "showFloat 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (windowManager == null) {
            return;
        }
        windowManager.showFloatView(tag);
    }

    /**
     * 根据tag判断相关悬浮窗是否存在
     * @param tag tips：默认{@Link APF_DEFAULT_FLOAT};若有自定义悬浮窗,请注意不要和
     *　　　　　{@Link APF_DEFAULT_FLOAT}一样
     */
    public boolean isFloatShow(String tag) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "isFloatShow 请先注册，调用registerApfFloatWindow方法");
            // Answers true when unregistered or without a bridge, so callers that check this
            // before creating, such as the add float manager, do not create anything.
            return true;
        }
        if (windowManager == null) {
            return true;
        }
        return windowManager.isShowFloat(tag);
    }

    /**
     * 根据tag销毁和移除相关悬浮窗
     * @param tag 悬浮窗的tag，默认{@Link APF_DEFAULT_FLOAT};tips：若有自定义悬浮窗,请注意不要和
     *　　　　　{@Link APF_DEFAULT_FLOAT}一样
     */
    public void dismissFloat(String tag) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "dismissFloat 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (windowManager == null) {
            return;
        }
        windowManager.dismissFloatView(tag);
    }

    /**
     * 删除默认悬浮窗
     */
    public void dismissFloat() {
        dismissFloat(APF_DEFAULT_FLOAT);
    }

    /**
     * 删除单个悬浮窗的缓存中的数据
     * @param filePath 文件地址或者web的地址
     */
    public void removeFloatData(String filePath) {
        // Nothing happens unless the delete succeeds; the count is read after the delete, and
        // reaching zero also removes the default float.
        if (FloatStoreHelper.instance().delFloatData(filePath)) {
            final int count = FloatStoreHelper.instance().getStoreNum();
            refreshFloatNum(mFloatView);
            if (count == 0) {
                // 删除默认悬浮窗
                dismissFloat();
            }
        }
    }

    /**
     * 清空所有缓存的数据，并删除默认的悬浮窗
     */
    public void removeAllData() {
        // The store is cleared first; the badge is not refreshed because the float itself is
        // dismissed.
        FloatStoreHelper.instance().clear();
        dismissFloat();
    }

    public boolean isEnableFloat() {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "isEnableFloat 请先注册，调用registerApfFloatWindow方法");
            return false;
        }
        if (windowManager == null) {
            Log.w(TAG, "isEnableFloat 当前没有悬浮窗依赖，说明不需要添加悬浮窗功能或者已关闭悬浮窗权限");
            return false;
        }
        return windowManager.isHaveDependFloatAar();
    }

    public void addFilterActivity(String... actitities) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "addFilterActivity 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (windowManager == null) {
            return;
        }
        // Filters apply only to the default float's tag.
        windowManager.addFilterActivity(APF_DEFAULT_FLOAT, actitities);
    }

    public void removeFilterActivity(String... actitities) {
        if (!isRegisterApfFloatWindow) {
            Log.w(TAG, "removeFilterActivity 请先注册，调用registerApfFloatWindow方法");
            return;
        }
        if (windowManager == null) {
            return;
        }
        windowManager.removeFilterActivity(APF_DEFAULT_FLOAT, actitities);
    }

    private ApfFloatView getApfFloatView(View view) {
        if (view == null) {
            return null;
        }
        // The callback view is the container that wraps the layout; the ApfFloatView is taken only
        // from its first child, and any other shape gives null, so the drag styling is skipped.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            if (vg.getChildCount() > 0) {
                View child = vg.getChildAt(0);
                if (child instanceof ApfFloatView) {
                    return (ApfFloatView) child;
                } 
            } 
        } 
        return null;
    }

    public IFloatStoreListClickListener getListClickListener() {
        return listClickListener;
    }

    /**
     * 根据title和uri生成要缓存的数据
     * @param title    悬浮窗的标题
     * @param uri      文件地址或者web的地址
     */
    public FloatStoreBean createFloatData(Context context, String title, String uri) {
        if (TextUtils.isEmpty(uri)) {
            Log.w(TAG, "createFloatData url 为空");
            return null;
        }

        String desc;
        if (uri.startsWith("file://") || uri.startsWith("local://") || uri.startsWith("online://")) {
            desc = context.getResources().getString(R.string.apf_float_local_file);
        } else {
            desc = getHost(uri);
        }
        // An empty or null title is stored as a single space.
        title = TextUtils.isEmpty(title) ? " " : title;
        FloatStoreBean bean = new FloatStoreBean();
        bean.setTitle(title);
        bean.setUri(uri);
        bean.setDesc(desc);
        // The creation time is taken now, when the bean is built, not when it is stored.
        bean.setCreate_time(System.currentTimeMillis());

        return bean;
    }
    
    /**
     * 提取url中的第一个域名，如： https://www.example.com/example/doc?t=123456
     * 提取出"www.example.com"
     * @return String hostPath
     */
    private String getHost(String url) {
        String hostPath = "";
        if (url == null || url.trim().equals("")) {
            return hostPath;
        }
        try {
            String reg = "(?<=//|)((\\w)+\\.)+\\w+";
            Pattern p = Pattern.compile(reg);
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                hostPath = matcher.group();
            }
            if (TextUtils.isEmpty(hostPath)) {
                Log.w(TAG, "正则式有误，直接取url");
                return url;
            }
        } catch (Exception e) {
            Log.e(TAG, "getHost Exception e:" + e.getMessage());
            // Any failure while matching also falls back to the whole URL.
            return url;
        }
        return hostPath;
    }

}
