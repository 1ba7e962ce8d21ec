/*
 * Shows a small delete icon in a PopupWindow anchored to a chat view and forwards its clicks to a
 * caller-supplied listener. The window is built on the first show and then reused. The listener is
 * read only when the window is built, so setDelClickListener must be called before the first show.
 * Exceptions thrown while showing or dismissing are printed and ignored.
 */
package com.nd.module_im.psp.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;

/**
 * 聊天时，显示PSP可删除按钮
 */
public class PspPopDel {
    private Context mContext;
    /**
     * Zero means not yet computed; getHeight fills it lazily.
     */
    private int mHeight = 0; // 删除按钮的高度（px）
    private static final int ITEM_MEASURE = 20; // 删除按钮大小（dp）
    private PopupWindow mWindow;
    private View.OnClickListener mDelListener;


    public PspPopDel(Context context) {
        this.mContext = context;
    }

    public int getHeight() {
        // Converts ITEM_MEASURE to pixels once and caches it; later calls return the cached value.
        mHeight = mHeight == 0?DisplayUtil.dip2px(mContext, ITEM_MEASURE):mHeight;
        return mHeight;
    }

    public void show(View view) {
        if (mWindow == null) {
            createWindow();
        }
        try {
            // The x offset is icon size plus 7 and the y offset is minus the anchor height plus 6.
            // For example, with a 40 px icon and a 100 px anchor, the popup sits 47 px right of
            // the anchor's left edge and 94 px above its bottom, which is 6 px below its top.
            mWindow.showAsDropDown(view, getHeight() + 7, -view.getHeight() + 6);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void createWindow() {
        TextView mPositiveView = new TextView(mContext);
        mPositiveView.setBackgroundResource(R.drawable.im_psp_psp_del_icon);
        // The listener is captured here, so a later setDelClickListener does not reach an existing
        // window.
        mPositiveView.setOnClickListener(mDelListener);
        int width = DisplayUtil.dip2px(mContext, 20);
        mWindow = new PopupWindow(mPositiveView, width, width);
        // The background together with focusable and outside-touchable lets a touch outside the
        // popup dismiss it.
        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void dismiss() {
        if (mWindow != null) {
            try {
                mWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setDelClickListener(View.OnClickListener delClickListener) {
        this.mDelListener = delClickListener;
    }
}
