package com.nd.hy.android.hermes.frame.view.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.hermes.compat.R;

/**
 * 单 Fragment 容器页面的辅助方法: 生成容器视图, 把 Fragment 放入容器
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /**
     * 页面内容设为一个铺满的 FrameLayout 容器
     */
    public static void generateContainerForActivity(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(R.id.hms_fl_container);
        activity.setContentView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 页面内容设为带 Toolbar 的布局, 布局中须有 id 为 hms_fl_container 的容器
     */
    public static void generateContainerForToolbarActivity(Activity activity, @LayoutRes int layoutId) {
        activity.setContentView(layoutId);
    }

    /**
     * 把 Fragment 放入容器; 已在容器中时不再添加
     */
    public static void addFragmentToContentView(FragmentActivity activity, Fragment fragment, String tag) {
        if (fragment == null || fragment.isAdded()) {
            return;
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.hms_fl_container, fragment, tag)
                .commitAllowingStateLoss();
    }
}
