package com.nd.sdp.im.editwidget.pickerbar;

import android.content.Intent;

/**
 * 需要接收 Activity 结果的选择器
 */
public interface IActivityRelate {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
