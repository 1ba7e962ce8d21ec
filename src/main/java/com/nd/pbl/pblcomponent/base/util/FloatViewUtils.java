/*
 * Creates a small floating ImageView and adds it to, or removes it from, an activity's window as
 * its visibility changes. getFlowView stores three tags on the view: a weak reference to the
 * activity, its window layout params, and an is-added flag that starts at false. setVisibility
 * reads these tags on the UI handler. It calls addFloatView when the view is shown and not yet
 * added, and removeFloatView when it is hidden and currently added. Those helpers post again to
 * the UI handler and flip the flag only after the WindowManager call succeeds.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.base.widget.FloatImageView;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.lang.ref.WeakReference;

public final class FloatViewUtils {

    private FloatViewUtils(){

    }

    /**
     * 创建一个流动的图片
     *
     * @return FloatImageView
     */
    public static ImageView getFlowView(Activity activity) {
        // The view gets the application context, and the activity is kept only through a weak
        // reference, so the view does not hold the activity in memory.
        Context context = activity.getApplicationContext();
        WindowManager.LayoutParams newParam = getFlowViewParam();
        FloatImageView starFlowImageView = new FloatImageView(context, newParam);
        // Gives the view a floor size of 32 dp on each side.
        starFlowImageView.setMinimumWidth(DisplayUtil.dip2px(context, 32));
        starFlowImageView.setMinimumHeight(DisplayUtil.dip2px(context, 32));
        // setVisibility needs these three tags; a view without them only has its visibility
        // changed.
        starFlowImageView.setTag(R.id.starapp_life_float_view_activity, new WeakReference<Activity>(activity));
        starFlowImageView.setTag(R.id.starapp_life_float_view_params, newParam);
        starFlowImageView.setTag(R.id.starapp_life_float_view_is_add, false);
        return starFlowImageView;
    }


    /**
     * Builds layout params for an application window that is not focusable and lets touches
     * outside it pass through.
     */
    private static WindowManager.LayoutParams getFlowViewParam() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // 设置window type
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // 设置图片格式，效果为背景透明
        params.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With left-top gravity, x and y are offsets from the screen's top-left corner.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        DisplayMetrics dm = new DisplayMetrics();
        // The application context's WindowManager is used only to read the screen size; adding and
        // removing use the activity's WindowManager.
        WindowManager wm = (WindowManager) AppContextUtils.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels >0 && dm.heightPixels > 0) {
            // Start position is the full width and half the height: a 1080x1920 display gives
            // x=1080, y=960.
            params.x = dm.widthPixels;
            params.y = dm.heightPixels / 2;
        }else {
            // If the display reports a zero size, the window starts at (0, 0).
            params.x = 0;
            params.y = 0;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    /**
     * 把流动的图片加到当前Activity的窗口上
     *
     * @param view
     */
    private static void addFloatView(final Context currentAcContext, final View view, final WindowManager.LayoutParams param) {
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                // Nothing is added unless the context is an Activity; the add goes through that
                // activity's WindowManager.
                if (currentAcContext == null || (!(currentAcContext instanceof Activity))) {
                    Logger.w("FloatViewUtils", "currentAcContext 是null或者不是一个Activity");
                    return;
                }
                if (view == null) {
                    return;
                }
                WindowManager wm = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                try {
                    wm.addView(view, param);
                    // The flag becomes true only after addView returns. If addView fails, the
                    // error is logged and the flag stays false, so a later show tries again.
                    view.setTag(R.id.starapp_life_float_view_is_add, true);
                } catch (Exception ex) {
                    Logger.w("FloatViewUtils", "增加除悬浮窗失败" + ex.getMessage());
                }
            }
        });


    }

    private static void removeFloatView(final Context currentAcContext, final View view) {
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (currentAcContext == null || (!(currentAcContext instanceof Activity))) {
                    Logger.w("FloatViewUtils", "currentAcContext 是null或者不是一个Activity");
                    return;
                }
                if (view == null) {
                    return;
                }

                WindowManager wm = (WindowManager) currentAcContext.getSystemService(Context.WINDOW_SERVICE);
                try {
                    wm.removeView(view);
                    // The flag becomes false only after removeView returns; if removal fails, the
                    // view stays marked as added.
                    view.setTag(R.id.starapp_life_float_view_is_add, false);
                } catch (Exception ex) {
                    Logger.w("FloatViewUtils", "移除悬浮窗失败" + ex.getMessage());
                }
            }
        });

    }

    /**
     * 设置流动图片消失（删除）和出现（增加）
     *
     * @param view
     * @param visibility
     */
    public static void setVisibility(final View view, final int visibility) {
        AppFactory.instance().getUiHandler().post(new Runnable() {
            @Override
            public void run() {
                if (view == null) {
                    return;
                }
                // Visibility is applied before the tag checks, so it changes even when the window
                // cannot be added or removed.
                view.setVisibility(visibility);

                WeakReference<Activity> weakActivity = (WeakReference<Activity>) view.getTag(R.id.starapp_life_float_view_activity);
                Activity activity = null;
                if (weakActivity == null) {
                    activity = null;
                } else {
                    activity = weakActivity.get();
                }

                WindowManager.LayoutParams param = (WindowManager.LayoutParams) view.getTag(R.id.starapp_life_float_view_params);

                Boolean isAdd = (Boolean) view.getTag(R.id.starapp_life_float_view_is_add);
                // If the activity has been collected or a tag is missing, only the visibility
                // changes.
                if (activity == null || param == null || isAdd == null) {
                    return;
                }
                if (visibility == View.VISIBLE) { //要显示图片
                    //原来未增加
                    if (isAdd == false) {
                        // A finishing activity gets no new window.
                        if (!activity.isFinishing()) {
                            addFloatView(activity, view, param);
                        }
                    }
                } else { //要隐藏图片
                    //原来已增加
                    if (isAdd == true) {
                        removeFloatView(activity, view);
                    }
                }
            }
        });

    }
}
