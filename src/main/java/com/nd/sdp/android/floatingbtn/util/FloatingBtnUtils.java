/*
 * Creates a floating button view and moves it through an add, show and hide cycle on the window
 * manager of the activity that created it. getFlowView stores the owning activity, the layout
 * params and an IShowStatus value as view tags. setVisibilitySync reads those tags to decide
 * whether to add the view hidden, show it touchable, or remove it. showFloatView and hideFloatView
 * post their window work to the UI handler, so their status changes happen after the caller
 * returns. addView runs at once and reports through IAddViewCallBack.
 */
package com.nd.sdp.android.floatingbtn.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.floatingbtn.R;
import com.nd.sdp.android.floatingbtn.widget.FloatingView;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public final class FloatingBtnUtils {
    private static final String TAG = "FloatingBtnUtils";
    /**
     * One delegate is shared by every floating view; it reports the view's class as Button, so
     * accessibility services treat the view as a button.
     */
    private static View.AccessibilityDelegate mDelegate = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo infoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, infoCompat);
            infoCompat.setClassName(Button.class.getName());
        }
    };

    private FloatingBtnUtils(){}
    /**
     * 创建悬浮控件
     */
    public static FloatingView getFlowView(Activity activity){

        if (null == activity || activity.isFinishing()){
            return null;
        }

        Context context = activity.getApplicationContext();

        if(null == context){
            return null;
        }

        WindowManager.LayoutParams layoutParams = getFlowViewParam();

        // The same LayoutParams object is stored as a tag below; showFloatView and addView later
        // change its flags in place and pass it to the window manager.
        FloatingView pView = new FloatingView(context, layoutParams);

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The activity is held through a WeakReference, so the view alone does not keep it
        // reachable, and setVisibilitySync does nothing once it has been cleared. The status
        // starts at STATUS_NOT_ADD, meaning the view is not yet in any window.
        pView.setTag(R.id.floating_btn_float_view_activity, new WeakReference<>(activity));
        pView.setTag(R.id.floating_btn_float_view_params, layoutParams);
        pView.setTag(R.id.floating_btn_float_view_show_status, IShowStatus.STATUS_NOT_ADD);

        pView.setAccessibilityDelegate(mDelegate);

        return pView;
    }

    /**
     * 创建悬浮窗参数
     */
    private static WindowManager.LayoutParams getFlowViewParam(){
        WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

        mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;

        //设置一个默认值
        DisplayMetrics metrics = new DisplayMetrics();
        // With no context or window manager, the metrics stay at zero and the 0,0 branch is taken,
        // which also keeps dip2px from being called with a null context.
        Context context = AppContextUtils.getContext();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
        }
        if (metrics.widthPixels > 0 && metrics.heightPixels > 0) {
            // The default position is 70dp in from the right edge. Example: a 1080x1920 screen at
            // density 3 gives x = 1080 - 210 = 870 and y = 960 - 210 - 30 = 720.
            mParams.x = metrics.widthPixels - DisplayUtil.dip2px(context, 70F);
        /* y为窗口中心位置，减去自身尺寸（70dp）和边距（10dp）*/
            mParams.y = (metrics.heightPixels / 2) - DisplayUtil.dip2px(context, 70F) - DisplayUtil.dip2px(context, 10F);
        } else {
            mParams.x = 0;
            mParams.y = 0;
        }

        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return mParams;
    }

    /**
     * 显示悬浮窗
     */
    private static void showFloatView(final Context currentAcContext, final View floatView, final WindowManager.LayoutParams params){

        // The checks below run later on the UI handler's thread, so they may see a state that
        // changed after this call.
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {

                if (null == currentAcContext || !(currentAcContext instanceof Activity)){
                    Logger.w(TAG, "currentAcContext 是null或者不是一个Activity");
                    return;
                }

                Activity activity = StyleUtils.contextWrapperToActivity(currentAcContext);
                if (activity == null || activity.isFinishing())
                    return;

                if (null == floatView){
                    return;
                }

                WindowManager windowManager = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                try {
                    // Replacing the flags drops FLAG_NOT_TOUCHABLE, which starts out set, so the
                    // shown view takes touches, while touches outside it go to the windows behind
                    // and it never takes key focus.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    // A view that was never added is added here; a view already in the window only
                    // has its layout updated, since adding the same view twice makes the window
                    // manager throw.
                    int iOldShowStatus = (int)floatView.getTag(R.id.floating_btn_float_view_show_status);
                    if (IShowStatus.STATUS_NOT_ADD == iOldShowStatus) {
                        windowManager.addView(floatView, params);
                    } else {
                        windowManager.updateViewLayout(floatView, params);
                    }
                    floatView.setVisibility(View.VISIBLE);
                    floatView.setTag(R.id.floating_btn_float_view_show_status, IShowStatus.STATUS_SHOW);
                } catch (Exception e) {
                    Logger.w(TAG, "显示悬浮窗失败" + e.getMessage());
                }
            }
        });
    }

    /**
     * 隐藏悬浮窗
     */
    private static void hideFloatView(final Context currentAcContext, final View floatView){

        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {

                if (null == currentAcContext || !(currentAcContext instanceof Activity)){
                    Logger.w(TAG, "currentAcContext 是null或者不是一个Activity");
                    return;
                }

                if (null == floatView){
                    return;
                }

                Activity activity = StyleUtils.contextWrapperToActivity(currentAcContext);
                if (activity == null || activity.isFinishing())
                    return;

                WindowManager windowManager = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                try {
                    // Removing resets the status to STATUS_NOT_ADD, so the next setVisibilitySync
                    // call goes through addView again. A failure is only logged and leaves the
                    // status unchanged.
                    windowManager.removeView(floatView);
                    floatView.setTag(R.id.floating_btn_float_view_show_status, IShowStatus.STATUS_NOT_ADD);
                } catch (Exception e) {
                    Logger.w(TAG, "移除悬浮窗失败" + e.getMessage());
                }
            }
        });
    }

    /**
     * 设置悬浮窗显示状态
     */
    public static void setVisibility(final FloatingView floatView, final int visibility, final IAddViewCallBack callback){

        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                setVisibilitySync(floatView, visibility, callback);
            }
        });
    }

    /**
     * Chooses the window operation from the requested visibility and the stored status. VISIBLE on
     * STATUS_INVISIBLE shows the view, and INVISIBLE on STATUS_SHOW hides it or defers to the
     * callback. Any request on STATUS_NOT_ADD adds the view hidden, and INVISIBLE on
     * STATUS_INVISIBLE only reports success. VISIBLE on STATUS_SHOW changes only the view's own
     * visibility. Unlike show and hide, addView runs inline here.
     */
    public static void setVisibilitySync(FloatingView floatView, int visibility, final IAddViewCallBack callBack) {
        Logger.i(TAG, "deal setVisibility");

        if (null == floatView){
            return;
        }
        WeakReference<Activity> activityWeakReference = (WeakReference<Activity>)floatView.getTag(R.id.floating_btn_float_view_activity);

        Activity activity = null;

        if(null != activityWeakReference) {
            activity = activityWeakReference.get();
        }

        if(null == activity || activity.isFinishing()){
            return;
        }

        // The view's own visibility is set before any window change, even when the branches below
        // do nothing or only post work.
        floatView.setVisibility(visibility);

        WindowManager.LayoutParams params = (WindowManager.LayoutParams)floatView.getTag(R.id.floating_btn_float_view_params);
        int iShowStatus = (int)floatView.getTag(R.id.floating_btn_float_view_show_status);

        Logger.i(TAG, "iShowStatus: " + iShowStatus + ", visibility:" + visibility);

        if(null != params) {
            if (visibility == View.VISIBLE && iShowStatus == IShowStatus.STATUS_INVISIBLE) {
                Logger.i(TAG, "showFloatView");
                showFloatView(activity, floatView, params);
            } else if (visibility == View.INVISIBLE && iShowStatus == IShowStatus.STATUS_SHOW)
            {//设置隐藏的时候,有回调则交给回调处理,否则直接移除
                // With a callback, the view is not removed: it stays in the window with status
                // STATUS_SHOW, hidden only by the visibility set above.
                if(null != callBack) {
                    Logger.i(TAG, "onAddView instead of hideFloatView");
                    callBack.onAddView(true);
                } else {
                    Logger.i(TAG, "hideFloatView");
                    hideFloatView(activity, floatView);
                }
            } else if(iShowStatus == IShowStatus.STATUS_NOT_ADD ) {
                Logger.i(TAG, "to addview");
                addView(activity, floatView, params, callBack);
            } else if(iShowStatus == IShowStatus.STATUS_INVISIBLE &&
                    visibility == View.INVISIBLE){//如果已经addview，并且设置隐藏,则调用回调
                if(null != callBack) {
                    callBack.onAddView(true);
                }
            }
        }

    }

    /**
     * Adds or updates the view synchronously as untouchable and invisible, then records
     * STATUS_INVISIBLE and reports true. Any exception is logged and reported as false, and the
     * status stays as it was.
     */
    private static void addView(final Context currentAcContext, final FloatingView floatView, final WindowManager.LayoutParams params, final IAddViewCallBack callBack){

        Activity activity = StyleUtils.contextWrapperToActivity(currentAcContext);
        if (activity == null || activity.isFinishing())
            return;

        if (null == floatView){
            Logger.i(TAG, "floatView null");
            return;
        }

        WindowManager windowManager = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
        try {
            floatView.getIconView().setImageResource(R.drawable.floating_btn_def_color);
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
            int iOldShowStatus = (int)floatView.getTag(R.id.floating_btn_float_view_show_status);
            //操作之前，如果是没有添加，那么要执行addView操作，如果已经添加过，在执行updateLayout操作
            if (IShowStatus.STATUS_NOT_ADD == iOldShowStatus) {
                windowManager.addView(floatView, params);
            } else {
                windowManager.updateViewLayout(floatView, params);
            }
            floatView.setVisibility(View.INVISIBLE);
            floatView.setTag(R.id.floating_btn_float_view_show_status, IShowStatus.STATUS_INVISIBLE);//隐藏
            if(null != callBack) {
                callBack.onAddView(true);

            } else {
                Logger.i(TAG, "callBack null");
            }

        } catch (Exception e) {
            //能catch到，说明添加失败了
            Logger.w(TAG, "增加悬浮窗失败" + e.getMessage());
            if(null != callBack) {
                callBack.onAddView(false);
            }
        }

    }

    public interface IShowStatus{
        int STATUS_NOT_ADD = -1;
        int STATUS_INVISIBLE = 0;
        int STATUS_SHOW = 1;
    }

    public interface IAddViewCallBack{
        void onAddView(boolean addViewOK/*true 表示添加成功，false表示添加失败*/);
    }

}
