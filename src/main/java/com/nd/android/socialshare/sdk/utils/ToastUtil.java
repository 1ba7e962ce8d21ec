/*
 * Shows toasts through one lazily created Toast, kept in a static field and built on the
 * application context from AppFactory. The shorter show overloads fill in defaults (short
 * duration, bottom gravity, 10 dp offset) and funnel into the four-argument CharSequence version.
 * The resource-id versions first resolve the string. If no application context exists yet, nothing
 * is shown.
 */
package com.nd.android.socialshare.sdk.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

import utils.DisplayUtil;

/**
 * toast 提示工具类
 *
 */
public class ToastUtil {

    /**
     * Created once by createToast and then reused, so each show changes the text, duration and
     * gravity of the same Toast.
     */
    private static Toast mToast;

    /**
     * Returns null while the application context is null, and callers then skip showing.
     */
    private static Toast createToast(){
        if(mToast != null)
            return mToast;
        if(AppFactory.instance().getApplicationContext() != null){
            mToast = Toast.makeText(AppFactory.instance().getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return mToast;
    }

    /**
     * 显示短toast
     * @param resId
     */
    public static void show(int resId){
        show(resId, Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    /**
     * 显示短toast
     * @param text
     */
    public static void show(CharSequence text){
        show(text,Toast.LENGTH_SHORT, Gravity.BOTTOM, 10);
    }

    /**
     * 显示toast
     * @param resId
     * @param duration
     */
    public static void show(int resId, int duration){
        show(resId, duration, Gravity.BOTTOM, 10);
    }

    /**
     * 显示toast
     * @param text
     * @param duration
     */
    public static void show(CharSequence text, int duration){
        show(text, duration, Gravity.BOTTOM, 10);
    }

    /**
     * 显示短toast
     * @param resId
     */
    public static void show(int resId, int gravity, int bottomDistance_dp){
        show(resId, Toast.LENGTH_SHORT, gravity, bottomDistance_dp);
    }

    /**
     * 当 e存在时，显示e，且有错误代码
     * @param e
     * @param errorId
     */
    public static void show(Exception e, Integer errorId){
        // A message that is non-null and not blank wins. Otherwise errorId, if non-null, is shown
        // as a string resource.
        if(e != null && e.getMessage()!=null && e.getMessage().trim().length()>0){
            show(e.getMessage());
        }else if(errorId != null)
            show(errorId.intValue());
    }

    /**
     * 显示短toast
     * @param text
     */
    public static void show(CharSequence text, int gravity, int bottomDistance_dp){
        show(text, Toast.LENGTH_SHORT, gravity, bottomDistance_dp);
    }

    /**
     * 跟据传递的 duration显示不同时间的toast
     * @param text
     * @param duration
     */
    public static void show(CharSequence text, int duration, int gravity, int bottomDistance_dp){
        // Null or empty text shows nothing. Gravity is always combined with CENTER_HORIZONTAL. A
        // non-zero offset is converted from dp to pixels with DisplayUtil.dip2px, while 0 is
        // passed straight through.
        if(text != null && text.length()>0){
            Toast toast = createToast();
            if(toast == null){
                return ;
            }
            toast.setText(text);
            toast.setDuration(duration);
            if(bottomDistance_dp != 0){
                toast.setGravity(gravity|Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dip2px(AppFactory.instance().getApplicationContext(), bottomDistance_dp));
            }else{
                toast.setGravity(gravity|Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            toast.show();
        }
    }

    /**
     * 跟据传递的 duration显示不同时间的toast
     * @param resId
     * @param duration
     */
    public static void show(int resId, int duration, int gravity, int bottomDistance_dp){
        if(AppFactory.instance().getApplicationContext() != null)
            show(AppFactory.instance().getApplicationContext().getString(resId), duration, gravity, bottomDistance_dp);
    }

    /**
     * 跟据传递的Exception e和 resId ，优先显示e的错误信息
     */
    public static void showToast(Exception e, int resId){
        if(e != null && e.getMessage()!=null && e.getMessage().trim().length()>0){
            ToastUtil.show(e.getMessage());
        }else if(resId != 0){
            ToastUtil.show(resId);
        }
    }
}
