package com.nd.module_popup.widget.snackbar;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.UUID;

/**
 * SnackBar 消息
 * <p>
 * style: 1 右侧为关闭图标; 10 使用自定义 View; theme: 1 重要消息配色。
 */
public class NDSnackBarMessage {
    /**
     * 唯一标识, 创建时生成, 用作条目 View 的 tag
     */
    private final String mId = UUID.randomUUID().toString();
    private String mContent;
    private Drawable mLeftIconImage;
    private Drawable mRightIconImage;
    private String mRightContentDescription;
    /**
     * 显示时长(毫秒), 不大于 0 时不自动消失
     */
    private int mDuration;
    /**
     * 进出动画时长(毫秒), 不大于 0 时使用默认值
     */
    private int mAnimateDuration;
    private int mStyle;
    private int mTheme;
    private View mCustomView;

    public String getId() {
        return mId;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public Drawable getLeftIconImage() {
        return mLeftIconImage;
    }

    public void setLeftIconImage(Drawable leftIconImage) {
        this.mLeftIconImage = leftIconImage;
    }

    public Drawable getRightIconImage() {
        return mRightIconImage;
    }

    public void setRightIconImage(Drawable rightIconImage) {
        this.mRightIconImage = rightIconImage;
    }

    public String getRightContentDescription() {
        return mRightContentDescription;
    }

    public void setRightContentDescription(String rightContentDescription) {
        this.mRightContentDescription = rightContentDescription;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public int getAnimateDuration() {
        return mAnimateDuration;
    }

    public void setAnimateDuration(int animateDuration) {
        this.mAnimateDuration = animateDuration;
    }

    public int getStyle() {
        return mStyle;
    }

    public void setStyle(int style) {
        this.mStyle = style;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(int theme) {
        this.mTheme = theme;
    }

    public View getmCustomView() {
        return mCustomView;
    }

    public void setmCustomView(View customView) {
        this.mCustomView = customView;
    }
}
