/*
 * Concrete ImagePicker that only sets the look: it reuses the single-image picker layout and shows
 * the picture icon, leaving clicks and results to ImagePicker.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;

/**
 * 默认的图片选择按钮
 *
 */
public class DefaultImagePicker extends ImagePicker {

    private ImageView mLogo = null;

    /** 普通的图片资源选择器 */
    public DefaultImagePicker(Context context, ImageInfoProvider provider) {
        super(context, provider);

        // The icon view exists only after the super constructor has inflated the layout.
        mLogo = (ImageView)findViewById(R.id.iv_bottom_image);
        mLogo.setImageResource(R.drawable.general_input_bottom_picture);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.default_image_picker;
    }
}
