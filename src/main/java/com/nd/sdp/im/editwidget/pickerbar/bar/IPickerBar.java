package com.nd.sdp.im.editwidget.pickerbar.bar;

import android.content.Intent;

import com.nd.sdp.im.editwidget.pickerbar.picker.BasePicker;

/**
 * 选择栏：放置各选择器，并转发所在界面的生命周期与 Activity 结果
 */
public interface IPickerBar {

    void addPicker(BasePicker picker);

    void removePicker(BasePicker picker);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestory();
}
