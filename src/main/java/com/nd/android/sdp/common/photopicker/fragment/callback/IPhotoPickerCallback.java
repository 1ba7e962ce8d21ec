/*
 * Contract through which the picker reports selection count, hands over its toolbar and obtains a
 * complete-button view.
 */
package com.nd.android.sdp.common.photopicker.fragment.callback;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public interface IPhotoPickerCallback {

    public void onSelectChange(int selectCount);

    public void setToolbar(Toolbar toolbar);

    public View getCompleteButtonView();
}
