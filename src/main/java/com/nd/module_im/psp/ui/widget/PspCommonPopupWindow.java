/*
 * Wraps a PopupWindow that is positioned against an anchor view, with hook methods for subclasses.
 * The constructor configures the window and then calls onCreate, so a subclass builds its content
 * there. Before any show, preShow requires a content view and asks onShow whether to go on. Every
 * dismissal through the window runs dismissOption first and then any outer listener. An outside
 * touch closes the popup only when it lands off the anchor.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

/**
 * 公众号下面弹出菜单view
 */
public class PspCommonPopupWindow {

    protected Context mctx;
    private View root = null;
    private final PopupWindow window;
    private final WindowManager windowManager;
    protected View anchor;
    private boolean isShowing = false;
    private PopupWindow.OnDismissListener outerDismissListener;

    /**
     * Installed as the window's only dismiss listener, so the subclass hook always runs before the
     * caller's listener.
     */
    private PopupWindow.OnDismissListener onPopWindowDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            dismissOption();
            if (outerDismissListener != null) {
                outerDismissListener.onDismiss();
            }
        }
    };

    /**
     * Runs at the end of the base constructor, before the subclass constructor body. Subclass
     * fields assigned in that body are still unset at this point.
     */
    protected void onCreate() {
    }

    /**
     * Returning false makes showLikePopDownSelection skip showing the popup.
     */
    protected boolean onShow() {
        return true;
    }

    protected void dismissOption() {
    }

    public PspCommonPopupWindow(Context context) {
        mctx = context;
        window = new PopupWindow(mctx);

        window.setOnDismissListener(onPopWindowDismissListener);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // root is still null here, so content has to come later through setContentView.
        window.setContentView(root);

        //区分popupwindow外面点击和获得滑动焦点change
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_OUTSIDE stops the window's default outside dismissal. Touches
                // on the anchor are left to the anchor's own click handling, which can toggle the
                // popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (!inRangeOfView(anchor, event)) {
                        //关闭菜单
                        PspCommonPopupWindow.this.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        windowManager = (WindowManager) mctx
                .getSystemService(Context.WINDOW_SERVICE);
        onCreate();
    }

    /**
     * Bounds are inclusive and use raw screen coordinates. For example, an anchor at (100, 200)
     * that is 50 wide and 40 high contains raw x 100 to 150 and raw y 200 to 240.
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        int location[] = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth())
                || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * Throws if setContentView has not run. Otherwise it returns the subclass's onShow verdict.
     */
    private boolean preShow() {
        if (root == null)
            throw new IllegalStateException(
                    "setContentView was not called with a view to display.");
        if (!onShow())
            return false;
        return true;
    }

    public void setContentView(View root) {
        this.root = root;
        window.setContentView(root);
    }

    public void setContentView(int layoutResID) {
        LayoutInflater inflator = (LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setContentView(inflator.inflate(layoutResID, null));
    }

    /**
     * The internal listener is set again so that dismissOption keeps running ahead of the new
     * outer listener.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        outerDismissListener = listener;
        window.setOnDismissListener(onPopWindowDismissListener);
    }

    /**
     * 相对于Anchor View弹出下拉菜单
     */
    public void showLikePopDownMenu() {
        showLikePopDownMenu(0, 0);
    }

    public void showLikePopDownMenu(int xOffset, int yOffset) {
        preShow();
        window.showAsDropDown(anchor, xOffset, yOffset);
    }

    /**
     * The root is measured first so its width can size the window and centre it over the anchor.
     */
    public void showLikePopDownSelection() {
        if (!preShow())
            return;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        root.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootWidth = root.getMeasuredWidth();

        window.setWidth(rootWidth);

        // Centres the popup horizontally on the anchor. An anchor 200 wide and a root 120 wide
        // give 100 - 60 = 40.
        int xPos = anchor.getMeasuredWidth() / 2 - root.getMeasuredWidth() / 2;
        int yPos = 5;
        if (Build.VERSION.SDK_INT >= 24) {
            // 7.0 及以上按菜单高度把弹窗移到anchor上方
            if (this instanceof PspMenuPopupView) {
                PspMenuPopupView pspMenuPopupView = (PspMenuPopupView) this;
                // The menu subclass uses the summed height of its list rows. For example, an
                // anchor 48 high and rows totalling 150 give -48 - 150 - 15 = -213.
                yPos = -anchor.getMeasuredHeight() - pspMenuPopupView.getPspPopupMenuHeight() - 15;
            } else {
                yPos = -anchor.getMeasuredHeight() - root.getMeasuredHeight() - 15;
            }
        }
        //显示在anchor view的正上方，需要使用负高度，否则表现为显示在anchor view的下方
        PopupWindowCompat.showAsDropDown(window, anchor, xPos, yPos, Gravity.CENTER);
        // The flag is set here and cleared only in dismiss. isShowing reports this flag and does
        // not query the window.
        isShowing = true;
    }

    public void dismiss() {
        window.dismiss();
        isShowing = false;
    }

    public boolean isShowing() {
        return isShowing;
    }
}
