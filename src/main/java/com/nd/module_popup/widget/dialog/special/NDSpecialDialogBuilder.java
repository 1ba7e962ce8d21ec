/*
 * Fluent builder that collects options for NDSpecialDialog and applies them in build(). The order
 * is style first, then either the custom content view or the content image, then the action text,
 * the countdown and the listener. Each setter stores its value and returns the builder. The
 * resource variants resolve through the context at once, so they need a non-null context.
 */
package com.nd.module_popup.widget.dialog.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.module_popup.widget.dialog.special.style.NDSpecialDialogStyle;

/**
 * {@link NDSpecialDialog}的构建类
 */
public class NDSpecialDialogBuilder implements NDSpecialDialogStyle {

    private Context mContext;
    private int mStyle = 0;
    /**
     * Holds either a Drawable or a String source; build() picks the setter by runtime type, and a
     * later contentImage() call replaces an earlier one.
     */
    private Object mContentImage;
    private View mContentAreaView;
    private String mActionBtnText;
    /**
     * Stays 0 unless countdown() is called. build() passes it on in every case, so by default the
     * dialog hides its countdown when shown.
     */
    private int mCountdown;
    private NDSpecialDialog.OnDialogClickListener mOnDialogClickListener;

    public NDSpecialDialogBuilder(Context context) {
        this.mContext = context;
    }

    public NDSpecialDialogBuilder style(int style) {
        this.mStyle = style;
        return this;
    }

    public NDSpecialDialogBuilder contentImage(Drawable drawable) {
        this.mContentImage = drawable;
        return this;
    }

    public NDSpecialDialogBuilder contentImage(String cid) {
        this.mContentImage = cid;
        return this;
    }

    public NDSpecialDialogBuilder contentImageRes(int resId) {
        return contentImage(mContext.getResources().getDrawable(resId));
    }

    public NDSpecialDialogBuilder contentAreaView(View contentAreaView) {
        this.mContentAreaView = contentAreaView;
        return this;
    }

    public NDSpecialDialogBuilder actionButtonText(String text) {
        this.mActionBtnText = text;
        return this;
    }

    public NDSpecialDialogBuilder actionButtonTextRes(int resId) {
        return actionButtonText(mContext.getResources().getString(resId));
    }

    public NDSpecialDialogBuilder countdown(int duration) {
        this.mCountdown = duration;
        return this;
    }

    public NDSpecialDialogBuilder onDialogClickListener(NDSpecialDialog.OnDialogClickListener onDialogClickListener) {
        this.mOnDialogClickListener = onDialogClickListener;
        return this;
    }

    public NDSpecialDialog build() {
        // A builder with a null context produces no dialog.
        if (mContext == null) {
            return null;
        }

        final NDSpecialDialog dialog = new NDSpecialDialog(mContext);
        dialog.setStyle(mStyle);
        // A custom content view wins: when one is set, any content image is ignored.
        if (mContentAreaView != null) {
            dialog.setContentAreaView(mContentAreaView);
        } else if (mContentImage != null) {
            if (mContentImage instanceof Drawable) {
                dialog.setContentImage((Drawable) mContentImage);
            } else if (mContentImage instanceof String) {
                dialog.setContentImage((String) mContentImage);
            }
        }
        // This is called even when no text was set, in which case null is passed to the action
        // text view.
        dialog.setActionButtonText(mActionBtnText);
        dialog.setCountdown(mCountdown);
        if (mOnDialogClickListener != null) {
            dialog.setOnDialogClickListener(mOnDialogClickListener);
        }
        return dialog;
    }

    public NDSpecialDialog show() {
        // Builds and shows in one step, returning the dialog so the caller can dismiss it later.
        NDSpecialDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
