/*
 * Concrete VideoRecordPicker that only sets the look: it reuses the single-image picker layout and
 * shows the short video icon, leaving clicks, permissions and results to VideoRecordPicker.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.content.Context;
import android.widget.ImageView;

import com.nd.sdp.im.editwidget.R;

/**
 * 默认的录像触发器
 *
 */
public class DefaultVideoRecordPicker extends VideoRecordPicker {

    private ImageView mLogo = null;

    /** 视频录制触发按钮 */
    public DefaultVideoRecordPicker(Context context, IVideoRecordInfoProvider provider) {
        super(context, provider);
        mLogo = (ImageView)findViewById(R.id.iv_bottom_image);
        mLogo.setImageResource(R.drawable.general_input_bottom_shortvideo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.default_image_picker;
    }
}
