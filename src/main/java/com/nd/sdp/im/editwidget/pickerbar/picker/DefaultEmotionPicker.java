/*
 * Emotion button that shows the face icon in the shared single-image picker layout. Every click
 * goes straight to the EmotionEventProvider given at construction, with no checks of its own and
 * no part in activity results.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;

/**
 * 默认的表情按钮
 */
public class DefaultEmotionPicker extends BasePicker {

    private ImageView mLogo = null;

    /** 表情按钮 */
    public DefaultEmotionPicker(Context context, EmotionEventProvider provider) {
        super(context);
        mLogo = (ImageView)findViewById(R.id.iv_bottom_image);
        mLogo.setImageResource(R.drawable.general_input_bottom_face);

        // The null initializer of mProvider runs right after super returns and before this line,
        // so this assignment is not reset.
        mProvider = provider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.default_image_picker;
    }

    @Override
    public void onClick(View v) {
        mProvider.onClickOnEmotionPicker(v);
    }

    /**
     * 表情事件回调
     */
    public interface EmotionEventProvider {

        /**
         * 表情按钮点击触发
         * @param v
         */
        void onClickOnEmotionPicker(View v);
    }

    private EmotionEventProvider mProvider = null;
}
