/*
 * Collects dialog settings through chained setters and turns them into a dialog when build is
 * called. Each setter stores a value in a field, and each resource variant resolves the id through
 * the Context and then delegates to the plain setter. build picks a dialog class from the numeric
 * style and pushes the stored values into it. Optional sizes, colors, gravities and button height
 * are applied only when they differ from their unset markers. build hands the button list to the
 * dialog and then empties it, and show is build followed by showing the dialog.
 */
package com.nd.module_popup.widget.dialog.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.module_popup.util.Constants;
import com.nd.module_popup.widget.dialog.standard.exts.NDAchievementDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDLinkDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDMessageTipDialog;
import com.nd.module_popup.widget.dialog.standard.exts.NDNotifyDialog;
import com.nd.module_popup.widget.dialog.standard.exts.share.NDShareDialog;
import com.nd.module_popup.widget.dialog.standard.exts.todo.NDTodoDialog;
import com.nd.module_popup.widget.dialog.standard.style.NDStandardDialogStyle;

import java.util.ArrayList;
import java.util.List;

public class NDStandardDialogBuilder implements Constants, NDStandardDialogStyle {


    /**
     * Selects the dialog class in build: values 1 to 6 map to the specialised dialogs, and 0 or
     * any other value gives the plain NDStandardDialog.
     */
    private int mStyle = 0;
    /**
     * 对话框背景
     */
    private Object mBackground;

    /**
     * 头图
     */
    private Object mHeadImage;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 标题大小
     */
    private int mTitleSize = -1;

    /**
     * 标题颜色
     */
    private int mTitleColor = -1;

    /**
     * 标题布局方式
     */
    private int mTitleGravity = -9999;

    /**
     * 提示性文字,一般用来对content的辅助性描述
     */
    private String mContent;

    /**
     * 提示性文字大小
     */
    private int mContentSize = -1;

    /**
     * 提示性文字颜色
     */
    private int mContentColor = -1;

    /**
     * 提示性文字布局方式
     */
    private int mContentGravity = -9999;

    /**
     * 可配置的内容View,优先级高于content
     */
    private View mContentAreaView;

    /**
     * label 内容
     */
    private String mLabel1;
    /**
     * Both label texts are passed to the dialog unconditionally by build, so an unset label
     * reaches it as null.
     */
    private String mLabel2;
    /**
     * label 颜色
     **/
    private int mLabel1Color = -1;
    /**
     * -1 marks the color as not given, and build then skips the label color setter entirely.
     */
    private int mLabel2Color = -1;

    /**
     * 背景动效文件路径(url或assets下)
     */
    private String mOverlayLottieAnim;
    /**
     * Stored together with the overlay path; build forwards both in a single call, even when no
     * path was ever set.
     */
    private boolean mOverlayAnimLoop;

    /**
     * 按钮高度
     */
    private int mBtnHeight = -1;
    /**
     * Buttons accumulate in call order; build passes the whole list to the dialog and then clears
     * it.
     */
    private List<NDDialogButtonConfig> mBtnConfigs = new ArrayList<>();
    /**
     * Used for every resource lookup in the Res setters and as the context of the built dialog;
     * build returns null when it is null.
     */
    private Context mContext;

    public NDStandardDialogBuilder(Context context) {
        this.mContext = context;
    }


    /**
     * Any value outside 1 to 6 falls through to the default dialog class in build.
     */
    public NDStandardDialogBuilder style(int style) {
        this.mStyle = style;
        return this;
    }

    public NDStandardDialogBuilder background(Drawable background) {
        this.mBackground = background;
        return this;
    }

    /**
     * Uses the single-argument Resources.getDrawable, which resolves the drawable without a theme;
     * the result is stored exactly like a Drawable passed to background.
     */
    public NDStandardDialogBuilder backgroundRes(int resId) {
        return background(mContext.getResources().getDrawable(resId));
    }

    /**
     * Shares the same Object field as the Drawable overload, so whichever overload is called last
     * wins; build picks the matching dialog overload by runtime type.
     */
    public NDStandardDialogBuilder background(String url) {
        this.mBackground = url;
        return this;
    }

    public NDStandardDialogBuilder headImage(Drawable headImage) {
        this.mHeadImage = headImage;
        return this;
    }

    public NDStandardDialogBuilder headImageRes(int resId) {
        return headImage(mContext.getResources().getDrawable(resId));
    }

    public NDStandardDialogBuilder headImage(String url) {
        this.mHeadImage = url;
        return this;
    }

    public NDStandardDialogBuilder title(String title) {
        this.mTitle = title;
        return this;
    }

    public NDStandardDialogBuilder titleRes(int resId) {
        return title(mContext.getResources().getString(resId));
    }

    public NDStandardDialogBuilder titleSize(int size) {
        this.mTitleSize = size;
        return this;
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels, so a dimension of 16.4 px is
     * stored as 16.
     */
    public NDStandardDialogBuilder titleSizeRes(int resId) {
        return titleSize(mContext.getResources().getDimensionPixelSize(resId));
    }

    public NDStandardDialogBuilder titleColor(int color) {
        this.mTitleColor = color;
        return this;
    }

    public NDStandardDialogBuilder titleColorRes(int resId) {
        return titleColor(mContext.getResources().getColor(resId));
    }

    /**
     * build applies the gravity only when it is zero or above; the initial -9999 marks it as
     * unset, so negative gravities are never applied.
     */
    public NDStandardDialogBuilder titleGravity(int gravity) {
        this.mTitleGravity = gravity;
        return this;
    }

    public NDStandardDialogBuilder content(String content) {
        this.mContent = content;
        return this;
    }

    public NDStandardDialogBuilder contentRes(int resId) {
        return content(mContext.getResources().getString(resId));
    }

    public NDStandardDialogBuilder contentSize(int size) {
        this.mContentSize = size;
        return this;
    }

    public NDStandardDialogBuilder contentSizeRes(int resId) {
        return contentSize(mContext.getResources().getDimensionPixelSize(resId));
    }

    public NDStandardDialogBuilder contentColor(int color) {
        this.mContentColor = color;
        return this;
    }

    public NDStandardDialogBuilder contentColorRes(int resId) {
        return contentColor(mContext.getResources().getColor(resId));
    }

    public NDStandardDialogBuilder contentGravity(int gravity) {
        this.mContentGravity = gravity;
        return this;
    }

    /**
     * When set, build uses this view and skips the content text together with its size, color and
     * gravity.
     */
    public NDStandardDialogBuilder contentAreaView(View contentAreaView) {
        this.mContentAreaView = contentAreaView;
        return this;
    }

    public NDStandardDialogBuilder label1(String label1) {
        this.mLabel1 = label1;
        return this;
    }

    public NDStandardDialogBuilder label1(String label1, int color) {
        this.mLabel1 = label1;
        this.mLabel1Color = color;
        return this;
    }

    public NDStandardDialogBuilder label2(String label2) {
        this.mLabel2 = label2;
        return this;
    }

    public NDStandardDialogBuilder label2(String label2, int color) {
        this.mLabel2 = label2;
        this.mLabel2Color = color;
        return this;
    }

    /***
     * @param path
     *          assets文件：common_popup_achievement_default_lottie.zip,assets下.json或.zip文件<br>
     *          网络动画：网络动画链接(http,https)
     * @param loop 是否循环播放
     */
    public NDStandardDialogBuilder overlayLottieAnim(String path ,boolean loop) {
        this.mOverlayLottieAnim = path;
        this.mOverlayAnimLoop = loop;
        return this;
    }

    public NDStandardDialogBuilder addButton(NDDialogButtonConfig btnConfig) {
        this.mBtnConfigs.add(btnConfig);
        return this;
    }

    /**
     * 设置按钮高度
     *
     * @param height 按钮高度 (必须大于0)
     */
    public NDStandardDialogBuilder buttonHeight(int height) {
        // Zero and negative heights are ignored, leaving the previous value in place; the initial
        // -1 means build does not set a height.
        if (height > 0) {
            this.mBtnHeight = height;
        }
        return this;
    }

    public NDStandardDialogBuilder buttonHeightRes(int resId) {
        return buttonHeight(mContext.getResources().getDimensionPixelSize(resId));
    }

    /**
     * The result is an unchecked cast to the caller's chosen type, so assigning it to the wrong
     * subclass throws ClassCastException at the call site.
     */
    public <T extends NDStandardDialog> T build() {
        if (mContext == null)
            return null;
        NDStandardDialog dialog;
        switch (mStyle) {
            case 1:
                dialog = new NDMessageTipDialog(mContext);
                break;
            case 2:
                dialog = new NDLinkDialog(mContext);
                break;
            case 3:
                dialog = new NDShareDialog(mContext);
                break;
            case 4:
                dialog = new NDTodoDialog(mContext);
                break;
            case 5:
                dialog = new NDNotifyDialog(mContext);
                break;
            case 6:
                dialog = new NDAchievementDialog(mContext);
                break;
            default:
                dialog = new NDStandardDialog(mContext);
                break;
        }
        // Dispatches on the stored runtime type to the matching overload; a null field leaves the
        // dialog's background untouched.
        if (null != mBackground) {
            if (mBackground instanceof Drawable) {
                dialog.setBackground((Drawable) mBackground);
            } else if (mBackground instanceof String) {
                dialog.setBackground((String) mBackground);
            }
        }

        if (null != mHeadImage) {
            if (mHeadImage instanceof Drawable) {
                dialog.setHeadImage((Drawable) mHeadImage);
            } else if (mHeadImage instanceof String) {
                dialog.setHeadImage((String) mHeadImage);
            }
        }

        dialog.setTitle(mTitle);

        dialog.setLabelText1(mLabel1);

        dialog.setLabelText2(mLabel2);

        // -1 is the unset marker, so the label color setter is called only for an explicit color.
        if(mLabel1Color != -1){
            dialog.setLabel1Color(mLabel1Color);
        }

        if(mLabel2Color != -1){
            dialog.setLabel2Color(mLabel2Color);
        }

        // Forwarded even with a null path; the achievement dialog, for one, stores the values and
        // returns early on an empty path.
        dialog.setOverlayLottieAnim(mOverlayLottieAnim, mOverlayAnimLoop);

        // A size of 0 counts as set here, while negative values, including the initial -1, are
        // skipped.
        if (mTitleSize >= 0)
            dialog.setTitleSize(mTitleSize);

        if (mTitleColor != -1)
            dialog.setTitleColor(mTitleColor);

        if (mTitleGravity >= 0)
            dialog.setTitleGravity(mTitleGravity);

        // The custom view wins over text content; for example, with both contentAreaView and
        // content set, the content string never reaches the dialog.
        if (null != mContentAreaView) {
            dialog.setContentAreaView(mContentAreaView);
        } else {
            dialog.setContent(mContent);

            if (mContentSize >= 0)
                dialog.setContentSize(mContentSize);

            if (mContentColor != -1)
                dialog.setContentColor(mContentColor);

            if (mContentGravity >= 0)
                dialog.setContentGravity(mContentGravity);
        }

        if (mBtnHeight != -1)
            dialog.setButtonHeight(mBtnHeight);

        // Because the builder's list is cleared right after being passed, a second build on this
        // builder adds no buttons unless addButton is called again.
        dialog.addButton(mBtnConfigs);
        mBtnConfigs.clear();
        return (T) dialog;
    }

    /**
     * 构建Dialog并展示
     */
    public <T extends NDStandardDialog> T show() {
        // Relies on a non-null Context, since build returns null without one.
        NDStandardDialog dialog = build();
        dialog.show();
        return (T) dialog;
    }
}
