package com.nd.smartcan.appfactory.extend.impl;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.Window;
import android.view.WindowManager;

import com.nd.smartcan.appfactory.utils.IStatusBarUtils;

/**
 * 状态栏颜色：默认取主题的 colorPrimaryDark
 */
public class StatusBarUtilsImp implements IStatusBarUtils {

    @Override
    public void setDefaultWindowStatusBarColor(Activity activity) {
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorPrimaryDark});
        int color = array.getColor(0, 0);
        array.recycle();
        setWindowStatusBarColor(activity, color);
    }

    @Override
    public void setWindowStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
