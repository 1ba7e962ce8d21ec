/*
 * Callback for a photo permission request, telling whether further prompts are blocked.
 */
package com.nd.android.sdp.common.photopicker.event;

public interface OnPhotoPermissionCallBack {

    void onSuccess();
    
    void onFail(boolean neverAsk);

}
