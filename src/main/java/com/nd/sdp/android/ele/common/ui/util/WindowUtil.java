/*
 * Static helpers that configure and show popup windows anchored to views, plus status-bar queries.
 * The init methods set modality, size, background and outside-touch handling. The matching show
 * methods, called once an anchor is set, read the anchor's position and pick a height or offsets
 * before calling show(). showListPopupWindow may re-anchor to a parent AbsSortFilterGroup so the
 * list is placed against the whole group. hasStatusBar unwraps context wrappers to reach an
 * Activity, and getStatusBarHeightCompat falls back to a library dimension when the system one is
 * absent.
 */
package com.nd.sdp.android.ele.common.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ListPopupWindow;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.sortFilter.AbsSortFilterGroup;

public class WindowUtil {

    public static void initListPopupWindow(ListPopupWindow listPopupWindow) {
        if (listPopupWindow == null) {
            return;
        }
        // Only on Android N or later and only for these three Huawei product codes is the
        // animation style set to -1; every other device keeps its default.
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT && "HUAWEI".equalsIgnoreCase(Build.BRAND)
                && ("MHA-AL00".equalsIgnoreCase(Build.PRODUCT)
                || "MHA-TL00".equalsIgnoreCase(Build.PRODUCT)
                || "LON-AL00".equalsIgnoreCase(Build.PRODUCT))) {
            // 这些华为机型上显式设置动画样式
            listPopupWindow.setAnimationStyle(-1);
        }
        listPopupWindow.setModal(true);

        listPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty ColorDrawable is transparent, so it replaces any themed popup background with
        // nothing visible.
        listPopupWindow.setBackgroundDrawable(new ColorDrawable());
        listPopupWindow.setForceIgnoreOutsideTouch(false);
    }

    /**
     * listPopupWindow自适应高度并显示
     *
     * @param listSize        下拉里的列表数据条数
     */
    public static void showListPopupWindow(ListPopupWindow listPopupWindow, int listSize) {
        if (listPopupWindow == null) {
            return;
        }
        View anchorView = listPopupWindow.getAnchorView();
        //当锚点View不是AbsSortFilterGroup的时候，将锚点View设置为AbsSortFilterGroup
        if (anchorView != null && !(anchorView instanceof AbsSortFilterGroup)) {
            if (anchorView.getParent() != null && anchorView.getParent() instanceof AbsSortFilterGroup) {
                anchorView = (View) anchorView.getParent();
                listPopupWindow.setAnchorView(anchorView);
            }
        }

        if (anchorView != null) {
            // Each row is taken as 44dp tall, e.g. 5 rows at density 2 give 5 * 88 = 440 px.
            int contentHeight = listSize * ResourceUtils.dpToPx(anchorView.getContext(), 44f);
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Space below is the value at index 1 of getScreenDimention minus the anchor's top and
            // height, e.g. 2000 - 900 - 100 = 1000 px.
            int anchorBottomHeight = AndroidUtil.getScreenDimention(anchorView.getContext())[1] - location[1] - anchorView.getHeight();
            int anchorTopHeight = location[1];

            if (contentHeight <= anchorBottomHeight) {
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (anchorBottomHeight <= 0 || (float) anchorTopHeight / (float) anchorBottomHeight >= 1.9f) {
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setDropDownGravity(Gravity.TOP);
            } else {
                // Otherwise the height is capped at the space below, e.g. 600 px of rows with 400
                // below and 500 above gets height 400.
                listPopupWindow.setHeight(anchorBottomHeight);
            }
        }
        listPopupWindow.show();
    }

    public static void initDropDownPopupWindow(ListPopupWindow listPopupWindow, float width) {
        // Nothing is configured without an anchor, so the anchor must be set before this call.
        if (listPopupWindow == null || listPopupWindow.getAnchorView() == null) {
            return;
        }
        listPopupWindow.setModal(true);
        listPopupWindow.setWidth((int) width);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setBackgroundDrawable(new ColorDrawable());
        listPopupWindow.setForceIgnoreOutsideTouch(false);
    }

    public static void showDropDownPopupWindow(ListPopupWindow listPopupWindow) {
        if (listPopupWindow == null) {
            return;
        }

        View anchorView = listPopupWindow.getAnchorView();
        if (anchorView != null) {
            // 获取anchorView在窗口中的位置
            int[] location = new int[2];
            // Window coordinates are used here, unlike the screen coordinates in
            // showListPopupWindow.
            anchorView.getLocationInWindow(location);

            // 计算出可用屏幕高度
            DisplayMetrics metrics = anchorView.getContext().getResources().getDisplayMetrics();
            // Room from the anchor's top to the display bottom less a 10dp margin; the anchor's
            // own height is not subtracted.
            int screenHeight = metrics.heightPixels - location[1] - ResourceUtils.dpToPx(anchorView.getContext(), 10f);

            // 设置弹窗相对anchorView的偏移
            listPopupWindow.setVerticalOffset(ResourceUtils.dpToPx(anchorView.getContext(), 10f) - anchorView.getMeasuredHeight());
            // Right-aligns the popup with the anchor, 10dp further left, using the pixel width set
            // by initDropDownPopupWindow: anchor 400, popup 300, 10dp = 30 gives 70.
            listPopupWindow.setHorizontalOffset(ResourceUtils.dpToPx(anchorView.getContext(), -10) + anchorView.getWidth() - listPopupWindow.getWidth());
            // Below 48dp of room the fixed height is dropped and the popup wraps its content.
            if (screenHeight >= ResourceUtils.dpToPx(anchorView.getContext(), 48)) {
                listPopupWindow.setHeight(screenHeight);
            } else {
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        listPopupWindow.show();
    }

    public static void initPopupWindow(Context context, PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public static void showPopupWindow(PopupWindow popupWindow, View anchorView) {
        if (popupWindow != null && anchorView != null) {
            // With NO_GRAVITY and offsets 0,0 the popup sits at the window's top-left; the anchor
            // only supplies the window.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
            popupWindow.setOutsideTouchable(true);
        }
    }

    public static boolean hasStatusBar(Context context) {
        // A null context is treated as having a status bar.
        if (context == null) {
            return true;
        } else if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // A visible frame starting at y = 0 means nothing occupies the top inset, so no status
            // bar is reported.
            if (rect.top == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            if (context instanceof ContextWrapper) {
                // Recursion unwraps nested ContextWrappers until an Activity or a non-wrapper
                // Context is reached.
                return hasStatusBar(((ContextWrapper) context).getBaseContext());
            } else {
                return true;
            }
        }
    }

    public static int getStatusBarHeightCompat(Context context) {
        // Below Android R the library helper decides; from R on the system status_bar_height
        // dimension is looked up by name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return AndroidUtil.getStatusBarHeight(context);
        }
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        // If the system dimension is missing or not positive, this library's 25dp dimension is
        // used.
        if(statusHeight<=0){
            statusHeight= context.getResources().getDimensionPixelOffset(R.dimen.nd_sort_filter_25dp);
        }
        return statusHeight;
    }
}
