package com.nd.android.sdp.im.common.emotion.library.span;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import com.nd.android.sdp.im.common.emotion.library.bean.Emotion;
import com.nd.android.sdp.im.common.emotion.library.utils.ImageUtils;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 文本中的一个表情：用表情缩略图替换表情编码，按给定宽高显示；图片取不到时留出同样大小的空白
 */
public class EmotionSpan extends DynamicDrawableSpan {

    private final Emotion mEmotion;
    private final int mWidth;
    private final int mHeight;

    public EmotionSpan(Emotion emotion, int width, int height) {
        super(ALIGN_BOTTOM);
        mEmotion = emotion;
        mWidth = width;
        mHeight = height;
    }

    public Emotion getEmotion() {
        return mEmotion;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        Bitmap bitmap = ImageUtils.loadImageSyncForEmotionSpan(mEmotion.getThumbFileName());
        if (bitmap != null && !bitmap.isRecycled()) {
            drawable = new BitmapDrawable(AppContextUtils.getContext().getResources(), bitmap);
        }
        if (drawable == null) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        drawable.setBounds(0, 0, mWidth, mHeight);
        return drawable;
    }
}
